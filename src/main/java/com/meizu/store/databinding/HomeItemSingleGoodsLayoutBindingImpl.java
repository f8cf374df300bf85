/*
 * Fills a single-goods home row from a GoodsItemBean and passes clicks on its container to an
 * ItemActionListener. Each setter stores its variable, ORs a bit into mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings then copies the flags, sets them to zero
 * and updates only the views whose inputs are dirty. Item bit 0x1 and full-refresh bit 0x10 drive
 * every text, image, color and visibility. The listener, position and index bits drive no view,
 * because the click callback reads those fields when the tap arrives.
 */
package com.meizu.store.databinding;

import app.newhome.action.ItemActionListener;

import adapter.BindingAdapters;

import callback.ClickListenerImpl;

import app.cache.ColorUtils;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeItemSingleGoodsLayoutBindingImpl extends HomeItemSingleGoodsLayoutBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root LinearLayout from binding slot 0; only its tag is cleared, and no expression writes to
     * it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click listener for the container, built once in the constructor with id 1 and attached only
     * on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback79;

    public HomeItemSingleGoodsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged views under root into an 8-slot array, and the private
        // constructor below reads slots 0 to 7 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeItemSingleGoodsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The tags are cleared once the views are mapped; setRootTag then marks the root so this
        // binding can be found from it.
        this.image.setTag(null);
        this.container.setTag(null);
        this.labelFirst.setTag(null);
        this.labelFourth.setTag(null);
        this.labelFifth.setTag(null);
        this.labelSecond.setTag(null);
        this.labelThird.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback79 = new ClickListenerImpl(this, 1);
        // This replaces the all-ones starting value of mDirtyFlags with just 0x10, so the first
        // pass runs both the item branch and the click-listener branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a full refresh discards pending bits, and 0x10 alone passes
                // both the 0x11 test and the 0x10 test in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 124, 202, 25 and 125 route to setItem, setPosition, setListener and setIndex. Any
        // other id leaves state untouched and returns false, and a value of the wrong type fails
        // its cast with ClassCastException.
        if (124 == variableId) {
            setItem((com.meizu.store.newhome.home.model.bean.GoodsItemBean) variable);
        }
        else if (202 == variableId) {
            setPosition((Integer) variable);
        }
        else if (25 == variableId) {
            setListener((ItemActionListener) variable);
        }
        else if (125 == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ItemActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is tested nowhere in executeBindings, so a new listener changes no view and
            // is only read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.meizu.store.newhome.home.model.bean.GoodsItemBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every item field and rewrite every item-driven
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.meizu.store.newhome.home.model.bean.GoodsItemBean item = mItem;
        // item.getTags() != null
        boolean itemBoolean = false;
        // item.getTags()
        java.util.List<java.lang.String> itemTags = null;
        // item.getOriginPrice()
        java.lang.String itemOriginPrice = null;
        // item.getTitle()
        java.lang.String itemTitle = null;
        // item.getImgUrl()
        java.lang.String itemImgUrl = null;
        // tags.size()
        int tagsLength = 0;
        // item.getPrice()
        java.lang.String itemPrice = null;
        // item.getSubTitle()
        java.lang.String itemSubTitle = null;
        // item.getSubTitleColor()
        java.lang.String itemSubTitleColor = null;
        int subTitleColor = 0;
        boolean subTitleColorValid = false;
        int subTitleTextColor = 0;
        boolean originPriceVisible = false;
        java.lang.String originPriceText = null;
        java.lang.String priceText = null;
        java.lang.String headerTag = null;
        boolean isHasHeaderTag = false;
        boolean headerTagVisible = false;

        // Runs when the item changed or on a full refresh. A null item leaves every read null, so
        // the views are bound to empty values and labelFirst is hidden.
        if ((dirtyFlags & 0x11L) != 0) {


                if (item != null) {
                    // read item.tags
                    itemTags = item.getTags();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.subTitleColor
                    itemSubTitleColor = item.getSubTitleColor();
                    // read item.originPrice
                    itemOriginPrice = item.getOriginPrice();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }


                // read item.tags != null
                itemBoolean = itemTags != null;
                // read ColorUtils.parseColor(item.subTitleColor)
                subTitleColor = ColorUtils.parseColor(itemSubTitleColor);
                // read !TextUtils.isEmpty(item.originPrice)
                originPriceVisible = !TextUtils.isEmpty(itemOriginPrice);
                // The same format resource is used for both prices and is applied even when the
                // price string is null; an empty origin price is hidden through labelFourth's
                // visibility, not its text.
                originPriceText = labelFourth.getResources().getString(2131886958, itemOriginPrice);
                priceText = labelFifth.getResources().getString(2131886958, itemPrice);
            if((dirtyFlags & 0x11L) != 0) {
                // Records which side of the tags-null test was taken: 0x100 lets the size check
                // below run, and 0x80 skips it.
                if(itemBoolean) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read item.tags[0]
                headerTag = itemTags != null ? getFromList(itemTags, 0) : null;
                // read ColorUtils.isValidColor(subTitleColor)
                subTitleColorValid = ColorUtils.isValidColor(subTitleColor);
            if((dirtyFlags & 0x11L) != 0) {
                if(subTitleColorValid) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Example: tags ["New"] set 0x100 and give size 1, so isHasHeaderTag is true and
        // labelFirst shows New. An empty list also sets 0x100 but gives size 0, so the tag stays
        // hidden. Null tags take 0x80 and leave isHasHeaderTag false.
        if ((dirtyFlags & 0x100L) != 0) {
            // read item.tags.size()
            tagsLength = itemTags != null ? itemTags.size() : 0;

            // read (item.tags.size()) > 0
            isHasHeaderTag = (tagsLength) > 0;
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // fall back to the default color when the sub title color is not valid
            subTitleTextColor = subTitleColorValid ? subTitleColor : getColorFromResource(labelSecond, 2131099706);
            // Visibility needs both a non-null tags list and at least one entry, while
            // labelFirst's text is set either way, possibly to null.
            headerTagVisible = itemBoolean ? isHasHeaderTag : false;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // All item-driven views are written together, so a change to any item field rewrites
            // all of them.
            BindingAdapters.bindImage(this.image, itemImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFirst, headerTag);
            BindingAdapters.setVisibleWhen(this.labelFirst, headerTagVisible);
            BindingAdapters.setVisibleWhen(this.labelFourth, originPriceVisible);
            this.labelFourth.setText(originPriceText);
            this.labelFifth.setText(priceText);
            this.labelSecond.setTextColor(subTitleTextColor);
            this.labelSecond.setText(itemSubTitle);
            this.labelThird.setText(itemTitle);
        }
        // Attached only on a full refresh, since mCallback79 does not change after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindClickListener(this.container, this.mCallback79);
        }
    }

    /**
     * Reached through the ClickCallback interface from mCallback79; sourceId and the view are not
     * read. Fields are read at click time, so a position or index set after the last pass is still
     * the one reported. A null listener drops the click.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        ItemActionListener listener = mListener;
        // item
        com.meizu.store.newhome.home.model.bean.GoodsItemBean item = mItem;
        // index
        Integer index = mIndex;
        // position
        Integer position = mPosition;



        if ((listener) != null) {
            listener.handleItemClick(item, index, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
