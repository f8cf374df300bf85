/*
 * Binds the new-scene layout to a StoreSceneViewModel. The tips-visibility LiveData decides the
 * visibility of the inner ConstraintLayout, and a click on the bottom image asks the view model to
 * dismiss update tips. The setter and the LiveData callback OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits and applies only the bindings they cover. The
 * constructor ends with invalidateAll so the first pass attaches the listener and reads the
 * LiveData.
 */
package com.meizu.store.databinding;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyplusFragmentNewSceneBindingImpl extends MyplusFragmentNewSceneBinding implements ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 7 hold views found only by id; slots 0 to 2 are the tagged views whose tags
        // the constructor clears.
        sViewsWithIds.put(2131298002, 3);
        sViewsWithIds.put(2131298052, 4);
        sViewsWithIds.put(2131297441, 5);
        sViewsWithIds.put(2131297248, 6);
        sViewsWithIds.put(2131298857, 7);
    }
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The only listener, with source 1; the click handler does not check sourceId because no other
     * source exists.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MyplusFragmentNewSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots, 0 to 7; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyplusFragmentNewSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the tips LiveData at id 0; views go in the base
        // constructor's order, so bindings[6] becomes imageTop and bindings[2] becomes
        // imageBottom.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.meizu.store.widget.LoadingView) bindings[5]
            , (com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.imageBottom.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks, 0x7 and 0x4, so the first pass both reads the LiveData and
            // attaches the listener.
            mDirtyFlags = 0x4L;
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
        // Only id 290 is accepted; any other id returns false.
        if (290 == variableId) {
            setViewModel((com.meizu.newstore.scene.StoreSceneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.meizu.newstore.scene.StoreSceneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside 0x7, so a new model makes the next pass call getTipsVisible again
            // and move the observer onto the returned LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(290);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // Only a whole-value change (field 0) sets 0x1; other field ids return false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelTipsVisibleBooleanValueboolean0 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTipsVisible = null;
        com.meizu.newstore.scene.StoreSceneViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so any pending change re-reads the LiveData; for example,
        // setViewModel alone gives 0x2 & 0x7 = 0x2.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        viewModelTipsVisible = viewModel.getTipsVisible();
                    }
                    // Registering null drops the observer kept from an earlier view model.
                    updateLiveDataRegistration(0, viewModelTipsVisible);

                    if (viewModelTipsVisible != null) {
                        // safeUnbox maps a null Boolean to false, so no value yet passes false to
                        // setVisible.
                        viewModelTipsVisibleBooleanValueboolean0 = safeUnbox(viewModelTipsVisible.getValue());
                    }
        }
        // The listener is attached only on the initial pass; it reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setOnClick(this.imageBottom, mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setVisible(this.rootLayout, viewModelTipsVisibleBooleanValueboolean0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.meizu.newstore.scene.StoreSceneViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // If no view model is set when the click happens, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.dismissUpdateTips();
        }
    }
    // Dirty flags: 0x1 tips visibility LiveData, 0x2 viewModel, 0x4 initial binding.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
