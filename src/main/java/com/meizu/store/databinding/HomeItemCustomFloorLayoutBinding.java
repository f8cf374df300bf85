/*
 * Declares the base for a custom floor binding: a RecyclerView taken from the inflated layout and
 * a bindable floor list bean. The generated subclass implements the setter, and a getter returns
 * the last stored value.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.newhome.home.model.bean.CustomFloorListBean;

public abstract class HomeItemCustomFloorLayoutBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the subclass's binding array and never replaced.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * getFloorList returns whatever was last stored here, including null.
     */
    @Bindable
    protected CustomFloorListBean floorList;

    protected HomeItemCustomFloorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setFloorList(@Nullable CustomFloorListBean floorList);

    @Nullable
    public CustomFloorListBean getFloorList() {
        return floorList;
    }
}
