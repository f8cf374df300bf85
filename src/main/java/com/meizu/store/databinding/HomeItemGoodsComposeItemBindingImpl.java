/*
 * Binds a goods item bean, a position and a click listener onto a compose-item card. Each setter
 * records which input changed as a bit in dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object lock and pushes only the affected values into the
 * views. Bit 1 is the item, 2 the position, 4 the listener and 8 a full invalidation, so
 * item-driven views rebind on mask 9 and the line counts on mask 10. The listener is never pushed
 * into a view; the single click handler on the root reads it when a click happens.
 */
package com.meizu.store.databinding;

import app.cache.StringUtils;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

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

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.GoodsItemBean;

import app.newhome.action.ItemActionListener;

public class HomeItemGoodsComposeItemBindingImpl extends HomeItemGoodsComposeItemBinding implements ClickListenerImpl.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the layout_tag view, which has an id but no binding expression, to slot 8 of the array
     * mapBindings fills, so the constructor can hand it to the base class.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final View.OnClickListener clickHandler;
    /**
     * Pending-change bits, always read and written under synchronized(this) because setters may
     * run while executeBindings is reading and clearing them.
     */
    private long dirtyFlags;
    private final TextView originPriceView;
    private final ConstraintLayout rootLayout;
    private final TextView tagView2;

    static {
        viewIds.put(R.id.layout_tag, 8);
    }

    public HomeItemGoodsComposeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are collected from the inflated tree; slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    private HomeItemGoodsComposeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes six of the views in its own parameter order, so each cast must
        // match the slot mapBindings assigned; slots 0, 4 and 7 stay private to this class.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[8], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        // -1 briefly sets every bit; invalidateAll at the end of the constructor replaces it with
        // the full-rebind bit 8.
        this.dirtyFlags = -1;
        // Clearing the tags removes the markers mapBindings used to locate these views in the
        // tree.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.originPriceView = (TextView) bindings[4];
        this.originPriceView.setTag(null);
        this.tagView2 = (TextView) bindings[7];
        this.tagView2.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick, which ignores it because the
        // root is the only clickable binding.
        this.clickHandler = new ClickListenerImpl(this, 1);
        // Schedules the first full bind, which is also the only time clickHandler is attached,
        // since that step runs only when bit 8 is set.
        invalidateAll();
    }

    @Override // com.meizu.store.databinding.HomeItemGoodsComposeItemBinding
    public void setItemClickListener(@Nullable ItemActionListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            // Bit 4 is recorded, but no mask tested in executeBindings contains it, so a new
            // listener changes no view; it takes effect through the click callback.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // com.meizu.store.databinding.HomeItemGoodsComposeItemBinding
    public void setGoodsItem(@Nullable GoodsItemBean goodsItem2) {
        this.mGoodsItem = goodsItem2;
        synchronized (this) {
            // Bit 1 falls inside mask 9, so a new item refreshes the texts, colours, background,
            // image and tag and price visibility.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override // com.meizu.store.databinding.HomeItemGoodsComposeItemBinding
    public void setPosition(@Nullable Integer position2) {
        this.mPosition = position2;
        synchronized (this) {
            // Bit 2 falls inside mask 10, so only the subtitle and tag line counts are recomputed.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(271);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unconsumed bit counts as pending, including the listener bit 4 that drives no
            // view.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because every mask tested in executeBindings
            // (9, 10 and 8) includes bit 8.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes the numeric property ids used by the setters; any other id returns false so the
        // caller knows this layout has no such variable.
        if (124 == variableId) {
            setGoodsItem((GoodsItemBean) variable);
        } else if (271 == variableId) {
            setPosition((Integer) variable);
        } else if (25 != variableId) {
            return false;
        } else {
            setItemClickListener((ItemActionListener) variable);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever needs a rebind.
        return false;
    }

    @Override // callback.ClickListenerImpl.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The item and listener are read at click time, so the latest setter values are used even
        // before a rebind; the item may be null. Row and column are always passed as 0 here, not
        // the stored position.
        GoodsItemBean goodsItemBean = this.mGoodsItem;
        ItemActionListener itemActionListener = this.mItemClickListener;
        if (itemActionListener != null) {
            itemActionListener.handleItemClick(goodsItemBean, 0, 0);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags2;
        // Snapshot and clear under the lock, so a setter that runs during binding marks a fresh
        // bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoodsItemBean goodsItemBean = this.mGoodsItem;
        Integer num = this.mPosition;
        // Mask 9 is the item bit plus the full-rebind bit.
        long itemDirty = 9 & dirtyFlags2;
        String originPrice = null;
        java.util.List<String> tags;
        boolean hasTags;
        boolean pricesDiffer;
        int tagViewColor;
        int titleViewColor;
        int originPriceViewColor;
        Drawable drawable;
        String imgUrl;
        String title;
        String subTitle;
        String firstTag;
        String originPriceText;
        String priceText;
        if (itemDirty != 0) {
            boolean lightMode;
            String price;
            // A null item leaves every derived value null and lightMode false, so the texts are
            // cleared and the non-light resources are chosen.
            if (goodsItemBean != null) {
                tags = goodsItemBean.getTags();
                imgUrl = goodsItemBean.getImgUrl();
                title = goodsItemBean.getTitle();
                lightMode = goodsItemBean.isLightMode();
                originPrice = goodsItemBean.getOriginPrice();
                price = goodsItemBean.getPrice();
                subTitle = goodsItemBean.getSubTitle();
            } else {
                lightMode = false;
                tags = null;
                subTitle = null;
                price = null;
                imgUrl = null;
                title = null;
            }
            if (itemDirty != 0) {
                dirtyFlags2 |= lightMode ? 33440 : 16720;
            }
            if (tags != null) {
                // getFromList returns null for an index out of range, so an empty tags list
                // gives a null first tag instead of throwing.
                firstTag = getFromList(tags, 0);
            } else {
                firstTag = null;
            }
            // hasTags is true for any non-null list, even an empty one; the size check further
            // down is what hides the tag when the list is empty.
            if (tags != null) {
                hasTags = true;
            } else {
                hasTags = false;
            }
            // The same pair of colour resources is used for the tag, title and origin-price views,
            // and lightMode alone picks between them.
            if (lightMode) {
                tagViewColor = getColorFromResource(this.tagView, 2131099920);
            } else {
                tagViewColor = getColorFromResource(this.tagView, 2131099921);
            }
            if (lightMode) {
                titleViewColor = getColorFromResource(this.titleView, 2131099920);
            } else {
                titleViewColor = getColorFromResource(this.titleView, 2131099921);
            }
            if (lightMode) {
                originPriceViewColor = getColorFromResource(this.originPriceView, 2131099920);
            } else {
                originPriceViewColor = getColorFromResource(this.originPriceView, 2131099921);
            }
            if (lightMode) {
                // Loaded through AppCompatResources from the root's context; lightMode picks
                // between two drawables.
                drawable = AppCompatResources.getDrawable(this.rootLayout.getContext(), 2131230967);
            } else {
                drawable = AppCompatResources.getDrawable(this.rootLayout.getContext(), 2131230966);
            }
            String formattedOriginPrice = StringUtils.formatPrice(originPrice);
            // TextUtils.equals treats two nulls as equal, so a null item gives pricesDiffer false.
            pricesDiffer = !TextUtils.equals(price, originPrice);
            priceText = StringUtils.formatPrice(price);
            // Local bit 8192 records that a tag list is present, and 2048 that the two prices
            // differ; the visibility tests below read these bits.
            if ((dirtyFlags2 & 9) != 0) {
                if (hasTags) {
                    dirtyFlags2 |= 8192;
                } else {
                    dirtyFlags2 |= 4096;
                }
            }
            if ((dirtyFlags2 & 9) != 0) {
                if (pricesDiffer) {
                    dirtyFlags2 |= 2048;
                } else {
                    dirtyFlags2 |= 1024;
                }
            }
            // The origin-price caption is the formatted origin price inserted into a string
            // resource. It is read from priceView's resources, and priceView is also the view that
            // later shows it.
            originPriceText = this.priceView.getResources().getString(2131887629, formattedOriginPrice);
        } else {
            hasTags = false;
            tagViewColor = 0;
            titleViewColor = 0;
            pricesDiffer = false;
            tags = null;
            originPriceText = null;
            imgUrl = null;
            firstTag = null;
            drawable = null;
            subTitle = null;
            title = null;
            priceText = null;
            originPriceViewColor = 0;
        }
        // Mask 10 is the position bit plus the full-rebind bit.
        long positionDirty = dirtyFlags2 & 10;
        int lines;
        int subTitleLines;
        if (positionDirty != 0) {
            // safeUnbox turns a null position into 0. Position 2 gives the tag view 2 lines and
            // the subtitle 1; position 1 gives the tag view 1 line and the subtitle 2; null gives
            // 0 and 2.
            lines = safeUnbox(num);
            boolean isSecond = lines == 2;
            if (positionDirty != 0) {
                dirtyFlags2 |= isSecond ? 131072 : 65536;
            }
            if (isSecond) {
                subTitleLines = 1;
            } else {
                subTitleLines = 2;
            }
        } else {
            lines = 0;
            subTitleLines = 0;
        }
        // Example: price "99" and origin price "129" differ, so bit 2048 is set and the non-empty
        // origin price makes it visible; equal prices or an empty origin price hide it.
        boolean showOriginPrice = (dirtyFlags2 & 2048) != 0 ? !TextUtils.isEmpty(originPrice) : false;
        // With tags ["New", "Hot"], bit 8192 is set and size 2 shows the tag; an empty list sets
        // the bit but size 0 hides it.
        boolean showTag = (dirtyFlags2 & 8192) != 0 && (tags != null ? tags.size() : 0) > 0;
        long itemDirty2 = dirtyFlags2 & 9;
        // Re-applies the same conditions from the booleans. When only the position changed, both
        // stay false, but the view block below is skipped, so no visibility is written.
        if (itemDirty2 != 0) {
            if (!pricesDiffer) {
                showOriginPrice = false;
            }
            if (!hasTags) {
                showTag = false;
            }
        } else {
            showTag = false;
            showOriginPrice = false;
        }
        if (itemDirty2 != 0) {
            // The views are filled crosswise: priceView gets the origin-price caption, titleView
            // the formatted price, tagView the title and tagView2 the first tag.
            ImageView imageView = this.imageView;
            // The corner radius comes from a dimension resource read from the image view's own
            // resources.
            BindingAdapters.loadRoundImage(imageView, imgUrl, imageView.getResources().getDimension(2131168293));
            ViewBindingAdapter.setBackground(this.rootLayout, drawable);
            this.originPriceView.setTextColor(originPriceViewColor);
            TextViewBindingAdapter.setText(this.tagView2, firstTag);
            BindingAdapters.setVisible(this.tagView2, showTag);
            TextViewBindingAdapter.setText(this.priceView, originPriceText);
            BindingAdapters.setVisible(this.priceView, showOriginPrice);
            this.titleView.setTextColor(titleViewColor);
            TextViewBindingAdapter.setText(this.titleView, priceText);
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
            this.tagView.setTextColor(tagViewColor);
            TextViewBindingAdapter.setText(this.tagView, title);
        }
        if ((dirtyFlags2 & 8) != 0) {
            // Attached only on a full invalidation; clickHandler is final and never replaced, so
            // one attach is enough.
            BindingAdapters.setClickListener(this.rootLayout, this.clickHandler);
        }
        if ((dirtyFlags2 & 10) != 0) {
            // Runs on a position change or a full rebind; a position-only change touches nothing
            // else.
            this.subtitleView.setLines(subTitleLines);
            this.tagView.setLines(lines);
        }
    }
}
