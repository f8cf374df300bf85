/*
 * Holds the fields every sub-category row shares: name, operateType and param from JSON, plus
 * itemType, which subclass constructors fix. The same four fields move through a Parcel by the
 * reading constructor and writeToParcel, and through Java serialization via Serializable.
 */
package com.meizu.store.newhome.category.subCategory.model.bean;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One row of a sub-category page; itemType tells the row kind (1 item, 2 banner, 3 title, 4 more).
 */
@Keep
public abstract class AbstractCategoryBean implements Serializable {
    /**
     * Not annotated, so Gson sets it only if the JSON has an itemType key; otherwise the value the
     * subclass constructor set stays.
     */
    protected int itemType;

    @SerializedName("name")
    private String name;

    @SerializedName("operateType")
    private int operateType;

    @SerializedName("param")
    private HashMap<String, String> param;

    public AbstractCategoryBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: itemType, name, operateType, param.
     * Changing one side without the other shifts every later value.
     */
    @SuppressWarnings("unchecked")
    protected AbstractCategoryBean(Parcel in) {
        this.itemType = in.readInt();
        this.name = in.readString();
        this.operateType = in.readInt();
        this.param = (HashMap<String, String>) in.readSerializable();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeString(this.name);
        dest.writeInt(this.operateType);
        dest.writeSerializable(this.param);
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public void setParam(HashMap<String, String> param) {
        this.param = param;
    }
}
