/*
 * Paints a filled anti-aliased circle behind a RelativeLayout's children. setColor and setAlhpa
 * change the shared colour fields and invalidate, and onDraw rebuilds the paint from those fields
 * on each pass.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CircleRelativeLayout extends RelativeLayout {

	private Paint paint = new Paint();
	private int color;
	private int alpha;
	private int[] colorComponents;


	public CircleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
		// A ViewGroup skips onDraw by default, so without this call the circle would never be
		// painted.
		setWillNotDraw(false);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		color = 0x0;
		alpha = 255;
		updateColorComponents();
	}

	public final void updateColorComponents() {
		// For example, 0x336699 splits into 0x33, 0x66 and 0x99; any top byte is ignored because
		// alpha has its own field.
		colorComponents = new int[] {
				(color & 0xFF0000) >> 16,
				(color & 0x00FF00) >> 8,
				color & 0x0000FF };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		paint.setARGB(alpha, colorComponents[0], colorComponents[1], colorComponents[2]);
		paint.setAntiAlias(true);
		canvas.drawCircle(width/2, width/2, width/2, paint);
		super.onDraw(canvas);
	}

	public void setAlhpa(int num) {
		alpha = num;
		invalidate();
	}

	public final void setColor(int genericValue) {
		color = genericValue;
		updateColorComponents();
		invalidate();
	}
}
