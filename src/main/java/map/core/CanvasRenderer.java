/*
 * Draws CanvasDrawable objects onto a Bitmap through a Canvas built in setBitmap. The matrix is
 * saved and restored around each draw.
 */
package map.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 轻量级的绘图器,依赖于 android 相关 Api,提供绘图相关的操作
 *
 */
class CanvasRenderer {
    private Bitmap bitmap = null;
    private Bitmap.Config config = null;
    private Canvas canvas = null;

    public CanvasRenderer(Bitmap.Config config) {
        this.config = config;
    }

    /**
     * Needs setBitmap first, because canvas stays null until then.
     */
    public void draw(CanvasDrawable drawable) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        drawable.draw(canvas);
        canvas.restore();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        canvas = new Canvas(this.bitmap);
    }
}
