/*
 * Holds the three option text views of the dialog_address_image_option layout and inflates that
 * layout through ViewDataBinding.inflateInternal, which creates the matching concrete binding and
 * fills these fields through the protected constructor. The three-argument inflate does the work,
 * and the one-argument form inflates with no parent and no attachment, so the caller adds the root
 * view itself.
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
 * Typed references to the views of the address image option dialog. The constructor takes the views in field order.
 */
public abstract class DialogAddressImageOptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstOption;
    @NonNull
    public final TextView secondOption;
    @NonNull
    public final TextView thirdOption;

    protected DialogAddressImageOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstOption
            , TextView secondOption
            , TextView thirdOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @NonNull
    public static DialogAddressImageOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() supplies the component passed on to the binding
        // constructor, and it may be null when none has been set.
        return ViewDataBinding.<DialogAddressImageOptionBinding>inflateInternal(inflater, R.layout.dialog_address_image_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddressImageOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
