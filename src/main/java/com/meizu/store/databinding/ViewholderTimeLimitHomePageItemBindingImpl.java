/*
 * Binds one flash-sale item row. Each setter stores a value, sets its bit in mDirtyFlags and
 * requests a rebind; executeBindings later snapshots and clears those bits and updates only the
 * view groups whose inputs changed. The item bean supplies the image, title and formatted prices,
 * and the limited flag picks between two text colours and two backgrounds. A single click
 * listener, created in the constructor and attached to the root on full rebinds, forwards taps
 * through _internalCallbackOnClick to the bound ItemActionListener.
 */
package com.meizu.store.databinding;

import app.cache.StringUtils;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.newhome.action.ItemActionListener;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean;
import com.meizu.store.newhome.home.view.flashsale.FlashSaleItem;

public class ViewholderTimeLimitHomePageItemBindingImpl extends ViewholderTimeLimitHomePageItemBinding implements ClickListenerImpl.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback;

    @NonNull
    private final TextView ribbonText;
    /**
     * Bits: 1 limitGoodsItem, 2 positionIndex, 4 limited, 8 flashSaleItem, 16 clickListener, 32
     * sectionIndex, 64 full rebind. executeBindings also ORs higher bits into its local copy to
     * record which branch it took.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only linear_container is looked up by id; slots 0 to 5 are the views that receive bound
        // values, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.linear_container, 6);
    }

    public ViewholderTimeLimitHomePageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewholderTimeLimitHomePageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven slots: slot 0 is the root and becomes rootLayout, 1 to 5 are the bound views, and
        // 6 is linear_container. Slot 2 is the ribbon text, which only this class holds.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[1], (LinearLayout) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3]);
        this.icon.setTag(null);
        this.sellTitleText.setTag(null);
        this.rootLayout.setTag(null);
        this.ribbonText = (TextView) bindings[2];
        this.ribbonText.setTag(null);
        this.originPriceText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass, which runs with bit 64 set, already has
        // a listener to attach to the root.
        this.mCallback = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 64. Both the 65 and 68 masks in executeBindings include it, so a full
            // rebind refreshes every view group and reattaches the click listener.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id is the one the matching setter passes to notifyPropertyChanged; an unknown id
        // returns false and the value is dropped. A value of the wrong type throws
        // ClassCastException at the cast.
        if (124 == variableId) {
            this.setLimitGoodsItem((LimitGoodsItemBean.LimitTimeBuyItemBean) variable);
        } else if (202 == variableId) {
            this.setPositionIndex((Integer) variable);
        } else if (117 == variableId) {
            this.setLimited((Boolean) variable);
        } else if (24 == variableId) {
            this.setFlashSaleItem((FlashSaleItem) variable);
        } else if (25 == variableId) {
            this.setClickListener((ItemActionListener) variable);
        } else if (125 == variableId) {
            this.setSectionIndex((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLimitGoodsItem(@Nullable LimitGoodsItemBean.LimitTimeBuyItemBean limitGoodsItem) {
        this.limitGoodsItem = limitGoodsItem;
        synchronized (this) {
            // executeBindings checks bit 1, through mask 65, to reload the image, title and
            // prices.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setSectionIndex(@Nullable Integer sectionIndex) {
        this.sectionIndex = sectionIndex;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setPositionIndex(@Nullable Integer positionIndex) {
        this.positionIndex = positionIndex;
        synchronized (this) {
            // Bits 2, 32, 8 and 16 only mark the binding dirty; these values reach the click
            // handler because it reads the fields when a tap arrives.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the fields at tap time, so the latest setter values are used even if no rebind has
        // run since. Both the listener and the item must be set or the tap is ignored; the indexes
        // are passed as they are, possibly null.
        FlashSaleItem flashSaleItem = this.flashSaleItem;
        ItemActionListener clickListener = this.clickListener;
        Integer positionIndex = this.positionIndex;
        Integer sectionIndex = this.sectionIndex;
        if (clickListener != null && flashSaleItem != null) {
            clickListener.handleItemClick(flashSaleItem.getSourceItem(), sectionIndex, positionIndex);
        }
    }

    @Override
    public void setFlashSaleItem(@Nullable FlashSaleItem flashSaleItem) {
        this.flashSaleItem = flashSaleItem;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable ItemActionListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLimited(@Nullable Boolean limited) {
        this.limited = limited;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LimitGoodsItemBean.LimitTimeBuyItemBean limitGoodsItem;
        Boolean limited;
        int sellTitleTextColor;
        String price_origin;
        String price_origin_text;
        String sell_title;
        String img;
        int ribbonTextColor;
        String price;
        String price_text;
        boolean hasDiscount;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so a setter that runs during binding
            // marks the binding dirty again for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Drawable rootViewBackground = null;
        limitGoodsItem = this.limitGoodsItem;
        limited = this.limited;
        // Nonzero when the item changed (bit 1) or a full rebind is due (bit 64).
        long itemDirty = 65L & dirtyFlags;
        if (itemDirty != 0L) {
            // A null item leaves the price, origin price, title and image URL all null, and the
            // formatted prices are then built from null input.
            if (limitGoodsItem != null) {
                price = limitGoodsItem.getPrice();
                price_origin = limitGoodsItem.getOriginPrice();
                sell_title = limitGoodsItem.getSellTitle();
                img = limitGoodsItem.getImgUrlX();
            } else {
                price = null;
                price_origin = null;
                sell_title = null;
                img = null;
            }
            String price_origin_format = StringUtils.formatPrice(price_origin);
            price_text = StringUtils.formatPrice(price);
            // Example: price 99 and origin 129 differ, so bit 1024 is set and the origin is later
            // checked for emptiness; price 99 and origin 99 set bit 512 and keep hasDiscount
            // false. Price 99 with a null origin also sets bit 1024, but the emptiness check then
            // hides the origin.
            hasDiscount = !TextUtils.equals(price, price_origin);
            if (itemDirty != 0L) {
                dirtyFlags |= hasDiscount ? 1024L : 512L;
            }
            // The formatted origin price is inserted into a format string resource read from the
            // originPriceText view's resources.
            price_origin_text = this.originPriceText.getResources().getString(2131887629, new Object[]{price_origin_format});
        } else {
            price = null;
            price_text = null;
            price_origin = null;
            price_origin_text = null;
            sell_title = null;
            img = null;
            hasDiscount = false;
        }
        int priceTextColor = 0;
        long limitedDirty = 68L & dirtyFlags;
        if (limitedDirty != 0L) {
            // A null limited unboxes to false, so it gets the same colours and background as an
            // explicit false.
            boolean boolUnbox = ViewDataBinding.safeUnbox(limited);
            if (limitedDirty != 0L) {
                dirtyFlags |= boolUnbox ? 86272L : 43136L;
            }
            // The ribbon, price and title colours all use the same two colour resources, the first
            // when limited is true; the background drawable is chosen the same way.
            ribbonTextColor = boolUnbox ? ViewDataBinding.getColorFromResource(this.ribbonText, 2131099920) : ViewDataBinding.getColorFromResource(this.ribbonText, 2131099921);
            Context rootContext = this.rootLayout.getContext();
            int backgroundRes = boolUnbox ? 2131230967 : 2131230966;
            rootViewBackground = AppCompatResources.getDrawable(rootContext, backgroundRes);
            priceTextColor = boolUnbox ? ViewDataBinding.getColorFromResource(this.priceText, 2131099920) : ViewDataBinding.getColorFromResource(this.priceText, 2131099921);
            sellTitleTextColor = boolUnbox ? ViewDataBinding.getColorFromResource(this.sellTitleText, 2131099920) : ViewDataBinding.getColorFromResource(this.sellTitleText, 2131099921);
        } else {
            ribbonTextColor = 0;
            sellTitleTextColor = 0;
        }
        // The origin price is only shown when it differs from the price and is not empty
        if ((dirtyFlags & 1024L) != 0L) {
            hasDiscount = !TextUtils.isEmpty(price_origin);
        }
        // Runs on the same mask that computed these values, so the null defaults from the else
        // branch never reach the views.
        if (itemDirty != 0L) {
            ImageView icon = this.icon;
            BindingAdapters.loadImage(icon, img, 0.0f, 0.0f, icon.getResources().getDimension(2131168293), this.icon.getResources().getDimension(2131168293));
            TextViewBindingAdapter.setText(this.sellTitleText, sell_title);
            TextViewBindingAdapter.setText(this.originPriceText, price_origin_text);
            BindingAdapters.setVisible(this.originPriceText, hasDiscount);
            TextViewBindingAdapter.setText(this.priceText, price_text);
        }
        // Equivalent to the 68 mask above, so priceTextColor and rootViewBackground are applied
        // only after being computed there.
        if ((dirtyFlags & 68L) != 0L) {
            this.sellTitleText.setTextColor(sellTitleTextColor);
            ViewBindingAdapter.setBackground(this.rootLayout, rootViewBackground);
            this.ribbonText.setTextColor(ribbonTextColor);
            this.priceText.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 64L) != 0L) {
            // Attached only on full rebinds, since no setter sets bit 64; the same listener object
            // is attached every time.
            BindingAdapters.setOnClickListener(this.rootLayout, this.mCallback);
        }
    }
}
