/*
 * Adds the spacing field as a right offset to every item, on top of the offsets the superclass
 * sets first.
 */
package com.meizu.store.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration {

	private int spacing;

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.right = spacing;
	}
}
