/*
 * Draws a short string centred in white on a black oval that fills the view, as used for the
 * countdown digits. Each constructor sets up the two paints. setText swaps the string only when it
 * differs and then asks for a new layout and a redraw. onDraw measures the text on every draw so
 * it can centre it vertically.
 */
package com.meizu.store.home.page.floor.flashsale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.store.R;

public class RoundBackgroundTextView extends View {

    /**
     * Starts empty and can never become null, because setText rejects null. The equals check in
     * setText depends on that.
     */
    private String text = "";

    private final Paint textPaint = new Paint();
    private final Paint circlePaint = new Paint();

    private final RectF circleRect = new RectF();
    private final Rect textBounds = new Rect();

    public RoundBackgroundTextView(Context context) {
        super(context);
        initPaints();
    }

    public RoundBackgroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundBackgroundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public RoundBackgroundTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is read from the font_s dimension in pixels, once, at construction.
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_s));

        circlePaint.setColor(Color.BLACK);
        circlePaint.setAntiAlias(true);
    }

    /**
     * Returns this view so that calls can be chained.
     */
    public RoundBackgroundTextView setText(String text) {
        if (text == null) {
            // Null is rejected with an exception rather than clearing the text.
            throw new NullPointerException("text can't be null");
        }
        if (!this.text.equals(text)) {
            this.text = text;
            // Identical text, as repeated on most countdown ticks, triggers no layout pass and no
            // redraw. A new text is redrawn even when the view keeps its size.
            requestLayout();
            invalidate();
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are measured on every draw because the text may have changed since the last
        // one.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        circleRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The oval spans the full measured size, so it is a circle only when width and height are
        // equal.
        canvas.drawOval(circleRect, circlePaint);
        // x is the centre because the text paint is centre-aligned. The baseline is (height + text
        // height) / 2 in integer division: a height of 40 and a text height of 20 put the baseline
        // at 30, so the glyphs span roughly 10 to 30.
        canvas.drawText(text, getMeasuredWidth() / 2, (getMeasuredHeight() + textBounds.height()) / 2, textPaint);
    }

}
