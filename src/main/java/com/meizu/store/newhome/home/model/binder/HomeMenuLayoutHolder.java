/*
 * Builds a grid of menu entries at bind time, in one or two rows inside a container. The
 * constructor reads the row height and the side margin from dimension resources. bind clears the
 * old rows, picks three or four columns, sizes each cell from the screen width and adds one entry
 * per bean. Each entry is made by createMenuItem, and its click goes through ClickGuard to the
 * listener.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ClickGuard;
import app.cache.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.meizu.store.newhome.home.model.bean.CommonItemListBean;

import util.ScreenUtil;

import app.newhome.action.ItemActionListener;

public class HomeMenuLayoutHolder extends BaseHomeItemHolder<CommonItemListBean> {

    private final int rowHeight;
    private final int margin;

    HomeMenuLayoutHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493068);
        rowHeight = context.getResources().getDimensionPixelSize(2131166575);
        margin = context.getResources().getDimensionPixelSize(2131166572);
    }

    /**
     * The item is inflated without a parent, so it gets explicit params: the computed cell width
     * and the row's full height.
     */
    private View createMenuItem(final CommonItemBean commonItemBean, final ItemActionListener listener, int width) {
        LinearLayout menuItem = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(2131493067, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        menuItem.setLayoutParams(lp);
        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isAllowed()) return;
                listener.handleItemClick(commonItemBean, 0, 0);
            }
        });
        TextView title = menuItem.findViewById(2131297065);
        title.setText(commonItemBean.getTitle());

        ImageView icon = menuItem.findViewById(R.id.ivIcon);
        // 现在icon有可能是gif的格式，需要特殊处理下
        if (commonItemBean.getImgType() == 2) {
            Glide.with(itemView.getContext()).asGif().load(commonItemBean.getImgUrl()).into(icon);
        } else {
            ImageLoader.loadDefault(commonItemBean.getImgUrl(), icon);
        }
        return menuItem;
    }

    @Override
    public void bind(CommonItemListBean t, ItemActionListener listener) {
        LinearLayout menusContainer = findViewById(R.id.ll_menu_container);

        // Removes the rows left by an earlier bind, so rows do not pile up on a recycled holder.
        while (menusContainer.getChildCount() > 0) {
            View child = menusContainer.getChildAt(0);
            if (child instanceof LinearLayout) {
                menusContainer.removeView(child);
            }
        }

        // Fewer than four beans use three columns, otherwise four. For example, a 1080-pixel
        // screen with a 24-pixel margin and 8 beans gives (1080 - 48) / 4 = 258 pixels per cell;
        // integer division drops any remainder.
        int columns = t.getCommonItemBeanList().size() < 4 ? 3 : 4;
        int childWidth = (ScreenUtil.getScreenWidth(itemView.getContext()) - margin * 2) / columns;

        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // One params object serves both rows and gives each the side margin that the cell width
        // already subtracted.
        rowLayoutParams.rightMargin = rowLayoutParams.leftMargin = margin;

        LinearLayout firstLine = new LinearLayout(itemView.getContext());
        firstLine.setLayoutParams(rowLayoutParams);
        // Only the first row gets a minimum height, so it keeps rowHeight even when the list is
        // empty.
        firstLine.setMinimumHeight(rowHeight);
        menusContainer.addView(firstLine, 0);

        // A second row exists only when the beans outnumber the columns.
        if (t.getCommonItemBeanList().size() > columns) {
            LinearLayout secondLine = new LinearLayout(itemView.getContext());
            secondLine.setLayoutParams(rowLayoutParams);
            menusContainer.addView(secondLine, 1);
        }

        // 初始化menu item
        for (int i = 0; i < t.getCommonItemBeanList().size(); i++) {
            CommonItemBean commonItemBean = t.getCommonItemBeanList().get(i);

            View menu = createMenuItem(commonItemBean, listener, childWidth);
            // Every bean past the first row goes to the second row, so with 4 columns and 10 beans
            // the rows hold 4 and 6 entries.
            if (i < columns) {
                ((LinearLayout)menusContainer.getChildAt(0)).addView(menu);
            } else {
                ((LinearLayout)menusContainer.getChildAt(1)).addView(menu);
            }
        }
    }
}
