/*
 * Puts spacing above every grid cell and to the left of every cell except the first in its row.
 * Column gaps are therefore spacing wide, with nothing at the outer left edge.
 */
package com.meizu.store.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewGridSpacingDecoration extends RecyclerView.ItemDecoration {

	private int spanCount;
	private int spacing;

	public RecyclerViewGridSpacingDecoration(int spanCount, int spacing) {
		this.spanCount = spanCount;
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);//获取实际的item位置
		int len = parent.getAdapter().getItemCount();//获取所有item个数
		int mod = len % spanCount;
		int rows = len / spanCount;//获取所有行数
		outRect.top = spacing;
		//每一行的第一列 左边距为0
		if (position % spanCount == 0) {
			outRect.left = 0;
		} else {
			outRect.left = spacing;
		}

	}
}
