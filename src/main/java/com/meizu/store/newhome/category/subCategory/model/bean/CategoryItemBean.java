/*
 * A category product entry, filled by Gson from JSON fields and passed between components as a
 * Parcelable. The Parcel constructor reads the base fields first and then the subclass fields in
 * exactly the order writeToParcel writes them, and CREATOR builds instances from that. Adding or
 * reordering a field must be done in both places at once, or every later value is read into the
 * wrong field.
 */
package com.meizu.store.newhome.category.subCategory.model.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CategoryItemBean extends AbstractCategoryBean implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("titleColor")
    private String titleColor;

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price;

    @SerializedName("showAppPrice")
    private boolean showAppPrice;

    /**
     * These fields have no serialized name and keep -1 until set, because Gson runs the
     * no-argument constructor, which applies these initialisers.
     */
    private int sub = -1;
    private int index = -1;

    public CategoryItemBean() {
        // This value tags the bean's row type (CategoryTitleBean uses 0x03). Gson also keeps it,
        // because it calls this constructor.
        this.itemType = 0x01;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getPrice() {
        return price;
    }

    public int getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public boolean isShowAppPrice() {
        return showAppPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowAppPrice(boolean showAppPrice) {
        this.showAppPrice = showAppPrice;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public final void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, which is why the Parcel constructor calls
        // super(in) before reading its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.getImageUrl());
        // The name belongs to the superclass but is written here, between imageUrl and id, and it
        // is read back through setName in the same slot.
        dest.writeString(this.getName());
        dest.writeInt(this.getId());
        dest.writeString(this.getTitleColor());
        dest.writeInt(this.getSub());
        dest.writeInt(this.getIndex());
        dest.writeString(this.getTitle());
        dest.writeString(this.getPrice());
        // Parcel.writeBoolean exists only from API 29 (Q). Older devices write 1 or 0 as an int,
        // and the reader picks the same branch from the same SDK check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            dest.writeBoolean(this.isShowAppPrice());
        } else {
            dest.writeInt(this.isShowAppPrice() ? 1 : 0);
        }
    }

    protected CategoryItemBean(Parcel in) {
        super(in);
        this.imageUrl = in.readString();
        this.setName(in.readString());
        this.id = in.readInt();
        this.titleColor = in.readString();
        this.sub = in.readInt();
        this.index = in.readInt();
        this.title = in.readString();
        this.price = in.readString();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            this.showAppPrice = in.readBoolean();
        } else {
            // Only the value 1 reads back as true, matching the 1/0 written for older SDKs.
            this.showAppPrice = in.readInt() == 1;
        }
    }

    /**
     * Android uses this to rebuild beans and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<CategoryItemBean> CREATOR = new Parcelable.Creator<CategoryItemBean>() {
        @Override
        public CategoryItemBean createFromParcel(Parcel source) {
            return new CategoryItemBean(source);
        }

        @Override
        public CategoryItemBean[] newArray(int size) {
            return new CategoryItemBean[size];
        }
    };
}
