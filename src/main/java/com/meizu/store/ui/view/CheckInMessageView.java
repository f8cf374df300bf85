/*
 * A text view that paints a filled speech bubble behind its text, with a downward arrow under the
 * left fifth of its width. init reads the fill color, arrow size and padding from resources once.
 * onDraw rebuilds the outline from the current size on every draw.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meizu.store.R;

public class CheckInMessageView extends AppCompatTextView {
    private Path path;
    private Paint paint;
    private int arrowOffset;
    private int arrowHeight;

    public CheckInMessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckInMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.check_message_view_bg_color));
        arrowOffset = getResources().getDimensionPixelSize(R.dimen.check_message_view_arrow_offset);
        arrowHeight = getResources().getDimensionPixelSize(R.dimen.check_message_view_arrow_height);
        final int paddingLeft = getResources().getDimensionPixelSize(R.dimen.check_message_view_padding_left);
        final int paddingTop = getResources().getDimensionPixelSize(R.dimen.check_message_view_padding_top);
        final int paddingRight = getResources().getDimensionPixelSize(R.dimen.check_message_view_padding_right);
        final int paddingBottom = getResources().getDimensionPixelSize(R.dimen.check_message_view_padding_bottom);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onDetachedFromWindow() {
        setOnClickListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int width = getWidth();
        // The arrow's vertical side sits at one fifth of the width, so a width of 500 puts it at x
        // = 100.
        final int arrowStart = width / 5;
        // One Path is reused, so it is reset before each outline is traced.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        // The body stops arrowHeight above the bottom, which leaves that strip for the arrow tip.
        path.lineTo(width, height - arrowHeight);
        // With arrowOffset 20, the arrow base runs from x = 120 down to the tip at (100, height)
        // and back up to x = 100, which forms a right triangle.
        path.lineTo(arrowStart + arrowOffset, height - arrowHeight);
        path.lineTo(arrowStart, height);
        path.lineTo(arrowStart, height - arrowHeight);
        path.lineTo(0, height - arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        // The text goes over the bubble.
        super.onDraw(canvas);
    }
}
