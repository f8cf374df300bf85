/*
 * Static helpers that put item data onto views: Glide image loads (plain, centre-cropped with
 * rounded corners, or as a GIF), Lottie icons from a URL, visibility, click listeners, background
 * colour, selection state, height, start margin and panel offset or alpha. Every image alias
 * forwards to a plain or a four-radius loadImage, so those two decide how all image bindings
 * behave. The nested RoundedCornersTransformation is a Glide BitmapTransformation whose equality,
 * hash and disk cache key all depend on its radius, so Glide caches each radius separately.
 */
package adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Static adapters the binding classes call to put item data on their views.
 */
public class BindingAdapters {
    /**
     * Upper bound for setPanelAlpha, which clamps the scroll offset into 0..SCROLL_ALPHA_MAX, the
     * full opacity range of View.setAlpha.
     */
    private static final float SCROLL_ALPHA_MAX = 1f;

    public static void loadImage(ImageView view, String url) {
        // A null or empty URL clears the image instead of loading one, so a reused view does not
        // keep showing the previous item's picture.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) replaces any
        // earlier Glide request on the same view.
        Glide.with(view).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url, float radius) {
        // One radius is spread to all four corners, so radius 8 becomes 8, 8, 8, 8.
        loadImage(view, url, radius, radius, radius, radius);
    }

    /** Corner radii in the order top-left, top-right, bottom-right, bottom-left. */
    public static void loadImage(ImageView view, String url, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // CenterCrop runs before GranularRoundedCorners, so the corners are rounded on the cropped
        // bitmap and the crop cannot cut them away.
        Glide.with(view).load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft))
                .into(view);
    }

    /**
     * loadRoundImage, loadRoundedImage, loadImageWithRadius and bindImageWithRadius are other
     * names for the rounded loadImage overloads and behave exactly like them.
     */
    public static void loadRoundImage(ImageView view, String url, float radius) {
        loadImage(view, url, radius);
    }

    public static void loadRoundImage(ImageView view, String url, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        loadImage(view, url, topLeft, topRight, bottomRight, bottomLeft);
    }

    public static void loadRoundedImage(ImageView view, String url, float radius) {
        loadImage(view, url, radius);
    }

    public static void loadImageWithRadius(ImageView view, String url, float radius) {
        loadImage(view, url, radius);
    }

    public static void bindImageWithRadius(ImageView view, String url, float radius) {
        loadImage(view, url, radius);
    }

    /**
     * bindImage, loadGoodsImage, loadImageUrl and loadBackgroundImage all forward to the plain
     * loadImage, with no transformation.
     */
    public static void bindImage(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void loadGoodsImage(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void loadImageUrl(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void loadBackgroundImage(ImageView view, String url) {
        loadImage(view, url);
    }

    /** A typed image (image type 2) is an animated GIF. */
    public static void loadTypedImage(ImageView view, String url, boolean typed) {
        // A GIF load needs both the flag and a URL; otherwise loadImage runs, which also clears
        // the view when the URL is empty.
        if (typed && !TextUtils.isEmpty(url)) {
            Glide.with(view).asGif().load(url).into(view);
        } else {
            loadImage(view, url);
        }
    }

    public static void loadBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void loadIcon(LottieAnimationView view, String url) {
        // With an empty URL nothing is changed, so the view keeps whatever animation it already
        // had.
        if (!TextUtils.isEmpty(url)) {
            view.setAnimationFromUrl(url);
            view.playAnimation();
        }
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleWhen(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void showWhen(View view, boolean visible) {
        setVisible(view, visible);
    }

    /**
     * The four click binders here are identical; passing null clears the listener.
     */
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Sets a colour given as text, such as "#FF6A3D"; an empty or unreadable colour is left alone. */
    public static void setBackgroundColor(View view, String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            view.setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // not a colour
        }
    }

    /** Marks the item at selectedIndex as selected; -1 selects none. */
    public static void bindItemIndex(View view, int index, int selectedIndex) {
        // Selected exactly when the two indices match, so each item must be rebound when the
        // selection moves.
        view.setSelected(index == selectedIndex);
    }

    /** Sets the view's height in pixels. */
    public static void applyDimension(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The cast truncates, so 48.9 gives 48 px; a view without layout params is left
            // unchanged.
            params.height = (int) height;
            view.setLayoutParams(params);
        }
    }

    /** Indents a divider by the index of the page it belongs to. */
    public static void setDividerMargin(View view, int pageIndex) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMarginStart(pageIndex);
            view.setLayoutParams(params);
        }
    }

    public static void setPanelOffset(View view, float offset) {
        // Shifts the panel vertically without a new layout pass; positive values move it down.
        view.setTranslationY(offset);
    }

    public static void setPanelExpanded(View view, boolean expanded) {
        setVisible(view, expanded);
    }

    public static void setPanelAlpha(View view, float scrollOffset) {
        // Clamps to 0..1: an offset of 1.7 gives full opacity, -0.2 gives full transparency, and
        // 0.4 stays 0.4.
        view.setAlpha(Math.max(0f, Math.min(SCROLL_ALPHA_MAX, scrollOffset)));
    }

    /** Rounds all four corners of a bitmap by the given radius in pixels. */
    public static class RoundedCornersTransformation extends BitmapTransformation {
        /**
         * Fixed identifier combined with the radius in the hash and the disk key; changing it
         * makes earlier cached results of this transformation unreachable.
         */
        private static final String ID = "adapter.BindingAdapters.RoundedCornersTransformation";
        private final int radius;

        public RoundedCornersTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored; only the radius shapes the output.
            return TransformationUtils.roundedCorners(pool, toTransform, radius);
        }

        @Override
        public boolean equals(Object o) {
            // Instances with equal radii are equal, which lets Glide match memory cache entries.
            return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            // Mixes the ID with the radius, so radius 16 gives ID.hashCode() * 31 + 16, consistent
            // with equals.
            return ID.hashCode() * 31 + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
            // The disk key is the ID's UTF-8 bytes followed by the radius as four big-endian
            // bytes, so radius 16 and radius 17 are cached apart.
            messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
        }
    }
}
