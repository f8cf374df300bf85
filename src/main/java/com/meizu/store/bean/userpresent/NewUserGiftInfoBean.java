/*
 * Adds a new flag, an icon and a jump url to the inherited show type.
 */
package com.meizu.store.bean.userpresent;

import com.google.gson.annotations.SerializedName;

public class NewUserGiftInfoBean extends UserPresentBaseBeanWithType {
    /**
     * Gson fills this field from the JSON key "new", because new is a Java keyword and cannot name
     * a field.
     */
    @SerializedName("new") private boolean isNew;
    private String icon;
    private String jumpUrl;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
