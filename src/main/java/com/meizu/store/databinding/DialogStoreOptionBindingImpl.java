/*
 * Gives DataBindingUtil a binding for the store option dialog whose whole state is one dirty flag.
 * invalidateAll sets the flag, executeBindings clears it, and hasPendingBindings just reads it.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data binding of this layout for DataBindingUtil. The screen itself finds its views through
 * DialogStoreOptionBinding, so this binding has no variables and binds nothing.
 */
public class DialogStoreOptionBindingImpl extends ViewDataBinding {
    /**
     * -1L makes hasPendingBindings true from the start, and the constructor's invalidateAll then
     * narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogStoreOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
