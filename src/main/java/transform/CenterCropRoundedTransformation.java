/*
 * A Glide bitmap transformation: transform center-crops the source to the requested size and
 * paints the crop through a clamped shader as a rounded rectangle on a pooled ARGB_8888 bitmap.
 * Radius and margin are the only state, and equals, hashCode and updateDiskCacheKey all derive
 * from them so Glide's caches tell instances apart.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the picture to the target's shape from its centre, then rounds its corners by radius
 * pixels, inset by margin pixels from the edges.
 */
public class CenterCropRoundedTransformation extends BitmapTransformation {

    private static final String ID = "transform.CenterCropRoundedTransformation";

    private final int radius;
    private final int margin;

    public CenterCropRoundedTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader maps pixels one to one, so the margin band is cut away, not scaled into: a
        // 200x100 crop with margin 8 and radius 12 keeps x 8..192, y 8..92 with 12-pixel corners.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        // centerCrop can hand back the source itself; only a separate intermediate goes back to
        // the pool.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundedTransformation
                && ((CenterCropRoundedTransformation) o).radius == radius
                && ((CenterCropRoundedTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + margin;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Example key for radius 12, margin 8: ID + "12_8"; the "_" keeps radius 1, margin 28
        // apart from it.
        messageDigest.update((ID + radius + "_" + margin).getBytes(Charset.forName("UTF-8")));
    }
}
