/*
 * Holds a sub-category page response: Gson fills the top image URL, parameter map, message,
 * operate type and block list. Only topImgUrl, param and categorys pass through the Parcel, so an
 * unparceled instance has message null and operateType 0. The package-private Parcel constructor
 * is also called directly by SubCategoryItemBean to read a nested instance from the middle of its
 * own Parcel, so its read order must stay matched with writeToParcel.
 */
package com.meizu.store.newhome.category.model.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meizu.store.net.response.AbsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class SubCategoryContent extends AbsResponse implements Parcelable {

    @SerializedName("topImgUrl")
    private String topImgUrl;
    @SerializedName("param")
    private HashMap<String, String> param;
    @SerializedName("message")
    private String message;
    @SerializedName("operateType")
    private int operateType;
    @SerializedName("categorys")
    private List<SubCategoryBlockBean> categorys;

    /**
     * Reads the URL, then the Bundle holding the map, then the presence flag and the block list,
     * which is the order writeToParcel uses.
     */
    SubCategoryContent(Parcel in) {
        this.setTopImgUrl(in.readString());

        Bundle mBundle = in.readBundle();
        // Unchecked cast of the Bundle's Serializable "map" entry; a null param written by
        // writeToParcel comes back as null.
        this.setParam((HashMap<String, String>) mBundle.getSerializable("map"));

        int categoryFlag = in.readInt();
        // Each block is rebuilt through SubCategoryBlockBean.CREATOR; a flag of 0 leaves categorys
        // null.
        if (categoryFlag == 1) {
            List<SubCategoryBlockBean> categorys = new ArrayList<>();
            in.readTypedList(categorys, SubCategoryBlockBean.CREATOR);
            this.setCategorys(categorys);
        }
    }

    public List<SubCategoryBlockBean> getCategorys() {
        return categorys;
    }

    public String getMessage() {
        return message;
    }

    public int getOperateType() {
        return operateType;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public String getTopImgUrl() {
        return topImgUrl;
    }

    public final void setCategorys(List<SubCategoryBlockBean> categorys) {
        this.categorys = categorys;
    }

    public final void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public final void setParam(HashMap<String, String> param) {
        this.param = param;
    }

    public final void setTopImgUrl(String topImgUrl) {
        this.topImgUrl = topImgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getTopImgUrl());

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("map", this.getParam());
        dest.writeBundle(mBundle);

        // Written as 1 or 0 so the reader knows whether a typed list follows.
        dest.writeInt(this.getCategorys() != null ? 1 : 0);
        if (this.getCategorys() != null) {
            dest.writeTypedList(this.getCategorys());
        }
    }

    public static final Creator<SubCategoryContent> CREATOR = new Creator<SubCategoryContent>() {
        @Override
        public SubCategoryContent createFromParcel(Parcel source) {
            return new SubCategoryContent(source);
        }

        @Override
        public SubCategoryContent[] newArray(int size) {
            return new SubCategoryContent[size];
        }
    };
}
