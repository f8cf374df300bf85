/*
 * Binds one menu entry, a CommonItemBean, to an image, a text label and the root row, and forwards
 * clicks on the row to an ItemActionListener. Each setter stores its variable, marks its bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a copy of the bits, clears them
 * and updates only the views whose inputs changed. The item drives the image, the label text and
 * the label colour, and the index is pushed to the root row. The click handler is read only when a
 * click arrives, and the constructor's invalidateAll forces the first full pass.
 */
package com.meizu.store.databinding;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.meizu.store.ui.view.NoEventText;

import app.newhome.action.ItemActionListener;

public class HomeItemMenuItemLayoutBindingImpl extends HomeItemMenuItemLayoutBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 item, 0x2 itemIndex, 0x4 click handler, 0x8 full rebind. Bits 0x10
     * to 0x80 are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;

    public HomeItemMenuItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's three bound views into an array: index 0 is the root LinearLayout,
        // 1 the image and 2 the label. No included layouts or extra view ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeItemMenuItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (NoEventText) bindings[2]
            );
        this.image.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Uses source id 1; _internalCallbackOnClick ignores the id because this layout has only
        // one click target.
        mCallback3 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits still pending are replaced by 0x8, which
                // makes executeBindings refresh every view and attach the click listener.
                mDirtyFlags = 0x8L;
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
        // An unknown variable id returns false, telling the caller the variable does not belong to
        // this layout. A value of the wrong type fails at the cast with ClassCastException.
        if (124 == variableId) {
            setItem((CommonItemBean) variable);
        }
        else if (127 == variableId) {
            setItemIndex((Integer) variable);
        }
        else if (25 == variableId) {
            setItemClickHandler((ItemActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CommonItemBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setItemIndex(@Nullable Integer ItemIndex) {
        this.mItemIndex = ItemIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setItemClickHandler(@Nullable ItemActionListener ItemClickHandler) {
        this.mItemClickHandler = ItemClickHandler;
        synchronized(this) {
            // No view depends on the handler, so bit 0x4 updates nothing. A new handler still
            // takes effect at the next click, because the callback reads the field at that moment.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means that setters called while views are being
            // updated mark a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CommonItemBean item = mItem;
        Integer itemIndex = mItemIndex;
        // Either the item bit or the full-rebind bit triggers recomputing the title, image URL,
        // label colour and image type.
        long itemDirty = dirtyFlags & 0x9L;
        Integer itemImgType = null;
        boolean typedImage = false;
        String viewImageUrl;
        String itemTitle;
        int labelRGBValueId;
        boolean hasImgType;

        if (itemDirty != 0) {
                boolean itemLightMode;
                if (item != null) {
                    itemTitle = item.getTitle();
                    viewImageUrl = item.getImgUrl();
                    itemLightMode = item.isLightMode();
                    itemImgType = item.getImgType();
                }
                else {
                    itemTitle = null;
                    viewImageUrl = null;
                    itemLightMode = false;
                }
                if (itemDirty != 0) {
                    if(itemLightMode) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Light-mode items get the first colour resource. All other items, including a
                // null item, get the second.
                labelRGBValueId = ViewDataBinding.getColorFromResource(label, itemLightMode ? 2131099914 : 2131099915);
                hasImgType = itemImgType != null;
                // For example, an item with image type 2 sets bit 0x80 and later makes typedImage
                // true. A null image type sets 0x40 and leaves typedImage false.
                if((dirtyFlags & 0x9L) != 0) {
                    if(hasImgType) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        else {
                itemTitle = null;
                viewImageUrl = null;
                labelRGBValueId = 0;
                hasImgType = false;
        }

        long itemIndexDirty = dirtyFlags & 0xaL;
        // safeUnbox turns a null index into 0, so a missing index still binds as 0.
        int ItemIndexInt0 = itemIndexDirty != 0 ? ViewDataBinding.safeUnbox(itemIndex) : 0;
        // image type 2 is only considered when an image type is present
        boolean ItemImgTypeShortInt2 = (0x80L & dirtyFlags) != 0 && ViewDataBinding.safeUnbox(itemImgType) == 2;
        long bindDirty = 0x9L & dirtyFlags;
        // When only the index or the handler changed, bindDirty is 0, so typedImage stays false
        // and no image is loaded.
        if (bindDirty != 0 && hasImgType) {
            typedImage = ItemImgTypeShortInt2;
        }

            if (bindDirty != 0) {
                  BindingAdapters.loadTypedImage(this.image, viewImageUrl, typedImage);
                this.label.setTextColor(labelRGBValueId);

                    TextViewBindingAdapter.setText(this.label, itemTitle);
            }
            // Only a full rebind attaches the listener. Because mCallback3 is final, later passes
            // have no need to attach it again.
            if ((dirtyFlags & 0x8L) != 0) {
                  BindingAdapters.setClickListener(this.mboundView0, mCallback3);
            }
            if (itemIndexDirty != 0) {
                  // Runs only when the index bit or the full-rebind bit is pending, so a change to
                  // the item alone does not send the index again.
                  BindingAdapters.bindItemIndex(this.mboundView0, ItemIndexInt0, -1);
            }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ItemActionListener itemClickHandler = mItemClickHandler;
        CommonItemBean item = mItem;

        if (itemClickHandler != null) {
            // The item is passed even when it is null, and both trailing arguments are fixed at 0,
            // unlike the tile layouts, which pass the index and position.
            itemClickHandler.handleItemClick(item, 0, 0);
        }
    }
}
