/*
 * Gives typed access to the fifteen views of R.layout.dialog_address_analyse_result. A subclass
 * sets them once through the protected constructor, after ViewDataBinding receives the component,
 * root and observed-field count. For each of address, name, phone and region there is a
 * LinearLayout, an ImageView named with Check and a TextView; btnCancel, btnConfirm and tvTitle
 * complete the set. Both inflate methods use the default binding component.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.meizu.store.R;

/**
 * Typed references to the views of the address analyse result dialog. The constructor takes the views in field order.
 */
public abstract class DialogAddressAnalyseResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addressCheck;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout llRegion;
    @NonNull
    public final ImageView nameCheck;
    @NonNull
    public final ImageView phoneCheck;
    @NonNull
    public final ImageView regionCheck;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvRegion;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are alphabetical by field name, not grouped by name part, so a subclass must pass
     * views in exactly this order. Swapping two of the same type, such as tvName and tvPhone,
     * would compile but store each view in the other field.
     */
    protected DialogAddressAnalyseResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView addressCheck
            , TextView btnCancel
            , TextView btnConfirm
            , LinearLayout llAddress
            , LinearLayout llName
            , LinearLayout llPhone
            , LinearLayout llRegion
            , ImageView nameCheck
            , ImageView phoneCheck
            , ImageView regionCheck
            , TextView tvAddress
            , TextView tvName
            , TextView tvPhone
            , TextView tvRegion
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressCheck = addressCheck;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.llAddress = llAddress;
        this.llName = llName;
        this.llPhone = llPhone;
        this.llRegion = llRegion;
        this.nameCheck = nameCheck;
        this.phoneCheck = phoneCheck;
        this.regionCheck = regionCheck;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRegion = tvRegion;
        this.tvTitle = tvTitle;
    }

    /**
     * attachToRoot is passed through unchanged. With true the layout is added to root, which then
     * must not be null.
     */
    @NonNull
    public static DialogAddressAnalyseResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogAddressAnalyseResultBinding>inflateInternal(inflater, R.layout.dialog_address_analyse_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller decides where the root view goes.
     */
    @NonNull
    public static DialogAddressAnalyseResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
