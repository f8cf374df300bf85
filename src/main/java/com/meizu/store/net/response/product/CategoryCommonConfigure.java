package com.meizu.store.net.response.product;

import java.util.List;

public class CategoryCommonConfigure {
    private String mcycle;
    private String note;
    private List<ServiceInfo> service;

    public String getMcycle() {
        return mcycle;
    }

    public String getNote() {
        return note;
    }

    public List<ServiceInfo> getService() {
        return service;
    }
}
