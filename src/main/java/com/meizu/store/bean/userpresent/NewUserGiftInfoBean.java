package com.meizu.store.bean.userpresent;

import com.google.gson.annotations.SerializedName;

public class NewUserGiftInfoBean extends UserPresentBaseBeanWithType {
    @SerializedName("new") private boolean isNew;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
