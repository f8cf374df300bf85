/*
 * A package offer: id, name, price and profits as BigDecimal for exact decimal amounts, an
 * availability flag and the item strings it contains. Compare the BigDecimal values with
 * compareTo, since equals also compares scale and treats 1.0 and 1.00 as different.
 */
package com.meizu.store.net.response.product;

import java.math.BigDecimal;
import java.util.List;

public class PackageResponse {
    private int id;
    private String name;
    private BigDecimal price;
    private BigDecimal profits;
    private boolean available;
    private List<String> items;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getProfits() {
        return profits;
    }

    public boolean isAvailable() {
        return available;
    }

    public List<String> getItems() {
        return items;
    }
}
