/*
 * Callback that paints itself onto a Canvas supplied by CanvasRenderer.
 */
package map.core;

import android.graphics.Canvas;

/**
 * 绘图接口
 *
 */
interface CanvasDrawable {
    void draw(Canvas canvas);
}
