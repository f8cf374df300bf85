/*
 * Holds the two check boxes and two containers of R.layout.activity_app_service_mode as final
 * fields, filled once by a subclass through the protected constructor. Both inflate methods
 * inflate that layout through inflateInternal with the default binding component. The one-argument
 * form passes a null parent and does not attach.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.meizu.store.R;

/**
 * Typed references to the views of the service mode screen. The constructor takes the views in field order.
 */
public abstract class ActivityAppServiceModeBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final LinearLayout firstContainer;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final LinearLayout secondContainer;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding before storing
     * each view. The Impl class passes 0 for the count because nothing in this layout is observed.
     */
    protected ActivityAppServiceModeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox firstCheckBox
            , LinearLayout firstContainer
            , CheckBox secondCheckBox
            , LinearLayout secondContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.firstContainer = firstContainer;
        this.secondCheckBox = secondCheckBox;
        this.secondContainer = secondContainer;
    }

    @NonNull
    public static ActivityAppServiceModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAppServiceModeBinding>inflateInternal(inflater, R.layout.activity_app_service_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent the inflater has nothing to resolve the root's own layout parameters
     * against, so they are not applied and the caller must place the root view itself.
     */
    @NonNull
    public static ActivityAppServiceModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
