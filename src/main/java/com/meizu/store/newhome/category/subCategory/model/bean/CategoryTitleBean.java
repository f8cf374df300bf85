/*
 * A title entry for the category list that carries only a name. It is tagged with item type 0x03
 * and sent through a Parcel as the superclass fields followed by the name.
 */
package com.meizu.store.newhome.category.subCategory.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CategoryTitleBean extends AbstractCategoryBean implements Parcelable, Serializable {
    public CategoryTitleBean() {
        // The constructor sets the row type, 0x03, as opposed to 0x01 for CategoryItemBean.
        this.itemType = 0x03;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The name is written after the superclass fields. The Parcel constructor reads it back at
        // the same point, after super(in).
        dest.writeString(this.getName());
    }

    protected CategoryTitleBean(Parcel in) {
        super(in);
        this.setName(in.readString());
    }

    /**
     * Android uses this to rebuild title beans, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<CategoryTitleBean> CREATOR = new Parcelable.Creator<CategoryTitleBean>() {
        @Override
        public CategoryTitleBean createFromParcel(Parcel source) {
            return new CategoryTitleBean(source);
        }

        @Override
        public CategoryTitleBean[] newArray(int size) {
            return new CategoryTitleBean[size];
        }
    };
}
