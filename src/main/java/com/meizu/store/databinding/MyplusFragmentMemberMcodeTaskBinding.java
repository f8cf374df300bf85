/*
 * Gives a page of tasks typed access to its one list view and inflates the page's layout with the
 * default binding component. The one-argument form passes no parent and does not attach.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.meizu.store.R;

/**
 * Typed references to the views of a page of M value tasks. The constructor takes the views in field order.
 */
public abstract class MyplusFragmentMemberMcodeTaskBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The list view is the only view passed in, and it is stored as given.
     */
    protected MyplusFragmentMemberMcodeTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static MyplusFragmentMemberMcodeTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the root only supplies layout params and
        // the view stays unattached.
        return ViewDataBinding.<MyplusFragmentMemberMcodeTaskBinding>inflateInternal(inflater, R.layout.myplus_fragment_member_mcode_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyplusFragmentMemberMcodeTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
