/*
 * An image view that resets its layout height to keep the image's aspect ratio when an image is
 * set. Bitmaps are scaled to the view's current width and drawables to the full screen width, and
 * both paths then request a new layout.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * <pre>
 *     desc   : ImageView，允许内容全部显示，高度根据图片实际比例自适应
 * </pre>
 */

public class ScaleImageView extends AppCompatImageView {

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Before the first layout the width is 0, so the height is left unchanged and the ratio is
		// not applied.
		if (bm == null || getWidth() == 0) {
			return;
		}
		float scale = getWidth() * 1.0f / bm.getWidth();
		getLayoutParams().height = (int) (bm.getHeight() * scale);
		requestLayout();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (drawable == null || getLayoutParams() == null) {
			return;
		}
		float scale = (float) getResources().getDisplayMetrics().widthPixels / drawable.getIntrinsicWidth();
		getLayoutParams().height = (int) (drawable.getIntrinsicHeight() * scale);
		requestLayout();
	}
}
