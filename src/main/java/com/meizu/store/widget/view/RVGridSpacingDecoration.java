/*
 * Gives grid cells side and top offsets from their adapter position. A single column gets no side
 * gaps, inner column edges get half of spacing, and the first row's top uses topSpacing instead of
 * spacing.
 */
package com.meizu.store.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RVGridSpacingDecoration extends RecyclerView.ItemDecoration {

	private int spanCount;
	private int spacing;
	private int topSpacing;

	public RVGridSpacingDecoration(int spanCount, int spacing, int spacingTop) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		//第一行间距
		this.topSpacing = spacingTop;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);//获取实际的item位置
		int len = parent.getAdapter().getItemCount();//获取所有item个数
		int mod = len % spanCount;
		int rows = len / spanCount;//获取所有行数
		if (spanCount == 1) {
			outRect.left = 0;
			outRect.right = 0;
		} else if (spanCount == 2) {
			if (position % spanCount == 0) {
				outRect.left = 0;
				outRect.right = spacing / 2;
			} else {
				outRect.left = spacing / 2;
				outRect.right = 0;
			}
		} else {
			if (position % spanCount == 0) {
				outRect.left = 0;
				outRect.right = spacing / 2;
			} else {
				outRect.left = spacing / 2;
				outRect.right = 0;
			}
			// For three or more columns the right gap is set again here. With spanCount 3 and
			// spacing 10, column 0 gets left 0 and right 5, column 1 gets left 5 and right 5, and
			// column 2 gets left 5 and right 0.
			if (position % spanCount == spanCount - 1) {
				outRect.right = 0;
			} else {
				outRect.right = spacing / 2;
			}
		}
		if (position / spanCount == 0) {
			outRect.top = topSpacing;
		} else {
			outRect.top = spacing;
		}
	}
}
