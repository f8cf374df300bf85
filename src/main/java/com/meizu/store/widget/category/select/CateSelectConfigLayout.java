/*
 * Builds the filter panel from a list of attributes: for each one, a title text and a row of
 * option views, with the first selection taken from a map keyed by attribute index. A tap toggles
 * that option, clears the rest of its row, and tells the listener the row index and the chosen
 * value, or an empty string when the row was cleared.
 */
package com.meizu.store.widget.category.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.bean.category.SelectCategorySubBean;
import com.meizu.store.bean.category.categoryselect.CateSelectAttriItemBean;
import com.meizu.store.bean.category.categoryselect.CateSelectAttributeBean;

import java.util.List;
import java.util.Map;

/**
 * The attribute panel of the category filter: one row per attribute, one option per value. At
 * most one option of a row is selected; tapping a selected option clears the row.
 */
public class CateSelectConfigLayout extends LinearLayout {

    public interface ItemClickListener {
        void onItemSelected(int pos, String filter, SelectCategorySubBean filterSub, boolean isBack, boolean isPannel);
    }

    private ItemClickListener itemClickListener;

    public CateSelectConfigLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Rebuilds the rows; an option is shown selected when the map holds its value for its row.
     */
    public void setData(List<CateSelectAttributeBean> attributes, Map<Integer, String> selected) {
        removeAllViews();
        // A null list leaves the panel empty.
        if (attributes == null) {
            return;
        }
        for (int i = 0; i < attributes.size(); i++) {
            // The attribute's index is both the key into the selection map and the position
            // reported to the listener.
            final int pos = i;
            CateSelectAttributeBean attribute = attributes.get(i);
            TextView title = new TextView(getContext());
            title.setText(attribute.getText());
            addView(title);
            final LinearLayout row = new LinearLayout(getContext());
            // The row is added even when there are no items, so each attribute always has a title
            // and a row.
            addView(row);
            if (attribute.getItems() == null) {
                continue;
            }
            for (final CateSelectAttriItemBean item : attribute.getItems()) {
                final CateSelectConfigItemLayout option = new CateSelectConfigItemLayout(getContext(), item);
                // E.g. with the map holding "red" for 1, only the option valued "red" under
                // attribute 1 starts selected; null values never match.
                option.setSelected(selected != null && item.getValue() != null && item.getValue().equals(selected.get(pos)));
                option.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read before the row is cleared, because clearing would unset this option
                        // too; tapping a selected option gives false, leaving the whole row
                        // unselected.
                        boolean select = !option.isSelected();
                        for (int j = 0; j < row.getChildCount(); j++) {
                            row.getChildAt(j).setSelected(false);
                        }
                        option.setSelected(select);
                        if (itemClickListener != null) {
                            itemClickListener.onItemSelected(pos, select ? item.getValue() : "", null, false, true);
                        }
                    }
                });
                row.addView(option);
            }
        }
    }

    public void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the rows are LinearLayouts among the direct children; titles are TextViews and
            // are skipped. The listener is not told of this reset.
            if (child instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout) child).getChildCount(); j++) {
                    ((LinearLayout) child).getChildAt(j).setSelected(false);
                }
            }
        }
    }
}
