package image;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One page of the image viewer: the whole image, fitted and centred in the page.
 */
public class ImageItemView extends AppCompatImageView {

    public ImageItemView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
