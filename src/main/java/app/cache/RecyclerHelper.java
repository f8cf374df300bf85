package app.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHelper {

    /**
     * Lists whose rows are rebound in place: no change animations, so rows don't flash.
     */
    public static void configure(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
        }
    }

    public static void init(RecyclerView recyclerView) {
        configure(recyclerView);
    }

    /**
     * Hides the status and navigation bars (immersive) or shows them again.
     */
    public static void setImmersive(Activity activity, boolean immersive) {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (immersive) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * Sets the view's height to the large-font dimension when the font scale is large (1.6 and
     * more, as FontScale.isLargeFont), else to the normal one.
     */
    public static void setScaledSize(View view, int largeFontHeightRes, int normalHeightRes, float fontScale) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = view.getResources().getDimensionPixelSize(
                fontScale >= 1.6f ? largeFontHeightRes : normalHeightRes);
        view.setLayoutParams(params);
    }

    public static void scaleViewSize(View view, int largeFontHeightRes, int normalHeightRes, float fontScale) {
        setScaledSize(view, largeFontHeightRes, normalHeightRes, fontScale);
    }
}
