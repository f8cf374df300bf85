/*
 * Holds one block of the sub-category page, filled by Gson from the JSON keys given in the
 * annotations and carried between Android components as a Parcelable. writeToParcel writes the
 * three strings, the operate type, the request map twice (once through writeMap, once inside a
 * Bundle under "map"), a presence flag, and then the typed item list. The Parcel constructor reads
 * the same values in the same order. Parcel reads depend only on position, so any field added,
 * removed or moved on one side must be matched on the other, or every later value is read from the
 * wrong place.
 */
package com.meizu.store.newhome.category.model.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类二级页面的区块
 */
@Keep
public class SubCategoryBlockBean implements Parcelable {

    /**
     * Stays 0 when the JSON has no operateType, because Gson leaves the field at its Java default
     * after the no-argument constructor.
     */
    @SerializedName("operateType")
    private int operateType;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("mobileShowName")
    private String mobileShowName;
    @SerializedName("requestParam")
    private HashMap<String, String> requestParam;
    @SerializedName("items")
    private List<CategoryItemBean> items;

    public SubCategoryBlockBean() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<CategoryItemBean> getItems() {
        return items;
    }

    public String getMobileShowName() {
        return mobileShowName;
    }

    public int getOperateType() {
        return operateType;
    }

    public HashMap<String, String> getRequestParam() {
        return requestParam;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setItems(List<CategoryItemBean> items) {
        this.items = items;
    }

    public final void setMobileShowName(String mobileShowName) {
        this.mobileShowName = mobileShowName;
    }

    public final void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public final void setRequestParam(HashMap<String, String> requestParam) {
        this.requestParam = requestParam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getCategoryId());
        dest.writeString(this.getCategoryName());
        dest.writeString(this.getMobileShowName());
        dest.writeInt(this.getOperateType());
        // The map goes into the Parcel here and again inside the Bundle below, so the reader has
        // to get past both copies in this order.
        dest.writeMap(this.getRequestParam());

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("map", this.getRequestParam());
        dest.writeBundle(mBundle);

        // The 1 or 0 flag tells the reader whether a list follows, so a null item list comes back
        // as null and not as an empty list.
        dest.writeInt(this.getItems() != null ? 1 : 0);
        if (this.getItems() != null) {
            dest.writeTypedList(this.getItems());
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: strings, int, map, Bundle, flag, list.
     */
    protected SubCategoryBlockBean(Parcel in) {
        this.setCategoryId(in.readString());
        this.setCategoryName(in.readString());
        this.setMobileShowName(in.readString());
        this.setOperateType(in.readInt());
        // The returned map is not kept; this call only moves the read position past the writeMap
        // copy, so that the Bundle below starts where it was written.
        in.readHashMap(HashMap.class.getClassLoader());
        Bundle mBundle = in.readBundle();
        // The request map is taken from the Bundle's Serializable entry under "map" with an
        // unchecked cast, and a null map written there comes back as null.
        this.setRequestParam((HashMap<String, String>) mBundle.getSerializable("map"));

        int itemsFlag = in.readInt();
        // Any flag other than 1 skips the list read and leaves items null.
        if (itemsFlag == 1) {
            List<CategoryItemBean> items = new ArrayList<>();
            in.readTypedList(items, CategoryItemBean.CREATOR);
            this.setItems(items);
        }
    }

    public static final Creator<SubCategoryBlockBean> CREATOR = new Creator<SubCategoryBlockBean>() {
        @Override
        public SubCategoryBlockBean createFromParcel(Parcel source) {
            return new SubCategoryBlockBean(source);
        }

        @Override
        public SubCategoryBlockBean[] newArray(int size) {
            return new SubCategoryBlockBean[size];
        }
    };
}
