/*
 * Binds a GoodsColorItemBean to an info-first goods card and sends container clicks, with row and
 * column, to an ItemActionListener. The flow matches the image-info binding: setters set bits (1
 * item, 2 column, 4 listener, 8 row, 16 full rebind) and request a rebind. executeBindings rebinds
 * all views only under mask 17, while index and listener changes are read only by the click
 * callback. Only the view slots differ, and a few views are updated with direct setter calls.
 */
package com.meizu.store.databinding;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meizu.store.newhome.home.model.bean.GoodsColorItemBean;

import app.newhome.action.ItemActionListener;

public class HomeItemGoodsInfoImageLayoutBindingImpl extends HomeItemGoodsInfoImageLayoutBinding implements ClickListenerImpl.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * There are no id-only views, so no id table is needed.
     */
    private static final SparseIntArray viewIds = null;
    private final View.OnClickListener clickHandler;
    private long dirtyFlags;

    public HomeItemGoodsInfoImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, with slot 0 being the root FrameLayout container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private HomeItemGoodsInfoImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the right bar is slot 1, the texts run from title 2 to origin price 5, the left bar
        // is slot 6 and the image slot 7; each cast must match this layout.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (FrameLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.image.setTag(null);
        this.leftBar.setTag(null);
        this.rightBar.setTag(null);
        this.originPriceView.setTag(null);
        this.priceView.setTag(null);
        this.subTitleView.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Source id 1 is returned to the click callback, which does not use it.
        this.clickHandler = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override // com.meizu.store.databinding.HomeItemGoodsInfoImageLayoutBinding
    public void setClickListener(@Nullable ItemActionListener clickListener2) {
        this.clickListener = clickListener2;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // com.meizu.store.databinding.HomeItemGoodsInfoImageLayoutBinding
    public void setColorItem(@Nullable GoodsColorItemBean colorItem2) {
        this.colorItem = colorItem2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override // com.meizu.store.databinding.HomeItemGoodsInfoImageLayoutBinding
    public void setRowIndex(@Nullable Integer rowIndex2) {
        this.rowIndex = rowIndex2;
        synchronized (this) {
            // Bit 8 is outside mask 17, so a new row index only changes what the next click
            // reports.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override // com.meizu.store.databinding.HomeItemGoodsInfoImageLayoutBinding
    public void setColumnIndex(@Nullable Integer columnIndex2) {
        this.columnIndex = columnIndex2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is included in both tested masks, so it alone triggers a full refresh and the
            // click-handler attach.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 124 is the item, 202 the column, 25 the listener and 125 the row; unknown ids return
        // false.
        if (124 == variableId) {
            setColorItem((GoodsColorItemBean) variable);
        } else if (202 == variableId) {
            setColumnIndex((Integer) variable);
        } else if (25 == variableId) {
            setClickListener((ItemActionListener) variable);
        } else if (125 != variableId) {
            return false;
        } else {
            setRowIndex((Integer) variable);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // callback.ClickListenerImpl.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the current fields at click time and passes the item, row and column, in that
        // order, any of which may be null.
        ItemActionListener itemActionListener = this.clickListener;
        GoodsColorItemBean goodsColorItemBean = this.colorItem;
        Integer num = this.columnIndex;
        Integer num2 = this.rowIndex;
        if (itemActionListener != null) {
            itemActionListener.handleItemClick(goodsColorItemBean, num2, num);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean showOriginPrice = false;
        long dirty;
        // Snapshot and clear under the lock, so a setter that runs during binding triggers a
        // further pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoodsColorItemBean goodsColorItemBean = this.colorItem;
        long itemDirty = 17 & dirty;
        String imgUrl = null;
        String originPrice = null;
        String subTitle;
        String title;
        String leftColor;
        String rightColor;
        String priceText;
        String originPriceText;
        if (itemDirty != 0) {
            String price;
            // A null item leaves all strings null, so the texts and bar colours are cleared and
            // the origin price is hidden.
            if (goodsColorItemBean != null) {
                title = goodsColorItemBean.getTitle();
                rightColor = goodsColorItemBean.getRightColor();
                imgUrl = goodsColorItemBean.getImgUrl();
                leftColor = goodsColorItemBean.getLeftColor();
                originPrice = goodsColorItemBean.getOriginPrice();
                price = goodsColorItemBean.getPrice();
                subTitle = goodsColorItemBean.getSubTitle();
            } else {
                subTitle = null;
                title = null;
                rightColor = null;
                leftColor = null;
                price = null;
            }
            // Example: an empty or null origin price makes showOriginPrice false; "129" makes it
            // true.
            boolean isEmpty = TextUtils.isEmpty(originPrice);
            // Prices are inserted into the string resource as they are, with no price formatting
            // step.
            originPriceText = this.originPriceView.getResources().getString(2131886958, originPrice);
            priceText = this.priceView.getResources().getString(2131886958, price);
            showOriginPrice = !isEmpty;
        } else {
            originPriceText = null;
            priceText = null;
            subTitle = null;
            title = null;
            rightColor = null;
            leftColor = null;
        }
        if (itemDirty != 0) {
            BindingAdapters.loadImage(this.image, imgUrl);
            BindingAdapters.setBackgroundColor(this.leftBar, leftColor);
            BindingAdapters.setBackgroundColor(this.rightBar, rightColor);
            // Direct setText always resets the text, while the adapter calls below skip unchanged
            // text.
            this.originPriceView.setText(originPriceText);
            BindingAdapters.setVisible(this.originPriceView, showOriginPrice);
            this.priceView.setText(priceText);
            TextViewBindingAdapter.setText(this.subTitleView, subTitle);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirty & 16) != 0) {
            // Attached directly rather than through BindingAdapters, and only on a full
            // invalidation.
            this.container.setOnClickListener(this.clickHandler);
        }
    }
}
