package com.meizu.store.bean.product;

import com.meizu.store.net.response.product.PackageItem;

public class PackageItemBean {
    public String selectedVersion;
    private PackageItem packageItem;

    public PackageItemBean(PackageItem packageItem) {
        this.packageItem = packageItem;
    }

    public PackageItem getPackageItem() {
        return packageItem;
    }
}
