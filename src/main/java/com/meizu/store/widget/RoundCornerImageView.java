/*
 * An image view that clips its drawing to a rounded rectangle with a separate radius for each
 * corner. Radii are read from attributes at construction, and any corner still at 0 takes the
 * shared default radius. onDraw rebuilds the clip from the current radii on every draw, and
 * setCornerRadius replaces all four.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.meizu.store.R;

public class RoundCornerImageView extends AppCompatImageView {

    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;
    private int defaultCornerRadius;

    /**
     * Held as fields and reset on each draw, so onDraw does not allocate them.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Applied to the canvas so the bitmap is filtered and the clip edge antialiased.
     */
    private final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG
            | Paint.ANTI_ALIAS_FLAG);

    public RoundCornerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
            // Attribute indices: 0 is the default, 2 top-left, 6 top-right, 5 bottom-right and 1
            // bottom-left.
            defaultCornerRadius = ta.getDimensionPixelOffset(0, 0);
            topLeftRadius = ta.getDimensionPixelOffset(2, 0);
            topRightRadius = ta.getDimensionPixelOffset(6, 0);
            bottomRightRadius = ta.getDimensionPixelOffset(5, 0);
            bottomLeftRadius = ta.getDimensionPixelOffset(1, 0);
            ta.recycle();
        }
        // 0 counts as unset, so with a default of 8 a corner left at 0 becomes 8; a square corner
        // cannot be set while the default is nonzero.
        if (topLeftRadius == 0) {
            topLeftRadius = defaultCornerRadius;
        }
        if (topRightRadius == 0) {
            topRightRadius = defaultCornerRadius;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = defaultCornerRadius;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = defaultCornerRadius;
        }
    }

    /**
     * Reports only the top-left radius, even when corners differ.
     */
    public int getCornerRadius() {
        return topLeftRadius;
    }

    public float getCornerRadiusFloat() {
        return topLeftRadius;
    }

    /**
     * invalidate is enough because radii change only drawing, not size.
     */
    public void setCornerRadius(int cornerRadius) {
        topLeftRadius = cornerRadius;
        topRightRadius = cornerRadius;
        bottomLeftRadius = cornerRadius;
        bottomRightRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        canvas.setDrawFilter(drawFilter);
        // The clip uses the measured size, so it covers the whole view including padding.
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        // addRoundRect takes an x and y radius per corner, clockwise from top-left; equal pairs
        // give circular arcs.
        float[] radius = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        path.addRoundRect(rect, radius, Path.Direction.CW);
        // The clip is set before super.onDraw so image pixels outside it are dropped; the
        // background, drawn by View.draw before onDraw, is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
