/*
 * Lets XML cap a ScrollView's height: the constructor reads one dimension once, and onMeasure then
 * measures against it as an AT_MOST limit, so shorter content still wraps.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meizu.store.R;

public class AutoFitScrollView extends ScrollView {

	private float maxHeight = 0f;

	public AutoFitScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AutoFitScrollView);
		maxHeight = a.getDimension(0, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A cap of 1 px or less, including the default 0 when the attribute is unset, keeps the
		// parent's height spec unchanged.
		if (maxHeight > 1F) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) maxHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
