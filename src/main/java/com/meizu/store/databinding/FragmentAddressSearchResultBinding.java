/*
 * Holds the loading view and the result RecyclerView of fragment_address_search_result. It
 * inflates that layout through ViewDataBinding.inflateInternal, which creates the matching
 * concrete binding and fills both fields through the protected constructor.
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
import com.meizu.store.widget.LoadingView;

/**
 * Typed references to the views of the place search result list. The constructor takes the views in field order.
 */
public abstract class FragmentAddressSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView resultList;

    /**
     * Subclasses pass the loading view first and the list second, the same order as their mapping
     * slots 1 and 2.
     */
    protected FragmentAddressSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoadingView loadingView
            , RecyclerView resultList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.resultList = resultList;
    }

    @NonNull
    public static FragmentAddressSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, and it is handed to the binding as it is.
        return ViewDataBinding.<FragmentAddressSearchResultBinding>inflateInternal(inflater, R.layout.fragment_address_search_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddressSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
