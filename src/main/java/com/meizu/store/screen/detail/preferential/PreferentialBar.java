/*
 * Builds a vertical stack of labelled rows: an optional installment row first, then one row per
 * preferential item of type 1 to 4, each showing a label and the item's description. setData
 * clears the stack on each call, so it fully replaces earlier content. A priority counter tracks
 * how many rows have been added, and every row after the first gets a top margin of itemMargin so
 * only the top row sits flush. Items of any other type are skipped and do not count.
 */
package com.meizu.store.screen.detail.preferential;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.detail.DetailPreferential;
import com.meizu.store.screen.detail.InstallmentInfo;
import app.cache.DensityUtil;
import app.cache.PriceFormatter;

import java.util.List;

public class PreferentialBar extends LinearLayout {

    private LinearLayout itemContainer;

    /**
     * Vertical gap between rows in pixels, converted from 14dp once during init.
     */
    private int itemMargin;

    public PreferentialBar(Context context) {
        super(context);
        init(context);
    }

    public PreferentialBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PreferentialBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.preferential_bar, this);
        itemContainer = (LinearLayout) findViewById(R.id.preferential_bar_list);
        itemMargin = DensityUtil.dp2px(14, context);
    }

    public void setData(InstallmentInfo huaBei, List<DetailPreferential> preferentials) {
        itemContainer.removeAllViews();
        // Starts at -1 so that the first row added brings it to 0, marking that row as the one
        // without a top margin.
        int priority = -1;
        if (huaBei != null) {
            priority++;
            View item = LayoutInflater.from(getContext()).inflate(R.layout.preferential_bar_item, itemContainer, false);
            TextView labelView = (TextView) item.findViewById(R.id.preferential_bar_item_label);
            labelView.setText(R.string.installment);
            // feeFree selects the fee-free wording; both formats receive the formatted per-period
            // amount and the period count as arguments.
            int stringId = huaBei.feeFree ? R.string.installment_content_fee_free : R.string.installment_content;
            String content = getResources().getString(stringId, PriceFormatter.format(huaBei.periodAmount), huaBei.periodCount);
            TextView contentView = (TextView) item.findViewById(R.id.preferential_bar_item_content);
            contentView.setText(content);
            itemContainer.addView(item);
        }
        // With a null list, only the installment row (if any) is shown.
        if (preferentials != null) {
            for (DetailPreferential item : preferentials) {
                // types: 1 discount, 2 coupon, 3 add-on purchase, 4 gift
                if (1 != item.getType()
                        && 2 != item.getType()
                        && 3 != item.getType()
                        && 4 != item.getType()) {
                    // Skipped before incrementing priority, so an unknown type leaves the margin
                    // decision for the next row unchanged.
                    continue;
                }
                // The add-on purchase row takes its label from a literal string instead of a
                // resource but is otherwise built like the other rows.
                if (3 == item.getType()) {
                    priority++;
                    View priceUpItem = LayoutInflater.from(getContext()).inflate(R.layout.preferential_bar_item, itemContainer, false);
                    TextView priceUpLabelView = (TextView) priceUpItem.findViewById(R.id.preferential_bar_item_label);
                    priceUpLabelView.setText("加价购");
                    TextView priceUpContentView = (TextView) priceUpItem.findViewById(R.id.preferential_bar_item_content);
                    priceUpContentView.setText(item.getDesc());
                    // Example: with an installment row present, priority is 0 after it, so the
                    // first preferential row raises it to 1 and gets the margin; without one, the
                    // first preferential row is 0 and gets none.
                    if (priority != 0) {
                        ((LinearLayout.LayoutParams) priceUpItem.getLayoutParams()).topMargin = itemMargin;
                    }
                    itemContainer.addView(priceUpItem);
                    continue;
                }
                priority++;
                // Inflating with itemContainer as root but not attached gives the view
                // LinearLayout.LayoutParams, which the top-margin cast below relies on.
                View commonItem = LayoutInflater.from(getContext()).inflate(R.layout.preferential_bar_item, itemContainer, false);
                int labelId;
                switch (item.getType()) {
                    case 1:
                        labelId = R.string.preferential_discount; break;
                    case 2:
                        labelId = R.string.preferential_coupon; break;
                    case 4:
                        labelId = R.string.preferential_gift; break;
                    default:
                        // Reached only for a type other than 1, 2 or 4; the filter above and the
                        // type-3 branch leave no such case here.
                        labelId = R.string.empty; break;
                }
                TextView commonItemLabelView = (TextView) commonItem.findViewById(R.id.preferential_bar_item_label);
                commonItemLabelView.setText(labelId);
                TextView commonItemContentView = (TextView) commonItem.findViewById(R.id.preferential_bar_item_content);
                commonItemContentView.setText(item.getDesc());
                if (priority != 0) {
                    ((LinearLayout.LayoutParams) commonItem.getLayoutParams()).topMargin = itemMargin;
                }
                itemContainer.addView(commonItem);
            }
        }
    }
}
