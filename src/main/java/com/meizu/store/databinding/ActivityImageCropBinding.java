/*
 * Holds the three text views and the CropImageView of R.layout.activity_image_crop as final
 * fields, filled once by a subclass. The two inflate methods differ only in the parent: the
 * three-argument form takes a parent and an attach flag, and the other passes null and false. Both
 * use the default binding component.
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
import com.canhub.cropper.CropImageView;
import com.meizu.store.R;

/**
 * Typed references to the views of the image crop screen. The constructor takes the views in field order.
 */
public abstract class ActivityImageCropBinding extends ViewDataBinding {
    @NonNull
    public final TextView cropDescription;
    @NonNull
    public final TextView cropPreview;
    @NonNull
    public final TextView cropTitle;
    /**
     * The crop view is the com.canhub.cropper CropImageView, so the layout's crop_view must be of
     * that type or the cast in the subclass throws when binding.
     */
    @NonNull
    public final CropImageView cropView;

    protected ActivityImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cropDescription
            , TextView cropPreview
            , TextView cropTitle
            , CropImageView cropView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropDescription = cropDescription;
        this.cropPreview = cropPreview;
        this.cropTitle = cropTitle;
        this.cropView = cropView;
    }

    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityImageCropBinding>inflateInternal(inflater, R.layout.activity_image_crop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
