/*
 * Exposes the single WebView of R.layout.activity_choose_address as a final field set by a
 * subclass through the protected constructor. Both inflate methods go through inflateInternal with
 * the default binding component. The one-argument form inflates without a parent and without
 * attaching.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.meizu.store.R;

/**
 * Typed references to the views of the address choosing screen. The constructor takes the views in field order.
 */
public abstract class ActivityChooseAddressBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    protected ActivityChooseAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityChooseAddressBinding>inflateInternal(inflater, R.layout.activity_choose_address, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a null parent means the root's own layout parameters are not applied, so callers
     * that need them should use the three-argument form with a real parent.
     */
    @NonNull
    public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
