/*
 * Configuration shared by a category: an mcycle RecoveryInfoData entry, a list of note images and
 * a list of ServiceInfo entries. note reuses ProductTemplateData.ProductDetailImage, which holds
 * only an image URL.
 */
package com.meizu.store.net.response.product;

import java.util.List;

public class CategoryCommonConfigure {
    private RecoveryInfoData mcycle;
    private List<ProductTemplateData.ProductDetailImage> note;
    private List<ServiceInfo> service;

    public RecoveryInfoData getMcycle() {
        return mcycle;
    }

    public List<ProductTemplateData.ProductDetailImage> getNote() {
        return note;
    }

    public List<ServiceInfo> getService() {
        return service;
    }
}
