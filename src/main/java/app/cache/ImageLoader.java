/*
 * Loads remote images into views and Picasso targets through one shared, lazily built Picasso
 * instance that every load method reaches via getPicasso. Each load method returns at once on a
 * blank URL, rewrites the URL with normalizeUrl, adds its own mix of placeholder, fade, fit,
 * resize or transformation, and starts the request. getPicasso builds the instance from the
 * Application under double-checked locking and changes a static Picasso setting by reflection.
 * destroy detaches the instance and shuts it down on a background scheduler, so the next load
 * builds a new one. Several methods only forward to another loader with the same settings.
 */
package app.cache;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.meizu.store.application.MApplication;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.lang.reflect.Field;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import transform.RadiusTransformation;
import schedulers.SchedulerProvider;
import base.util.UrlUtils;

/**
 * 外部调用的对外层
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    /**
     * Package-private accessor, so other classes in app.cache can log under the same tag.
     */
    static String getTag() {
        return TAG;
    }

    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        return UrlUtils.INSTANCE.normalize(url);
    }

    // should not leak activity
    @SuppressLint("StaticFieldLeak")
    private static volatile Picasso picasso = null;

    /**
     * Safe to call more than once: a second call finds the field already null and does nothing.
     * Loads started after this build a fresh instance through getPicasso.
     */
    public static void destroy() {
        Logger.logInfoTagged(TAG, "destroy");
        final Picasso current;
        // The field is read and cleared under the same lock that getPicasso uses, so a concurrent
        // first load either gets the old instance before it is cleared or builds a new one.
        synchronized (ImageLoader.class) {
            current = picasso;
            picasso = null;
        }
        if (current != null) {
            // The empty Observable only serves to run the doOnSubscribe action on the background
            // scheduler. shutdown therefore runs off the caller's thread and outside the lock. Any
            // exception it throws is logged at debug level and goes no further.
            Observable
                .empty()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        try {
                            Logger.logInfoTagged(TAG, "shutdown picasso");
                            current.shutdown();
                        } catch (Exception e) {
                            Logger.logDebug(e);
                        }
                    }
                })
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe();
        }
    }

    /**
     * Null, "" and whitespace-only text such as "  " count as blank, because trim leaves a
     * zero-length string.
     */
    private static boolean isBlank(String text) {
        if (text == null || text.trim().length() == 0) {
            return true;
        }
        return false;
    }
    // 常规，带默认占位
    public static void loadDefault(String url, ImageView target) {
        // Passes the same placeholder resource id that the other default-placeholder loaders use.
        ImageLoader.loadWithPlaceholder(url, target, 2131099947);
    }
    // 常规，带指定占位
    public static void loadWithPlaceholder(String url, ImageView target, int placeholderImgResId) {
        // A blank URL returns before Picasso is touched, so the view keeps whatever it was already
        // showing.
        if (isBlank(url)) {
            return;
        }
        getPicasso().load(normalizeUrl(url))
                .placeholder(placeholderImgResId)
                .into(target);
    }
    /**
     * Double-checked locking: the unlocked read of the volatile field serves every call after the
     * first, and the second read inside the lock keeps two threads from each building an instance.
     * The local variable avoids a second volatile read on the fast path.
     */
    public static Picasso getPicasso() {
        Picasso result = picasso;
        if (result == null) {
            synchronized (ImageLoader.class) {
                result = picasso;
                if (result == null) {
                    // Built from the Application rather than a caller's context, so the static
                    // instance does not hold an Activity.
                    Application app = MApplication.getApp();
                    result = new Picasso.Builder(app)
                            .build();
                    picasso = result;
                    // Runs once for each newly built instance, still inside the lock, after the
                    // field has been assigned.
                    applyLeakWorkaround();
                }
            }
        }
        return result;
    }

    /**
     * fit scales the image to the view's laid-out size, so this only works with an ImageView
     * target. noFade shows the result without Picasso's fade-in.
     */
    public static void loadNoFade(String url, ImageView target) {
        if (isBlank(url)) {
            return;
        }
        getPicasso().load(normalizeUrl(url))
                .noFade()
                .fit()
                .placeholder(2131099947)
                .into(target);
    }
    // 带默认占位，可选附加变换
    public static void loadWithTransformation(String url, ImageView target, Transformation transform) {
        if (isBlank(url)) {
            return;
        }
        // The branch keeps a null transformation from ever being passed to transform. A null
        // simply loads the image untransformed.
        if (transform != null) {
            getPicasso().load(normalizeUrl(url))
                    .placeholder(2131099947)
                    .transform(transform)
                    .into(target);
        } else {
            getPicasso().load(normalizeUrl(url))
                    .placeholder(2131099947)
                    .into(target);
        }
    }
    // 带默认占位的圆角图
    public static void loadRounded(String url, ImageView target, final int radiusDp) {
        if (isBlank(url)) {
            return;
        }
        getPicasso().load(normalizeUrl(url))
                .noFade()
                .fit()
                .placeholder(2131099947)
                .transform(new RadiusTransformation(radiusDp))
                .into(target);
    }


    // 四边各裁掉 6dp，图片不够大时对应方向不裁
    public static void loadCropped(String url, ImageView target) {
        if (isBlank(url)) {
            return;
        }
        getPicasso().load(normalizeUrl(url))
                .noFade()
                .fit()
                .transform(new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap source) {
                        int width = source.getWidth();
                        int height = source.getHeight();
                        int offset = DensityUtil.dpToPx(6, MApplication.getApp());
                        Bitmap result = Bitmap.createBitmap(source,
                                width > 2 * offset ? offset : 0,
                                height > 2 * offset ? offset : 0,
                                width > 2 * offset ? width - 2 * offset : width,
                                height > 2 * offset ? height - 2 * offset : height);
                        // Picasso expects a transformation that returns a new bitmap to recycle
                        // its input. createBitmap can hand back the source itself when nothing is
                        // cropped, and that bitmap must not be recycled.
                        if (result != source) {
                            source.recycle();
                        }
                        return result;
                    }

                    @Override
                    public String key() {
                        // The key becomes part of Picasso's cache key. A constant is enough
                        // because the crop depends only on the device density.
                        return "crop";
                    }
                }).into(target);
    }
    // 带默认占位
    public static void loadWithFixedPlaceholder(String url, ImageView target) {
        if (isBlank(url)) {
            return;
        }
        getPicasso().load(normalizeUrl(url))
                .placeholder(2131099947)
                .into(target);
    }
    // 带默认占位
    public static void load(String url, ImageView target) {
        loadWithFixedPlaceholder(url, target);
    }

    public static void loadImage(String url, ImageView target) {
        loadWithFixedPlaceholder(url, target);
    }

    public static void displayImage(String url, ImageView target) {
        loadWithFixedPlaceholder(url, target);
    }

    // 带默认占位，加载结束时回调
    public static void load(String url, ImageView target, Callback callback) {
        if (isBlank(url)) {
            return;
        }
        getPicasso().load(normalizeUrl(url))
                .placeholder(2131099947)
                .into(target, callback);
    }

    // 指定占位；宽高为正时按宽高缩放
    public static void load(Context context, ImageView target, int width, int height, String url,
                            int placeholderResId, Callback callback) {
        if (target == null || isBlank(url)) {
            return;
        }
        RequestCreator request = getPicasso().load(normalizeUrl(url)).placeholder(placeholderResId);
        if (width > 0 && height > 0) {
            request.resize(width, height).centerCrop();
        }
        request.into(target, callback);
    }

    /**
     * Picasso keeps only a weak reference to a Target, so the caller must hold the target strongly
     * until it is called back.
     */
    public static void loadTarget(String url, Target target, int placeholderResId) {
        if (isBlank(url)) {
            return;
        }
        getPicasso().load(normalizeUrl(url))
                .placeholder(placeholderResId)
                .into(target);
    }

    // 无占位
    public static void loadPlain(String url, ImageView target) {
        if (isBlank(url)) {
            return;
        }
        getPicasso().load(normalizeUrl(url))
                .into(target);
    }

    @SuppressLint("ObsoleteSdkInt")
    private static void applyLeakWorkaround() {
        disableThreadLeakCleaning();
    }

    // 通过反射把 Picasso 的线程泄漏清理间隔改为一天
    private static void disableThreadLeakCleaning() {
        try {
            Class<?> utils = Class.forName("com.squareup.picasso.Utils");
            Field field = utils.getDeclaredField("THREAD_LEAK_CLEANING_MS");
            field.setAccessible(true);

            final int ONE_DAY = 60 * 1000 * 60 * 24;
            // The null receiver is used because the field is static.
            field.setInt(null, ONE_DAY);
        } catch (Throwable t) {
            // 失败时忽略
        }
    }

    // 角标图，无占位
    public static void loadActiveImage(String url, ImageView target) {
        loadPlain(url, target);
    }

    // 小卡片商品图
    public static void loadMiniImage(String url, ImageView target) {
        loadNoFade(url, target);
    }

    // 指定占位和变换；宽高为正时按宽高缩放
    public static void load(Context context, ImageView target, int width, int height, String url,
                            int placeholderResId, Transformation transform) {
        if (target == null || isBlank(url)) {
            return;
        }
        RequestCreator request = getPicasso().load(normalizeUrl(url)).placeholder(placeholderResId).transform(transform);
        if (width > 0 && height > 0) {
            request.resize(width, height).centerCrop();
        }
        request.into(target);
    }
}
