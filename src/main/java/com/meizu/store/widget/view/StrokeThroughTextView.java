/*
 * A text view that draws a horizontal line across its full width, just below the vertical middle,
 * after the text is drawn. The line's colour is set through setStrokeThroughColor.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeThroughTextView extends AppCompatTextView {

  private Paint strokePaint = new Paint();
  private int strokeColor;

  public StrokeThroughTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawLine(0, getMeasuredHeight() / 2 + 1, getMeasuredWidth(),
        getMeasuredHeight() / 2 + 1, strokePaint);
  }

  public void setStrokeThroughColor(int strokeColor) {
    // A call with the current colour does nothing.
    if (this.strokeColor != strokeColor) {
      this.strokeColor = strokeColor;
      strokePaint.setColor(strokeColor);
      requestLayout();
    }
  }
}
