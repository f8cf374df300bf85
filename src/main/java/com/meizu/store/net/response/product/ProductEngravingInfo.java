/*
 * Engraving option state: a boxed status, a selected flag, and message, remark and image strings.
 * selected is the only writable field, so client code can toggle it after loading.
 */
package com.meizu.store.net.response.product;

public class ProductEngravingInfo {
    private Integer status;
    private boolean selected;

    public Integer getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private String message;
    private String remark;
    private String image;

    public String getMessage() {
        return message;
    }

    public String getRemark() {
        return remark;
    }

    public String getImage() {
        return image;
    }
}
