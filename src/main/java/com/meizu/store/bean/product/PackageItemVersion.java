package com.meizu.store.bean.product;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One version (colour, capacity) of a package component, with its own sku, prices and images.
 */
public class PackageItemVersion implements Serializable {
    public int skuId;
    public String name;
    public String images;
    public String imageColor;
    public BigDecimal price;
    public BigDecimal profits;
    public Long priceCent;
    public Long originPriceCent;
}
