/*
 * Binds a crowd-funding floor header. The title TextView gets its text, color and visibility from
 * the bound list bean, and a RecyclerView is passed to the superclass but never filled here.
 * setItem ORs a dirty bit and requests a rebind. executeBindings then copies and clears the bits
 * under the lock and pushes the bean's floor name and light-mode color into the title. The
 * constructor ends with invalidateAll, so the first binding pass sets up the title even if no item
 * was ever set.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.R;

public class HomeItemCrowdFundingBindingImpl extends HomeItemCrowdFundingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the floor_title view is looked up by id; it fills binding slot 2, which the private
        // constructor hands to the superclass as the RecyclerView, while the other slots are found
        // through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.floor_title, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind; bits 0x4 and 0x8 are only ORed into the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HomeItemCrowdFundingBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // Three slots: 0 is the root LinearLayout, 1 the title TextView and 2 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeItemCrowdFundingBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings
    ) {
        super(
                bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Bound views have their inflation tags cleared, and setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending item bit, which costs nothing because
            // 0x2 alone passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field change notices never
        // schedule a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 124 is the item; any other id returns false so the caller learns this layout
        // does not take it.
        if (124 == variableId) {
            setItem(
                    (com.meizu.store.newhome.home.model.bean.CrowFundingGoodsListBean) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CrowFundingGoodsListBean item) {
        // The bean is kept in the superclass field crowdFundingList, which executeBindings reads
        // back as its item.
        this.crowdFundingList = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits in one locked step means a setItem arriving during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String floorNameViewCharSequence = null;
        com.meizu.store.newhome.home.model.bean.CrowFundingGoodsListBean item = this.crowdFundingList;
        int floorNameViewJavaLangStringViewandroidColorBlackDefaultDarkColor = 0;
        java.lang.String crowdFundingListFloorName = null;
        boolean floorNameViewBooleanIsEmptyFloorNameView = false;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean crowdFundingListIsLightMode = false;
            // A null item leaves the floor name null and light mode false, so the dark-mode color
            // is chosen and the title ends up hidden.
            if (item != null) {
                // read item.getFloorName()
                crowdFundingListFloorName = item.getFloorName();
                // read item.isLightMode()
                crowdFundingListIsLightMode = item.isLightMode();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (crowdFundingListIsLightMode) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read TextUtils.isEmpty(item.getFloorName())
            floorNameViewBooleanIsEmptyFloorNameView = android.text.TextUtils.isEmpty(crowdFundingListFloorName);
            // The light-mode flag picks between two color resources for the title text.
            floorNameViewJavaLangStringViewandroidColorBlackDefaultDarkColor = androidx.databinding.ViewDataBinding.getColorFromResource(titleView, crowdFundingListIsLightMode ? 2131099922 : 2131099923);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setTextColor(floorNameViewJavaLangStringViewandroidColorBlackDefaultDarkColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, crowdFundingListFloorName);
            // TextUtils.isEmpty is true for a null or zero-length name, so either case hides the
            // title; any non-empty name shows it.
            BindingAdapters.setVisible(this.titleView, !floorNameViewBooleanIsEmptyFloorNameView);
        }
    }
}
