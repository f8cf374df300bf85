/*
 * Binds a home-scene fragment layout to a HomeStoreSceneViewModel and a retry callback. The view
 * model's LiveData decide the content layout's visibility and the Lottie view's visibility, and
 * the gift icon is loaded into that Lottie view. Setters and LiveData change callbacks only OR
 * bits into mDirtyFlags under this object's lock and then ask for a rebind. executeBindings later
 * takes and clears those bits and touches only the views whose bits are set. Three click listeners
 * made in the constructor carry source numbers 1, 2 and 3, which _internalCallbackOnClick switches
 * on to open the gift page, dismiss update tips or run the retry action.
 */
package com.meizu.store.databinding;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyplusFragmentNewHomeScenseBindingImpl extends MyplusFragmentNewHomeScenseBinding implements ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 5 to 8 hold views
     * found only by id, while slots 0 to 4 are the tagged views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131298002, 5);
        sViewsWithIds.put(2131298165, 6);
        sViewsWithIds.put(2131297441, 7);
        sViewsWithIds.put(2131297248, 8);
    }
    /**
     * Slot 1 view, held here instead of being passed to super; it gets the visibility binding, the
     * icon binding and the gift-page click listener.
     */
    @NonNull
    private final com.airbnb.lottie.LottieAnimationView mboundView1;
    /**
     * Field suffixes do not equal source numbers: mCallback3 carries source 2 (dismiss tips),
     * mCallback1 source 1 (gift page) and mCallback2 source 3 (retry).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public MyplusFragmentNewHomeScenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-entry array, slots 0 to 8, from tags and
        // sViewsWithIds; sIncludes is null because this layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyplusFragmentNewHomeScenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching localFieldIds 0 to 3 in
        // onFieldChange; views go in the base constructor's order, not slot order, so slot 8 is
        // the fourth view passed.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.meizu.store.widget.LoadingView) bindings[7]
            , (com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Bound views carried tags so mapBindings could find them; once the slots are filled, the
        // tags are reset to null.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.backgroundImage.setTag(null);
        this.mboundView1 = (com.airbnb.lottie.LottieAnimationView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        mCallback3 = new ClickListenerImpl(this, 2);
        mCallback1 = new ClickListenerImpl(this, 1);
        mCallback2 = new ClickListenerImpl(this, 3);
        // Sets 0x40, which lies inside every mask in executeBindings (0x6f, 0x61, 0x6a, 0x64 and
        // 0x40), so the first pass reads every LiveData and attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: the single bit 0x40 is enough because every mask checked
            // in executeBindings contains it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including the all-ones field value that holds until
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setRetryAction((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (290 == variableId) {
            setViewModel((com.meizu.store.newhome2.home.HomeStoreSceneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRetryAction(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> RetryAction) {
        this.mRetryAction = RetryAction;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.meizu.store.newhome2.home.HomeStoreSceneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(290);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeGiftLiveData((androidx.lifecycle.LiveData<com.meizu.store.newhome2.bean.NewUserGiftData>) object, fieldId);
            case 2 :
                return onChangeLoadingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeGiftData((com.meizu.store.newhome2.bean.NewUserGiftData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> RefreshLiveData, int fieldId) {
        // Only field id 0, a whole-value change, sets the bit; any other id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGiftLiveData(androidx.lifecycle.LiveData<com.meizu.store.newhome2.bean.NewUserGiftData> GiftLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGiftData(com.meizu.store.newhome2.bean.NewUserGiftData GiftData, int fieldId) {
        // A change to one property of the current gift data is ignored; only a whole-object
        // notification (field 0) sets 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelRefreshLiveDataBooleanValueboolean0 = false;
        com.meizu.store.newhome2.bean.NewUserGiftData giftData = null;
        androidx.lifecycle.LiveData<com.meizu.store.newhome2.bean.NewUserGiftData> viewModelGiftLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshLiveData = null;
        boolean viewModelLoadingLiveDataBooleanValueboolean1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingLiveData = null;
        java.lang.String giftDataGiftInfoIconCount = null;
        boolean giftDataGiftInfoIconCountJavaLangObjectNull3 = false;
        boolean giftDataGiftInfoIconCountJavaLangObjectNull6 = false;
        com.meizu.store.bean.userpresent.NewUserGiftInfoBean giftDataGiftInfo = null;
        // The view model is read once, so a setViewModel call during the pass cannot mix values
        // from two models.
        com.meizu.store.newhome2.home.HomeStoreSceneViewModel viewModel = mViewModel;

        // 0x6f covers every bit except retryAction's 0x10; a pass caused only by the retry setter
        // skips all reads.
        if ((dirtyFlags & 0x6fL) != 0) {

            // 0x61 is initial pass, view model and refresh LiveData: the update-tips LiveData is
            // re-read only when one of these changed.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelRefreshLiveData = viewModel.getUpdateTipsLiveData();
                    }
                    // Registration happens even with null, which drops any observer left on slot 0
                    // from a previous view model.
                    updateLiveDataRegistration(0, viewModelRefreshLiveData);

                    if (viewModelRefreshLiveData != null) {
                        // safeUnbox turns a null Boolean into false, so a LiveData with no value
                        // yet gives false to setVisible.
                        viewModelRefreshLiveDataBooleanValueboolean0 = safeUnbox(viewModelRefreshLiveData.getValue());
                    }
            }
            // 0x6a is initial pass, view model, gift data and gift LiveData, so the icon is
            // recomputed when the LiveData emits or its current value reports a change.
            if ((dirtyFlags & 0x6aL) != 0) {

                    if (viewModel != null) {
                        viewModelGiftLiveData = viewModel.getNewUserGiftLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelGiftLiveData);

                    if (viewModelGiftLiveData != null) {
                        giftData = viewModelGiftLiveData.getValue();
                    }
                    // The current gift value is observed as slot 3, so notifications from that
                    // object itself reach onChangeGiftData.
                    updateRegistration(3, giftData);

                    if (giftData != null) {
                        giftDataGiftInfo = giftData.getGiftInfo();
                    }
                    // Example: a gift value whose getGiftInfo() returns null gives flag3 true and
                    // flag6 false, so the icon string stays null and loadIcon receives null.
                    giftDataGiftInfoIconCountJavaLangObjectNull3 = (giftDataGiftInfo) == (null);
                    giftDataGiftInfoIconCountJavaLangObjectNull6 = !giftDataGiftInfoIconCountJavaLangObjectNull3;
                if((dirtyFlags & 0x6aL) != 0) {
                    if(giftDataGiftInfoIconCountJavaLangObjectNull6) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // the icon is only bound when the gift info is present
                    giftDataGiftInfoIconCount = ((giftDataGiftInfoIconCountJavaLangObjectNull6) ? (giftDataGiftInfo.getIcon()) : null);
            }
            // 0x64 is initial pass, view model and the LiveData from getNewUserVisibleLiveData,
            // which sets the Lottie view's visibility.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        viewModelLoadingLiveData = viewModel.getNewUserVisibleLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingLiveData);

                    if (viewModelLoadingLiveData != null) {
                        viewModelLoadingLiveDataBooleanValueboolean1 = safeUnbox(viewModelLoadingLiveData.getValue());
                    }
            }
        }

        // All reads are done before any view is updated, so each view gets values gathered in the
        // same pass.
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.setVisible(this.contentLayout, viewModelRefreshLiveDataBooleanValueboolean0);
        }
        // Listeners are attached only on the initial pass; they keep nothing from the current
        // model and read mViewModel or mRetryAction when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setOnClick(this.backgroundImage, mCallback3);
            this.mboundView1.setOnClickListener(mCallback1);
            BindingAdapters.setOnClick(this.titleText, mCallback2);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setVisible(this.mboundView1, viewModelLoadingLiveDataBooleanValueboolean1);
        }
        // mboundView1 has separate masks for visibility (0x64) and icon (0x6a), so a gift change
        // reloads the icon without resetting visibility.
        if ((dirtyFlags & 0x6aL) != 0) {
            BindingAdapters.loadIcon(this.mboundView1, giftDataGiftInfoIconCount);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelGiftDataJavaLangObjectNull = false;
        com.meizu.store.newhome2.home.HomeStoreSceneViewModel viewModel = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> retryAction = null;
        com.meizu.store.newhome2.bean.NewUserGiftData viewModelGiftData = null;
        androidx.lifecycle.LiveData<com.meizu.store.newhome2.bean.NewUserGiftData> viewModelGiftLiveData = null;

        switch(sourceId) {
            case 1: {
                viewModel = mViewModel;

                if((viewModel) != null) {
                    viewModelGiftLiveData = viewModel.getNewUserGiftLiveData();
                    if (viewModelGiftLiveData != null) {
                        viewModelGiftData = viewModelGiftLiveData.getValue();
                    }

                    // The gift page opens only when the LiveData holds a value; the gift info
                    // passed on may still be null, because only the data object is checked.
                    viewModelGiftDataJavaLangObjectNull = (viewModelGiftData) != (null);

                    if(viewModelGiftDataJavaLangObjectNull) {

                        viewModel.openGiftPage(callbackArg_0, viewModelGiftData.getGiftInfo());
                    }
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;

                if((viewModel) != null) {
                    viewModel.dismissUpdateTips();
                }
                break;
            }
            case 3: {
                retryAction = mRetryAction;

                if(retryAction != null) {
                    retryAction.invoke();
                }
                break;
            }
        }
    }
    // Dirty flags: 0x1 refresh LiveData, 0x2 gift LiveData, 0x4 new-user visibility LiveData,
    // 0x8 gift data, 0x10 retryAction, 0x20 viewModel, 0x40 initial binding,
    // 0x80 / 0x100 gift info absent / present.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
