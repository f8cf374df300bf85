/*
 * Fills a hot recommendation cell from a goods detail item: text, formatted prices, a sub title
 * colour and an image. It also makes the root FrameLayout report clicks with the item and its
 * indexes. Each setter records a dirty bit and requests a rebind. executeBindings takes and clears
 * the mask, derives every shown value when the goods item changed or a full rebind is pending,
 * then writes all of them in one block. The click handler and the indexes change no view; they
 * matter only when the callback reads them at click time.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickListenerImpl;

import app.newhome.action.ItemActionListener;

import app.cache.ColorUtils;

public class HomeItemHotRecommendLayoutBindingImpl extends HomeItemHotRecommendLayoutBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The three dividers are found by id into slots 7 to 9. Slots 0 to 6 hold the root
        // FrameLayout, the image, the inner LinearLayout and the four text views, as the
        // constructor casts show.
        sViewsWithIds.put(com.meizu.store.R.id.divider, 7);
        sViewsWithIds.put(com.meizu.store.R.id.divider2, 8);
        sViewsWithIds.put(com.meizu.store.R.id.divider3, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    // dirty flags: 0x1 goodsItem, 0x2 sectionIndex, 0x4 itemClickHandler, 0x8 itemIndex, 0x10 rebind all,
    // 0x20 default sub title color, 0x40 parsed sub title color
    private long mDirtyFlags = -1L;

    public HomeItemHotRecommendLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0 to 9, the highest of which the last divider uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeItemHotRecommendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.title.setTag(null);
        this.subTitleView.setTag(null);
        this.priceView.setTag(null);
        this.originPriceView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner LinearLayout is kept only so its tag can be cleared. No binding writes to it.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListenerImpl(this, 1);
        // Replaces the initial -1 mask with the rebind-all bit, so the first pass fills every view
        // and attaches the click listener.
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
     * Id 124 goes to the goods item, 202 to the section index, 25 to the click handler and 125 to
     * the item index. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setGoodsItem((com.meizu.store.newhome.home.model.bean.GoodsDetailsItemBean) variable);
        }
        else if (202 == variableId) {
            setSectionIndex((Integer) variable);
        }
        else if (25 == variableId) {
            setItemClickHandler((ItemActionListener) variable);
        }
        else if (125 == variableId) {
            setItemIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemClickHandler(@Nullable ItemActionListener ItemClickHandler) {
        this.mItemClickHandler = ItemClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setGoodsItem(@Nullable com.meizu.store.newhome.home.model.bean.GoodsDetailsItemBean GoodsItem) {
        this.mGoodsItem = GoodsItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setItemIndex(@Nullable Integer ItemIndex) {
        this.mItemIndex = ItemIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setSectionIndex(@Nullable Integer SectionIndex) {
        this.mSectionIndex = SectionIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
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
        com.meizu.store.newhome.home.model.bean.GoodsDetailsItemBean goodsItem = mGoodsItem;
        // item.subTitle
        java.lang.String itemSubTitle = null;
        // item.title
        java.lang.String itemTitle = null;
        // item.subTitleColor
        java.lang.String itemSubTitleColor = null;
        // item.originPrice
        java.lang.String itemOriginPrice = null;
        // item.imgUrl
        java.lang.String itemImgUrl = null;
        // item.price
        java.lang.String itemPrice = null;
        // item.subTitleColor parsed to a color int
        int itemSubTitleColorValue = 0;
        // whether the parsed color can be used
        boolean itemSubTitleColorValid = false;
        // !item.originPrice.empty
        boolean itemOriginPriceNotEmpty = false;
        // formatted prices
        java.lang.String originPriceText = null;
        java.lang.String priceText = null;
        // sub title text color, falls back to a resource color
        int subTitleTextColor = 0;

        // Mask 0x11 is goods item (0x1) or rebind all (0x10). With a null goods item all six
        // strings stay null and are still passed on to parsing, formatting and the views.
        if ((dirtyFlags & 0x11L) != 0) {
            if ((goodsItem) != (null)) {
                itemTitle = goodsItem.getTitle();
                itemImgUrl = goodsItem.getImgUrl();
                itemSubTitleColor = goodsItem.getSubTitleColor();
                itemOriginPrice = goodsItem.getOriginPrice();
                itemPrice = goodsItem.getPrice();
                itemSubTitle = goodsItem.getSubTitle();
            }

            itemSubTitleColorValue = ColorUtils.parseColor(itemSubTitleColor);
            boolean itemOriginPriceEmpty = TextUtils.isEmpty(itemOriginPrice);
            // Both prices use the same format resource with the price as its argument. A null
            // price is passed to the format as it is.
            originPriceText = this.title.getResources().getString(2131886958, itemOriginPrice);
            priceText = this.subTitleView.getResources().getString(2131886958, itemPrice);
            itemSubTitleColorValid = ColorUtils.isValidColor(itemSubTitleColorValue);
            itemOriginPriceNotEmpty = !itemOriginPriceEmpty;
            // Records in the local copy of the mask which colour source applies: 0x40 for the
            // parsed colour, 0x20 for the resource fallback.
            if((dirtyFlags & 0x11L) != 0) {
                if(itemSubTitleColorValid) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // When isValidColor accepts the parsed value, that value is used directly. Otherwise
            // the colour resource is read through priceView, so priceView gets a colour on every
            // item pass.
            subTitleTextColor = itemSubTitleColorValid ? itemSubTitleColorValue : androidx.databinding.ViewDataBinding.getColorFromResource(priceView, 2131099706);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The title shows the formatted original price and is hidden through setVisible when
            // that price is empty. subTitleView shows the formatted price, priceView the sub title
            // in the chosen colour, and originPriceView the title. The image is loaded through
            // loadGoodsImage.
            BindingAdapters.setVisible(this.title, itemOriginPriceNotEmpty);
            this.title.setText(originPriceText);
            this.subTitleView.setText(priceText);
            this.priceView.setTextColor(subTitleTextColor);
            this.priceView.setText(itemSubTitle);
            this.originPriceView.setText(itemTitle);
            BindingAdapters.loadGoodsImage(this.imageView, itemImgUrl);
        }
        // The listener is set on the root FrameLayout, not on the inner LinearLayout, and only on
        // a full rebind because mCallback1 never changes.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setOnClick(this.mboundView0, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        ItemActionListener clickListener = mItemClickHandler;
        // goodsItem
        com.meizu.store.newhome.home.model.bean.GoodsDetailsItemBean goodsItem = mGoodsItem;
        // sectionIndex
        java.lang.Integer sectionIndex = mSectionIndex;
        // itemIndex
        java.lang.Integer itemIndex = mItemIndex;


        // The handler gets itemIndex before sectionIndex. The click is dropped if no handler is
        // set, and the goods item or indexes may be null.
        if ((clickListener) != (null)) {
            clickListener.handleItemClick(goodsItem, itemIndex, sectionIndex);
        }
    }
}
