/*
 * Shows a horizontal row of equal-width text tabs. Only the selected tab is highlighted in blue.
 * initView builds a white inner row, and the outer frame's coloured background shows through its
 * bottom padding as a divider. setTabs rebuilds the tabs from a list of TabItem and highlights the
 * first one. A click routes through selectTab, which recolours the old and new tabs and notifies
 * the listener. tabViews and selectedIndex are shared by these methods, so setTabs must run before
 * selectTab.
 */
package com.meizu.store.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;

import java.util.ArrayList;
import java.util.List;

public class TabSelector extends FrameLayout {

	private LinearLayout container;
	/**
	 * Index i holds tab i's view, in the same order as the container's children.
	 */
	private final List<TextView> tabViews = new ArrayList<>();
	/**
	 * Reset to 0 each time setTabs rebuilds the tabs.
	 */
	private int selectedIndex = 0;

	public TabSelector(Context context) {
		super(context);
		initView();
	}

	public TabSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TabSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
	public TabSelector(Context context, AttributeSet attrs, int defStyle,
					   int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initView();
	}

	private void initView() {
		setBackgroundResource(R.color.dash_line);
		// Bottom padding leaves a strip where the dash_line background shows under the white
		// container.
		setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dash_line_height));

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER_VERTICAL);
		container.setBackgroundResource(android.R.color.white);
		container.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		int padding = getResources().getDimensionPixelSize(R.dimen.detail_tab_h_space);
		container.setPadding(padding, 0, padding, 0);

		addView(container);
	}

	/**
	 * Throws on a null or empty list. Otherwise it drops earlier tabs and selects the first
	 * without calling the listener.
	 */
	public <T extends TabItem> void setTabs(List<T> tabItems, final OnTabChangeListener<T> listener) {
		if (tabItems == null || tabItems.size() == 0) {
			throw new IllegalArgumentException("tab名称不能为空");
		}
		container.removeAllViews();
		tabViews.clear();
		selectedIndex = 0;
		for (int i = 0; i < tabItems.size(); i++) {
			addTab(i, tabItems.get(i), listener);
		}
		// Only the selected tab is coloured here; the others keep the TextView default colour
		// until one is deselected and set to grey.
		tabViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.blue_theme));
	}

	/**
	 * The click handler captures index and item, so each click reports its own position and item.
	 */
	private <T extends TabItem> void addTab(final int index, final T item,
											final OnTabChangeListener<T> listener) {
		TextView textView = new TextView(getContext());
		textView.setText(item.getLabel());
		textView.setBackgroundResource(android.R.color.white);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onTabClicked(index, item, listener);
			}
		});
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		container.addView(textView, params);
		tabViews.add(textView);
	}

	private <T extends TabItem> void onTabClicked(int index, T item,
												  OnTabChangeListener<T> listener) {
		selectTab(index, true, item, listener);
	}

	/**
	 * index must be a valid tabViews position, or get throws. With tab 0 selected, clicking tab 2
	 * turns 0 grey and 2 blue, then calls onTabChanged(0, 2, item). Reselecting the same tab still
	 * notifies, with old equal to new.
	 */
	public <T extends TabItem> void selectTab(int index, boolean trigger, T item,
											  OnTabChangeListener<T> listener) {
		int oldIndex = selectedIndex;
		selectedIndex = index;
		tabViews.get(oldIndex).setTextColor(getResources().getColor(R.color.grey_666));
		tabViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.blue_theme));
		if (trigger && listener != null) {
			listener.onTabChanged(oldIndex, selectedIndex, item);
		}
	}

	public interface OnTabChangeListener<T extends TabItem> {
		void onTabChanged(int oldIdx, int newIdx, T tab);
	}

	/**
	 * Holds only a label; subclasses carry whatever data the listener gets back.
	 */
	public static abstract class TabItem {
		private final String label;

		public TabItem(String label) {
			this.label = label;
		}

		String getLabel() {
			return label;
		}
	}

}
