package app.cache;

import android.util.TypedValue;
import android.widget.TextView;

import com.meizu.store.application.MApplication;

/**
 * Text sizes in pixels, given for a 1080px wide screen and scaled to the width at hand.
 */
public class TextSizeUtil {

    private static final float DESIGN_WIDTH = 1080f;

    public static float scaleSize(float designPx, int width) {
        return designPx * width / DESIGN_WIDTH;
    }

    /**
     * A size for a grid cell: given for two columns, scaled to the screen and the column count.
     */
    public static float adaptiveTextSize(float designPx, int columnCount) {
        int width = MApplication.getApp().getResources().getDisplayMetrics().widthPixels;
        return scaleSize(designPx, width) * 2f / Math.max(1, columnCount);
    }

    /**
     * Sizes the views for a cell of spanWidth pixels, given for half of the design width.
     */
    public static void adaptTextSize(int spanWidth, float designPx, TextView... views) {
        float size = designPx * spanWidth / (DESIGN_WIDTH / 2);
        for (TextView view : views) {
            if (view != null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    /**
     * Sets the views' text size: designPx, given for the design width, scaled to width.
     */
    public static void adjustTextSize(int width, int designPx, TextView... views) {
        float size = scaleSize(designPx, width);
        for (TextView view : views) {
            if (view != null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
