/*
 * One selectable attribute of a product template: id, name, an order number and the values to
 * choose from.
 */
package com.meizu.store.net.response.product;

import java.util.List;

public class TemplateProductConfigResponse {
    private int id;
    private String name;
    /**
     * order is only stored; values is not sorted by it here.
     */
    private int order;
    private List<TemplateProductConfigValue> values;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public List<TemplateProductConfigValue> getValues() {
        return values;
    }
}
