/*
 * Wraps an overscroll container around a MzRecyclerView child and forwards its own scroll changes
 * to an optional ScrollChangeListener. It filters touch moves in dispatchTouchEvent using
 * lastTouchY and slideThreshold. The child is found in onFinishInflate, and until a MzRecyclerView
 * child is found every event passes straight through.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import util.ScreenUtil;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.OverScrollLayout;

public class MZStoreOverScrollLayout extends OverScrollLayout {
	private MzRecyclerView recyclerView;
	private ScrollChangeListener scrollChangeListener;

	private int lastTouchY;
	private int slideThreshold;

	public MZStoreOverScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MZStoreOverScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// On a 2400 px tall screen this gives 2400 * 3 / 10 = 720 px.
		if (slideThreshold < 1) {
			this.slideThreshold = ScreenUtil.getScreenHeight(context) * 3 / 10;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View childView = getChildAt(0);
		if (childView instanceof MzRecyclerView) {
			recyclerView = (MzRecyclerView) childView;
		}
	}


	public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
		this.scrollChangeListener = scrollChangeListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangeListener != null) {
			scrollChangeListener.onScrolled(this, l, t, oldl, oldt);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Calling performClick on ACTION_UP keeps click and accessibility handling tied to this
		// custom touch handling.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	// While the list is at its top, a downward drag longer than the threshold is consumed here
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (recyclerView == null) {
			return super.dispatchTouchEvent(ev);
		}
		if (MotionEvent.ACTION_MOVE == ev.getAction()) {
			// canScrollVertically(-1) is true while the list can still scroll toward its top.
			boolean canVerticalScroll = recyclerView.canScrollVertically(-1);
			int y = (int) ev.getY();
			if (canVerticalScroll) {
				// While the list can scroll, lastTouchY follows the finger, so the drag distance
				// is measured from where the list reached its top.
				lastTouchY = y;
				return super.dispatchTouchEvent(ev);
			}
			if (y > lastTouchY && Math.abs(y - lastTouchY) > slideThreshold) {
				return true;
			}
			// canVerticalScroll is false on this path, so the result is simply the superclass's
			// result.
			return super.dispatchTouchEvent(ev) || canVerticalScroll;
		}
		// ACTION_DOWN records the touch y, ACTION_UP resets it to 0, and any other action keeps
		// the previous value.
		int y = ev.getAction() == MotionEvent.ACTION_DOWN ? (int) ev.getY() : (MotionEvent.ACTION_UP == ev.getAction() ? 0 : lastTouchY);
		if (y != lastTouchY) {
			lastTouchY = y;
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface ScrollChangeListener {
		void onScrolled(OverScrollLayout scrollLayout, int l, int t, int oldl, int oldt);
	}
}
