/*
 * Builds a row of NavigationItemView children from a list of NavigationItem data. It inflates its
 * own layout into this RelativeLayout and adds every item view to the inner LinearLayout with
 * weight 1. It keeps the item views in a list that parallels the container and remembers one
 * selected index. Clicks go to an OnItemSelectListener as a selection or a reselection, depending
 * on that index, but the selection itself only moves through setSelectPosition. The startAll,
 * resumeAll, pauseAll and stopAll methods each forward one call to every non-null item view, and
 * updateItem needs setItems to have filled the list first.
 */
package com.meizu.store.newhome.navigationWidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.meizu.store.R;

import app.navigation.NavigationItem;
import app.navigation.NavigationItemView;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

public class NavigationWidget extends RelativeLayout {

    private LinearLayout container;
    private List<NavigationItemView> items;

    /**
     * Index of the highlighted item view; after setItems it can point past the end of a shorter
     * list, which setSelectPosition guards against.
     */
    private int selectedPosition = 0;

    public NavigationWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        View.inflate(context, R.layout.view_navigation_widget_layout, this);
        setBackgroundColor(Color.TRANSPARENT);
        container = (LinearLayout) findViewById(R.id.navigation_container);
    }

    public void startAll() {
        if (items != null && 1 <= items.size()) {
            for (NavigationItemView view : items) {
                if (view == null) {
                    continue;
                }
                view.clearGifTarget();
            }
        }
    }

    public void resumeAll() {
        if (items != null && 1 <= items.size()) {
            for (NavigationItemView view : items) {
                if (view == null) {
                    continue;
                }
                view.startGif();
            }
        }
    }

    public void pauseAll() {
        if (items != null && 1 <= items.size()) {
            for (NavigationItemView view : items) {
                if (view == null) {
                    continue;
                }
                view.stopGif();
            }
        }
    }

    /**
     * When ListUtils.isNotEmpty rejects the list, the current views stay as they are. Otherwise
     * every view is rebuilt in list order, so view i renders items.get(i), and defaultPosition is
     * applied last; an out-of-range default is ignored by setSelectPosition.
     */
    public void setItems(List<NavigationItem> items, int defaultPosition, OnItemSelectListener listener) {
        if (ListUtils.isNotEmpty(items)) {
            container.removeAllViews();
            if (this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }

            for (int i = 0; i < items.size(); i++) {
                // Copied into a final local so that each click listener reports its own position
                // and not the final loop value.
                final int index = i;

                NavigationItemView itemView = new NavigationItemView(getContext());
                itemView.setUpView(items.get(i));
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            notifyItemClick(index, listener);
                        }
                    }
                });
                container.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                this.items.add(itemView);
            }

            setSelectPosition(defaultPosition);
        }
    }

    public void updateItem(@NonNull NavigationItem item, final String iconUrl, boolean selected) {
        item.selected = selected;
        item.remoteIconUrl = iconUrl;

        // The value of ordinal() is used directly as the index into the view list, so it must
        // match the item's position in the list given to setItems. The passed item is changed in
        // place before its view is redrawn from it.
        items.get(item.ordinal()).setUpView(item);

    }

    private void notifyItemClick(int index, OnItemSelectListener listener) {
        int currentPosition = selectedPosition;
        // A click never moves the selection; a listener that wants the highlight to follow must
        // call setSelectPosition. For example, with position 2 selected, tapping 2 gives
        // onItemReselected(2) and tapping 0 gives onItemSelected(0).
        if (currentPosition == index) {
            listener.onItemReselected(index);
        } else {
            listener.onItemSelected(index);
        }
    }

    public void stopAll() {
        if (items != null && 1 <= items.size()) {
            for (NavigationItemView view : items) {
                if (view == null) {
                    continue;
                }
                view.updateIcon();
            }
        }
    }

    public void setSelectPosition(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            // selectedPosition may be past the end when a shorter list replaced a longer one, for
            // example 3 after going from 4 items to 2, so the old view is cleared only when it
            // still exists.
            if (selectedPosition < items.size()) {
                items.get(selectedPosition).setSelectedState(false);
            }
            items.get(position).setSelectedState(true);
            selectedPosition = position;
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);

        void onItemReselected(int position);
    }
}
