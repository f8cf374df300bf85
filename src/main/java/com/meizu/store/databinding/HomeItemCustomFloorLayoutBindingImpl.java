/*
 * Binds a home-page custom floor to a FrameLayout holding a background ImageView, an overlay View,
 * a name TextView and a RecyclerView. setFloorList stores the bean, raises dirty bit 0x1 and
 * requests a rebind, while invalidateAll raises bit 0x2. executeBindings later takes a snapshot of
 * those bits and, when either is set, reads the background image, floor name and light-mode flag
 * from the bean. It then pushes visibility, image, text and text color to the views. The
 * RecyclerView is only handed to the base class and is never touched by the bindings here.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.R;

public class HomeItemCustomFloorLayoutBindingImpl extends HomeItemCustomFloorLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id and stored in slot 4 of the bindings array, which
        // the private constructor hands to the base class. The four other views are found by their
        // binding tags and fill slots 0 to 3.
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public HomeItemCustomFloorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array mapBindings fills, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeItemCustomFloorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag is free for other
        // uses; the same step follows each view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues a first full binding, so the views show the current state even if setFloorList is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 stands for "rebind everything", and any pending
                // 0x1 is already covered by it.
                mDirtyFlags = 0x2L;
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
        // Only variable id 124 is handled; any other id leaves the binding untouched and returns
        // false, and a value of the wrong type fails at the cast.
        if (124 == variableId) {
            setFloorList((com.meizu.store.newhome.home.model.bean.CustomFloorListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFloorList(@Nullable com.meizu.store.newhome.home.model.bean.CustomFloorListBean FloorList) {
        this.floorList = FloorList;
        synchronized(this) {
            // Sets the bit under the lock so a concurrent executeBindings either sees it now or
            // leaves it pending for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setter that runs while views are
            // being updated raises fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String floorListBackgoundImg = null;
        com.meizu.store.newhome.home.model.bean.CustomFloorListBean floorList = this.floorList;
        int floorNameColor = 0;
        java.lang.String floorListFloorName = null;
        boolean floorListIsLightMode = false;
        boolean hasBackgoundImg = false;
        boolean hasFloorName = false;

        // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and after setFloorList
        // they include 0x1, so either case rebinds every view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null floorList the strings stay null and the mode false, so the image,
                // overlay and name all end up hidden.
                if (floorList != null) {
                    // read floorList.backgoundImg
                    floorListBackgoundImg = floorList.getBackgoundImg();
                    // read floorList.floorName
                    floorListFloorName = floorList.getFloorName();
                    // read floorList.isLightMode
                    floorListIsLightMode = floorList.isLightMode();
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(floorListIsLightMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // the name is shown only when it is not empty
                hasFloorName = !android.text.TextUtils.isEmpty(floorListFloorName);
                // text color depends on floorList.isLightMode
                floorNameColor = getColorFromResource(mboundView3, floorListIsLightMode ? 2131099922 : 2131099923);
                // the background views are shown only when an image is set
                hasBackgoundImg = !android.text.TextUtils.isEmpty(floorListBackgoundImg);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.mboundView1, hasBackgoundImg);
            BindingAdapters.loadBackgroundImage(this.mboundView1, floorListBackgoundImg);
            BindingAdapters.setVisible(this.mboundView2, hasBackgoundImg);
            this.mboundView3.setTextColor(floorNameColor);
            // Sets the text before the visibility call, so a hidden name still holds the latest
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, floorListFloorName);
            BindingAdapters.setVisible(this.mboundView3, hasFloorName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
