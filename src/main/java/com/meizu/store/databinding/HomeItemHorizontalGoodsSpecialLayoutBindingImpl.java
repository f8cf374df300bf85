/*
 * Binds a horizontal special goods cell by loading the goods item's image URL into the image view.
 * The RecyclerView is found by id and left for other code to fill. Only setGoodsItem marks the
 * binding dirty and requests a rebind. The click handler and both indexes are stored, but nothing
 * in this class reads them. executeBindings takes and clears the mask under the lock and reloads
 * the image when the goods item changed or a full rebind is pending.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.newhome.action.ItemActionListener;

public class HomeItemHorizontalGoodsSpecialLayoutBindingImpl extends HomeItemHorizontalGoodsSpecialLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The RecyclerView is found through its id and placed in slot 2 of the bindings array.
        // Slots 0 and 1 hold the root FrameLayout and the image.
        sViewsWithIds.put(com.meizu.store.R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // dirty flags: 0x2 goodsItem, 0x10 rebind all
    private long mDirtyFlags = -1L;

    public HomeItemHorizontalGoodsSpecialLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeItemHorizontalGoodsSpecialLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 mask with the rebind-all bit, so the first pass loads the image
        // even if no goods item has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 25 goes to the click handler, 124 to the goods item, 202 to the section index and 125 to
     * the item index. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setItemClickHandler((ItemActionListener) variable);
        }
        else if (124 == variableId) {
            setGoodsItem((com.meizu.store.newhome.home.model.bean.GoodsItemListBean) variable);
        }
        else if (202 == variableId) {
            setSectionIndex((Integer) variable);
        }
        else if (125 == variableId) {
            setItemIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field. No dirty bit is set, no property change is sent for id 25, and no
     * rebind is requested; the same holds for both index setters below.
     */
    @Override
    public void setItemClickHandler(@Nullable ItemActionListener ItemClickHandler) {
        this.mItemClickHandler = ItemClickHandler;
    }
    @Override
    public void setGoodsItem(@Nullable com.meizu.store.newhome.home.model.bean.GoodsItemListBean GoodsItem) {
        this.mGoodsItem = GoodsItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setItemIndex(@Nullable Integer ItemIndex) {
        this.mItemIndex = ItemIndex;
    }
    @Override
    public void setSectionIndex(@Nullable Integer SectionIndex) {
        this.mSectionIndex = SectionIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // goodsItem
        com.meizu.store.newhome.home.model.bean.GoodsItemListBean goodsItem = mGoodsItem;
        // goodsItem != null
        boolean goodsItemJavaLangObjectNull = false;
        // goodsItem.imgUrl
        java.lang.String goodsItemImgUrl = null;

        // Mask 0x12 is goods item (0x2) or rebind all (0x10). A null goods item leaves the URL
        // null, and that null is still passed to loadImage.
        if ((dirtyFlags & 0x12L) != 0) {
            goodsItemJavaLangObjectNull = (goodsItem) != (null);
            if (goodsItemJavaLangObjectNull) {
                goodsItemImgUrl = goodsItem.getImgUrl();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.loadImage(this.image, goodsItemImgUrl);
        }
    }
}
