/*
 * Holds the view references of the goods rank row without binding any data to them. A static id
 * map lets mapBindings find three views by resource id, in addition to the four LinearLayouts it
 * finds through their tags. The constructor assigns those three views to viewFirst, viewSecond and
 * viewThird. The setters only keep their values, and executeBindings just clears the pending
 * flags.
 */
package com.meizu.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.GoodsItemBean;

import java.util.List;

import app.newhome.action.ItemActionListener;

public class HomeItemRankLayoutBindingImpl extends HomeItemRankLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps container_third, container_second and container_fourth to array slots 4, 5 and 6, after
     * the four tagged LinearLayouts in slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;

    static {
        sViewsWithIds.put(R.id.container_third, 4);
        sViewsWithIds.put(R.id.container_second, 5);
        sViewsWithIds.put(R.id.container_fourth, 6);
    }

    public HomeItemRankLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 must cover the four tagged views plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeItemRankLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the slots in the map above, viewFirst is the container_second view, viewSecond
        // is container_third and viewThird is container_fourth.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[4]
            , (View) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set only here. Because the setters mark no bits, hasPendingBindings reports true
                // only until the first executeBindings clears this value.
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
        if (25 == variableId) {
            setListener((ItemActionListener) variable);
        }
        else if (202 == variableId) {
            setPosition((Integer) variable);
        }
        else if (125 == variableId) {
            setIndex((Integer) variable);
        }
        else if (126 == variableId) {
            // The cast to a list of GoodsItemBean is unchecked, so a list holding other element
            // types is not caught at this point.
            setItems((List<GoodsItemBean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ItemActionListener Listener) {
        // Stores the value only, with no dirty bit, no property notification and no rebind
        // request, as do the other three setters.
        this.mListener = Listener;
    }
    @Override
    public void setItems(@Nullable List<GoodsItemBean> Items) {
        this.mItems = Items;
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing is bound in this layout, so only the pending flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
