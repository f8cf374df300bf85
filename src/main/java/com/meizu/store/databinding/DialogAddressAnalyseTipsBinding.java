/*
 * Exposes the label and text views of R.layout.dialog_address_analyse_tips as final fields, filled
 * once by a subclass through the protected constructor. Both inflate methods inflate the layout
 * through inflateInternal with the default binding component. The shorter one inflates without a
 * parent.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.meizu.store.R;

/**
 * Typed references to the views of the address analyse tips dialog. The constructor takes the views in field order.
 */
public abstract class DialogAddressAnalyseTipsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tipsLabel;
    @NonNull
    public final TextView tipsText;

    /**
     * tipsLabel and tipsText share a type, so swapping the two arguments would still compile but
     * put each view in the other field.
     */
    protected DialogAddressAnalyseTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tipsLabel
            , TextView tipsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipsLabel = tipsLabel;
        this.tipsText = tipsText;
    }

    @NonNull
    public static DialogAddressAnalyseTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogAddressAnalyseTipsBinding>inflateInternal(inflater, R.layout.dialog_address_analyse_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddressAnalyseTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
