/*
 * Draws a rectangular outline in a configurable color around the text view's bounds, then the
 * normal text on top. Width and color only take effect on the next draw.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class BorderTextView extends AppCompatTextView {

    /**
     * Used only to move the right and bottom lines inward. The paint's stroke width is never set,
     * so each line is drawn at the paint's default hairline width.
     */
    private int strokeWidth = 1;
    private int strokeColor = Color.RED;

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A fresh paint on every draw, carrying only the stroke color.
        Paint paint = new Paint();
        paint.setColor(strokeColor);

        // 上
        canvas.drawLine(0, 0, getWidth() - strokeWidth, 0, paint);
        // 左
        canvas.drawLine(0, 0, 0, getHeight() - strokeWidth, paint);
        // 右
        canvas.drawLine(getWidth() - strokeWidth, 0, getWidth() - strokeWidth, getHeight() - strokeWidth, paint);
        // 下
        canvas.drawLine(0, getHeight() - strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, paint);

        // The text is drawn after the border so it paints over the lines. With width 100 and
        // strokeWidth 1, the right line sits at x = 99.
        super.onDraw(canvas);
    }
}
