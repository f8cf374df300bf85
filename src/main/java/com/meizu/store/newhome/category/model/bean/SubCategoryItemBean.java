/*
 * Describes one sub-category tab: Gson fills the id, name, display name and type, while
 * subCategoryIndex and subCategoryData have no JSON key and are set in code. Parceling writes the
 * three strings, a presence flag, and the nested SubCategoryContent written inline through its own
 * writeToParcel, then the type and the index. The Parcel constructor reads them back in that order
 * and rebuilds the nested content with SubCategoryContent's Parcel constructor, because the inline
 * write leaves no class marker for a CREATOR lookup.
 */
package com.meizu.store.newhome.category.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SubCategoryItemBean implements Parcelable {

    @SerializedName("categoryId")
    private String categoryId;
    /**
     * The JSON "categoryName" value is stored in this field, which getScene_name and setScene_name
     * read and write.
     */
    @SerializedName("categoryName")
    private String scene_name;
    @SerializedName("mobileShowName")
    private String mobileShowName;
    @SerializedName("type")
    private int type;

    /**
     * Starts at -1 and has no JSON key, so a Gson-built bean keeps -1 until setSubCategoryIndex is
     * called; parceling preserves whatever value it holds.
     */
    private int subCategoryIndex = -1;
    private SubCategoryContent subCategoryData;

    public SubCategoryItemBean() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getMobileShowName() {
        return mobileShowName;
    }

    public String getScene_name() {
        return scene_name;
    }

    public SubCategoryContent getSubCategoryData() {
        return subCategoryData;
    }

    public int getSubCategoryIndex() {
        return subCategoryIndex;
    }

    public int getType() {
        return type;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setMobileShowName(String mobileShowName) {
        this.mobileShowName = mobileShowName;
    }

    public final void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public final void setSubCategoryData(SubCategoryContent subCategoryData) {
        this.subCategoryData = subCategoryData;
    }

    public final void setSubCategoryIndex(int subCategoryIndex) {
        this.subCategoryIndex = subCategoryIndex;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getCategoryId());
        dest.writeString(this.getScene_name());
        dest.writeString(this.getMobileShowName());
        dest.writeInt(this.getSubCategoryData() != null ? 1 : 0);
        if (this.getSubCategoryData() != null) {
            // Appends the nested content's fields directly into this Parcel, so the type and index
            // written after it come only after all of its bytes.
            this.getSubCategoryData().writeToParcel(dest, flags);
        }
        dest.writeInt(this.getType());
        dest.writeInt(this.getSubCategoryIndex());
    }

    protected SubCategoryItemBean(Parcel in) {
        this.setCategoryId(in.readString());
        this.setScene_name(in.readString());
        this.setMobileShowName(in.readString());
        int flagSubCategory = in.readInt();
        // Only a flag of 1 reads nested content, and it consumes exactly what
        // SubCategoryContent.writeToParcel wrote; a 0 leaves subCategoryData null.
        if (flagSubCategory == 1) {
            this.setSubCategoryData(new SubCategoryContent(in));
        }
        // Type and index are read after the nested content because that is where writeToParcel put
        // them.
        this.setType(in.readInt());
        this.setSubCategoryIndex(in.readInt());
    }

    public static final Creator<SubCategoryItemBean> CREATOR = new Creator<SubCategoryItemBean>() {
        @Override
        public SubCategoryItemBean createFromParcel(Parcel source) {
            return new SubCategoryItemBean(source);
        }

        @Override
        public SubCategoryItemBean[] newArray(int size) {
            return new SubCategoryItemBean[size];
        }
    };
}
