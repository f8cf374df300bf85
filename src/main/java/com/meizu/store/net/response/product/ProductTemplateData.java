/*
 * Template data of a product: id, titles, compare and buy-limit numbers, supplier and after-sales
 * text, several flags, a timestamp, return and important-sale texts, and salesAttrs. Each
 * TemplateProductConfigResponse in salesAttrs holds an attribute's id, name, order and its
 * TemplateProductConfigValue choices.
 */
package com.meizu.store.net.response.product;

import java.util.List;

public class ProductTemplateData {
    private int itemId;
    private String title;
    private String subTitle;
    private int compare;
    private int buyLimit;
    private String supplier;
    private String afterSalesService;
    private boolean enabled;
    private boolean selfMerchant;
    private boolean supportHuaBei;
    private long timestamp;
    private String returnShowTitle;
    private String returnShowDesc;
    private String importantSaleContent;
    private String importantSaleUrl;
    /**
     * Each attribute carries its own order field; this class does not sort the list by it.
     */
    private List<TemplateProductConfigResponse> salesAttrs;

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getCompare() {
        return compare;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getAfterSalesService() {
        return afterSalesService;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelfMerchant() {
        return selfMerchant;
    }

    public boolean isSupportHuaBei() {
        return supportHuaBei;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getReturnShowTitle() {
        return returnShowTitle;
    }

    public String getReturnShowDesc() {
        return returnShowDesc;
    }

    public String getImportantSaleContent() {
        return importantSaleContent;
    }

    public String getImportantSaleUrl() {
        return importantSaleUrl;
    }

    public List<TemplateProductConfigResponse> getSalesAttrs() {
        return salesAttrs;
    }

    /**
     * Wraps a single image URL; CategoryCommonConfigure reuses it for its note list.
     */
    public static class ProductDetailImage {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
