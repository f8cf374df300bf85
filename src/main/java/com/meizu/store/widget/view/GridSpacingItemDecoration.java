/*
 * Gives each grid cell spacing offsets based on its adapter position. Every cell gets a top gap,
 * the first column gets a double left gap, and only the last row gets a bottom gap.
 */
package com.meizu.store.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spanCount;
	private int spacing;

	// GridLayoutManager横向数量 间隙大小
	public GridSpacingItemDecoration(int spanCount, int spacing) {
		this.spanCount = spanCount;
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		//获取item position下标
		int position = parent.getChildAdapterPosition(view);
		//获取所有item个数 算出 行数
		int len = parent.getAdapter().getItemCount();
		int rows = len / spanCount + len % spanCount;

		outRect.top = spacing;

		// With spanCount 3 and spacing 4, positions 0, 3 and 6 get left 8, and the other positions
		// get left 4 and right 8.
		if (position % spanCount == 0) {
			outRect.left = spacing * 2;
		} else {
			outRect.left = spacing;
			outRect.right = spacing * 2;
		}

		//只有最后一行才设置
		if (position / spanCount == (len - 1) / spanCount) {
			outRect.bottom = spacing;
		}
	}
}
