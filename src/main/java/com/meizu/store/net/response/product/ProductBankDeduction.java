package com.meizu.store.net.response.product;

public class ProductBankDeduction {
    private String code;

    public String getCode() {
        return code;
    }
}
