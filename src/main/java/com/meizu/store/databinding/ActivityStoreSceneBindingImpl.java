/*
 * Binds a SceneBean and a StoreSceneViewModel to a layout's panels, texts and background image.
 * Each setter stores its input, sets that input's dirty bit and requests a rebind. Three LiveData
 * values taken from the view model are observed in field slots 0 to 2, and a change to any of them
 * sets its own bit through onFieldChange. executeBindings copies and clears the flags under the
 * lock, recomputes only the values whose inputs are dirty, and pushes them to views through
 * BindingAdapters and the library's adapters.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.meizu.store.R;

public class ActivityStoreSceneBindingImpl extends ActivityStoreSceneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.view.View mboundView7;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        sIncludes = null;
        // Only three views are found by id, in slots 9 to 11. Slots 1 to 8 come from binding tags
        // on the views that have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftPanel, 9);
        sViewsWithIds.put(R.id.rightPanel, 10);
        sViewsWithIds.put(R.id.iconImage, 11);
    }

    public ActivityStoreSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 covers the root at 0 and slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityStoreSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 3 reserves the observed field slots that executeBindings fills with
        // updateLiveDataRegistration(0), (1) and (2).
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Every view captured by binding tag has its tag cleared once it is stored.
        this.backgroundImage.setTag(null);
        this.frameLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. The masks 0x29, 0x2a, 0x2c, 0x28 and 0x30 all
                // include it, so the first pass recomputes every view.
                mDirtyFlags = 0x20L;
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
        // 290 and 238 are the same BR ids the setters announce through notifyPropertyChanged. Any
        // other id is rejected with false.
        if (290 == variableId) {
            setSceneViewModel((com.meizu.newstore.scene.StoreSceneViewModel) variable);
        }
        else if (238 == variableId) {
            setSceneBean((com.meizu.store.newhome.scene.model.bean.SceneBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSceneBean(@Nullable com.meizu.store.newhome.scene.model.bean.SceneBean SceneBean) {
        this.sceneBean = SceneBean;
        synchronized(this) {
            // 0x10 affects only the scene-name texts, through mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        // Property listeners are told first. requestRebind defers the actual view update, so
        // several setter calls before the next frame lead to one executeBindings pass.
        notifyPropertyChanged(238);
        super.requestRebind();
    }
    @Override
    public void setSceneViewModel(@Nullable com.meizu.newstore.scene.StoreSceneViewModel SceneViewModel) {
        this.sceneViewModel = SceneViewModel;
        synchronized(this) {
            // 0x8 belongs to every view-model mask (0x29, 0x2a, 0x2c and 0x28). So replacing the
            // view model re-reads all three LiveData values and the page index, and moves each
            // observer to the new LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(290);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration, and each case
        // casts to the LiveData type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeSceneViewModelSceneVisibilityLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSceneViewModelScrollOffset((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeSceneViewModelSecondaryFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSceneViewModelSceneVisibilityLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> SceneViewModelSceneVisibilityLiveData, int fieldId) {
        // Field id 0 signals a new LiveData value. Setting bit 0x1 and returning true lets the
        // library schedule a rebind that re-runs only the mask-0x29 steps.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSceneViewModelScrollOffset(androidx.lifecycle.LiveData<java.lang.Float> SceneViewModelScrollOffset, int fieldId) {
        // Bit 0x2 re-runs only the panel alpha step, mask 0x2a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSceneViewModelSecondaryFlag(androidx.lifecycle.LiveData<java.lang.Boolean> SceneViewModelSecondaryFlag, int fieldId) {
        // Bit 0x4 re-runs only the background image and title color step, mask 0x2c.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Dirty bits: 0x1 visibility, 0x2 scroll offset, 0x4 secondary flag, 0x8 view model, 0x10 scene bean, 0x20 full rebind
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own rebind, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meizu.newstore.scene.StoreSceneViewModel sceneViewModel = this.sceneViewModel;
        com.meizu.store.newhome.scene.model.bean.SceneBean sceneBean = this.sceneBean;
        float sceneViewModelScrollOffsetValue;
        Drawable secondaryFlagDrawable;
        int secondaryFlagTitleColor;
        boolean sceneVisible;
        int sceneViewModelPageIndex;

        // 0x2f covers any view-model-derived input or a full rebind. When none of these is dirty,
        // the else branch sets defaults, and those defaults are not applied, because each apply
        // step below tests a narrower mask made of the same bits.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData<Boolean> sceneViewModelSceneVisibilityLiveData = null;
                if (sceneViewModel != null) {
                    // read sceneViewModel.sceneVisibilityLiveData
                    sceneViewModelSceneVisibilityLiveData = sceneViewModel.getContentShown();
                }
                // Registering again on every pass moves the observer to the current view model's
                // LiveData, or removes it when the view model is null.
                updateLiveDataRegistration(0, sceneViewModelSceneVisibilityLiveData);
                // safeUnbox turns a missing LiveData or a null value into false.
                sceneVisible = safeUnbox(sceneViewModelSceneVisibilityLiveData != null ? sceneViewModelSceneVisibilityLiveData.getValue() : null);
                if ((dirtyFlags & 0x29L) != 0) {
                    // The outcome is recorded in local bit 0x200 (shown) or 0x100 (hidden). Only
                    // 0x100 is read later, to compute the collapsed offset.
                    if (sceneVisible) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            else {
                sceneVisible = false;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData<Float> sceneViewModelScrollOffset = null;
                if (sceneViewModel != null) {
                    // read sceneViewModel.scrollOffset
                    sceneViewModelScrollOffset = sceneViewModel.getAlpha();
                }
                updateLiveDataRegistration(1, sceneViewModelScrollOffset);
                // A missing view model or an unset value gives 0.0.
                sceneViewModelScrollOffsetValue = safeUnbox(sceneViewModelScrollOffset != null ? sceneViewModelScrollOffset.getValue() : null);
            }
            else {
                sceneViewModelScrollOffsetValue = 0.0F;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData<Boolean> sceneViewModelSecondaryFlag = null;
                if (sceneViewModel != null) {
                    // read sceneViewModel.secondaryFlag
                    sceneViewModelSecondaryFlag = sceneViewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(2, sceneViewModelSecondaryFlag);
                boolean secondaryFlag = safeUnbox(sceneViewModelSecondaryFlag != null ? sceneViewModelSecondaryFlag.getValue() : null);
                if ((dirtyFlags & 0x2cL) != 0) {
                    dirtyFlags |= secondaryFlag ? 0x880L : 0x440L;
                }
                // The title color and the background drawable are both chosen from the same flag
                // and applied under the same mask, so they change together.
                secondaryFlagTitleColor = getColorFromResource(this.titleText, secondaryFlag ? 2131099922 : 2131101207);
                secondaryFlagDrawable = AppCompatResources.getDrawable(this.backgroundImage.getContext(), secondaryFlag ? 2131231406 : 2131231410);
            }
            else {
                secondaryFlagTitleColor = 0;
                secondaryFlagDrawable = null;
            }
            // The page index comes from a plain getter, not LiveData, so changing it alone
            // schedules no rebind. It is picked up on a view-model or full rebind, or when the
            // hidden branch below reads it again.
            if ((dirtyFlags & 0x28L) != 0 && sceneViewModel != null) {
                // read sceneViewModel.pageIndex
                sceneViewModelPageIndex = sceneViewModel.getPageIndex();
            }
            else {
                sceneViewModelPageIndex = 0;
            }
        }
        else {
            sceneViewModelScrollOffsetValue = 0.0F;
            sceneVisible = false;
            secondaryFlagTitleColor = 0;
            secondaryFlagDrawable = null;
            sceneViewModelPageIndex = 0;
        }

        java.lang.String sceneBeanSceneName = null;
        // Both the scene-bean bit and a full rebind refresh the name. A null bean leaves the name
        // null, which blanks both texts.
        if ((dirtyFlags & 0x30L) != 0 && sceneBean != null) {
            // read sceneBean.sceneName
            sceneBeanSceneName = sceneBean.sceneName;
        }

        float collapsedPanelOffset = 0.0F;
        // This runs only when the scene is hidden. The page index is read again and added to a
        // dimension resource; for example, a dimension of 48.0 and a page index of 2 give 50.0.
        if ((dirtyFlags & 0x100L) != 0) {
            sceneViewModelPageIndex = sceneViewModel != null ? sceneViewModel.getPageIndex() : sceneViewModelPageIndex;
            collapsedPanelOffset = this.frameLayout.getResources().getDimension(2131165265) + sceneViewModelPageIndex;
        }
        float panelOffset = 0.0F;
        if ((dirtyFlags & 0x29L) != 0) {
            // The shown state uses a fixed dimension, and the hidden state uses
            // collapsedPanelOffset computed just above.
            panelOffset = sceneVisible ? this.frameLayout.getResources().getDimension(2131165326) : collapsedPanelOffset;
        }

        if ((dirtyFlags & 0x29L) != 0) {
            // Offset and expanded state are applied together whenever the visibility value, the
            // view model or a full rebind is dirty.
            BindingAdapters.setPanelOffset(this.frameLayout, panelOffset);
            BindingAdapters.setPanelExpanded(this.mboundView2, sceneVisible);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The drawable may be null when the resource lookup fails; it is passed on unchanged.
            ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, secondaryFlagDrawable);
            this.titleText.setTextColor(secondaryFlagTitleColor);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Both divider views get the same page index.
            BindingAdapters.setDividerMargin(this.mboundView3, sceneViewModelPageIndex);
            BindingAdapters.setDividerMargin(this.mboundView7, sceneViewModelPageIndex);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The value from the LiveData obtained through getAlpha is passed to setPanelAlpha
            // unchanged.
            BindingAdapters.setPanelAlpha(this.mboundView6, sceneViewModelScrollOffsetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, sceneBeanSceneName);
            TextViewBindingAdapter.setText(this.subtitleText, sceneBeanSceneName);
        }
    }
}
