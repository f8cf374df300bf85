/*
 * Fills three tiles from the first three entries of a CommonItemListBean and reports tile clicks
 * to an ItemActionListener. Setting any of the four variables marks its bit and schedules a
 * rebind, but only the item bit and the full-rebind bit change views. On those passes
 * executeBindings loads each tile's image URL and sets the entry title as the frame's content
 * description. Click listeners are attached once, during the full rebind the constructor requests.
 * Each listener carries a source id that _internalCallbackOnClick maps to a list entry, using the
 * listener, item, position and index current at click time.
 */
package com.meizu.store.databinding;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.meizu.store.newhome.home.model.bean.CommonItemListBean;

import java.util.List;

import app.newhome.action.ItemActionListener;

public class HomeItemOfficialServiceLayoutBindingImpl extends HomeItemOfficialServiceLayoutBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 item, 0x2 position, 0x4 listener, 0x8 index, 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;

    public HomeItemOfficialServiceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps seven views: the root LinearLayout at index 0 and the three frames and three images
        // at indexes 1 to 6, which the constructor assigns by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeItemOfficialServiceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes put frames and images in alternating order and list the second tile's pair
        // first: frameSecond 1, imageSecond 2, frameFirst 3, imageFirst 4, frameThird 5,
        // imageThird 6.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[5]
            );
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.frameFirst.setTag(null);
        this.frameSecond.setTag(null);
        this.frameThird.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ids 2, 3 and 1 go to mCallback10, mCallback11 and mCallback12. executeBindings attaches
        // these to the first, third and second frame. Clicks therefore reach entry 1 from the
        // first frame, entry 0 from the second and entry 2 from the third.
        mCallback10 = new ClickListenerImpl(this, 2);
        mCallback11 = new ClickListenerImpl(this, 3);
        mCallback12 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10 alone. That bit makes the next pass load all
                // images and attach the three click listeners.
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
        // Four variable ids are recognised; any other id returns false and leaves the binding
        // untouched.
        if (124 == variableId) {
            setItem((CommonItemListBean) variable);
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
    public void setItem(@Nullable CommonItemListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // executeBindings never reads the position, so this bit updates no view. The new value
            // matters only to later clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // As with position, only the click callback reads the listener, so replacing it needs
            // no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // The index is likewise read only when a tile is clicked.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CommonItemListBean item = mItem;
        // 0x11 combines the item bit 0x1 and the full-rebind bit 0x10.
        long itemDirty = 0x11L & dirtyFlags;
        String firstImgUrl = null;
        String firstTitle;
        String secondTitle;
        String secondImgUrl;
        String thirdTitle;
        String thirdImgUrl;

        if (itemDirty != 0) {
                List<CommonItemBean> itemCommonItemBeanList;
                if (item != null) {
                    itemCommonItemBeanList = item.getCommonItemBeanList();
                }
                else {
                    itemCommonItemBeanList = null;
                }
                CommonItemBean firstBean;
                CommonItemBean secondBean;
                CommonItemBean thirdBean;
                // A list with fewer than three entries leaves the tiles without an entry empty.
                // Entry 1 feeds the first tile and entry 0 the second, matching the
                // click wiring.
                if (itemCommonItemBeanList != null) {
                    // For a list of two entries, firstBean is entry 1, secondBean is entry 0 and
                    // thirdBean is null. The third tile then gets a null URL and a null title.
                    firstBean = itemCommonItemBeanList.size() > 1 ? itemCommonItemBeanList.get(1) : null;
                    secondBean = itemCommonItemBeanList.size() > 0 ? itemCommonItemBeanList.get(0) : null;
                    thirdBean = itemCommonItemBeanList.size() > 2 ? itemCommonItemBeanList.get(2) : null;
                }
                else {
                    thirdBean = null;
                    firstBean = null;
                    secondBean = null;
                }
                if (firstBean != null) {
                    firstImgUrl = firstBean.getImgUrl();
                    firstTitle = firstBean.getTitle();
                }
                else {
                    firstTitle = null;
                    firstImgUrl = null;
                }
                if (secondBean != null) {
                    secondTitle = secondBean.getTitle();
                    secondImgUrl = secondBean.getImgUrl();
                }
                else {
                    secondImgUrl = null;
                    secondTitle = null;
                }
                if (thirdBean != null) {
                    thirdImgUrl = thirdBean.getImgUrl();
                    thirdTitle = thirdBean.getTitle();
                }
                else {
                    thirdImgUrl = null;
                    thirdTitle = null;
                }
        }
        else {
                thirdImgUrl = null;
                firstTitle = null;
                secondImgUrl = null;
                thirdTitle = null;
                secondTitle = null;
        }
            if (itemDirty != 0) {
                  // All three tiles are reloaded on every item change, and tiles without an entry
                  // receive a null URL.
                  BindingAdapters.loadImage(this.imageFirst, firstImgUrl);
                  BindingAdapters.loadImage(this.imageSecond, secondImgUrl);
                  BindingAdapters.loadImage(this.imageThird, thirdImgUrl);
                // The titles go on the frames, which are the click targets, rather than on the
                // images.
                if (getBuildSdkInt() >= 4) {
                    this.frameFirst.setContentDescription(firstTitle);
                    this.frameSecond.setContentDescription(secondTitle);
                    this.frameThird.setContentDescription(thirdTitle);
                }
            }
            // Only a full rebind attaches listeners. The callbacks are final, so later passes have
            // no need to attach them again.
            if ((dirtyFlags & 0x10L) != 0) {
                  BindingAdapters.setClickListener(this.frameFirst, mCallback10);
                  BindingAdapters.setClickListener(this.frameSecond, mCallback12);
                  BindingAdapters.setClickListener(this.frameThird, mCallback11);
            }
    }

    // the source id selects the entry of the item list that was clicked
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A source id outside 1 to 3 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ItemActionListener listener = mListener;
                CommonItemListBean item = mItem;
                Integer position = mPosition;
                Integer index = mIndex;

                // A click does nothing without both a listener and an item, or when the item's
                // list is null or has no entry for the tile. The handler receives index before
                // position.
                if (listener != null && item != null) {
                    List<CommonItemBean> itemCommonItemBeanList = item.getCommonItemBeanList();
                    // Each case tests the list size against its own entry, so the get call never
                    // goes out of range. The list is fetched again at click time, so it reflects
                    // the current item even before a rebind.
                    if (itemCommonItemBeanList != null && itemCommonItemBeanList.size() > 0) {
                        listener.handleItemClick(itemCommonItemBeanList.get(0), index, position);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ItemActionListener listener = mListener;
                CommonItemListBean item = mItem;
                Integer position = mPosition;
                Integer index = mIndex;

                if (listener != null && item != null) {
                    List<CommonItemBean> itemCommonItemBeanList = item.getCommonItemBeanList();
                    if (itemCommonItemBeanList != null && itemCommonItemBeanList.size() > 1) {
                        // Entry 1 is reported for source id 2, which belongs to the first frame.
                        listener.handleItemClick(itemCommonItemBeanList.get(1), index, position);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ItemActionListener listener = mListener;
                CommonItemListBean item = mItem;
                Integer position = mPosition;
                Integer index = mIndex;

                if (listener != null && item != null) {
                    List<CommonItemBean> itemCommonItemBeanList = item.getCommonItemBeanList();
                    if (itemCommonItemBeanList != null && itemCommonItemBeanList.size() > 2) {
                        // Entry 2 is reported for source id 3, which belongs to the third frame.
                        listener.handleItemClick(itemCommonItemBeanList.get(2), index, position);
                    }
                }
                break;
            }
        }
    }
}
