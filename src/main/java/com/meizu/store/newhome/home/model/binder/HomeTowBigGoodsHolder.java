/*
 * Renders two goods side by side from a GoodsItemListBean. For each slot it fills the image,
 * title, subtitle, prices and an optional bubble badge, and wires the slot's click to the
 * ItemActionListener. After binding, it posts a task on the FitTextLayout that pads the shorter of
 * the two titles at the bottom so both titles end up the same height. The task is built on the
 * first bind and the same instance is posted on every later bind.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ClickGuard;
import app.cache.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.GoodsItemBean;
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean;
import com.meizu.store.ui.view.FitTextLayout;

import java.util.HashMap;

import app.newhome.action.ItemActionListener;

/**
 * 两个单列商品holder
 */
public class HomeTowBigGoodsHolder extends BaseHomeItemHolder<GoodsItemListBean> {

    /**
     * Kept in a field so one Runnable is reused across binds. It reads the views through
     * findViewById when it runs, not the bean, so it always works on the current contents.
     */
    private Runnable alignTask;

    public HomeTowBigGoodsHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_recycleview_home_two_big_goods);
    }

    /**
     * Returns at once when the task already exists, so only the first call builds it.
     */
    private void createAlignTask() {
        if (alignTask != null) return;
        alignTask = new Runnable() {
            @Override
            public void run() {
                View view1 = findViewById(R.id.view_home_two_big_goods_first);
                View view2 = findViewById(R.id.view_home_two_big_goods_seconds);
                // The task does nothing unless both slots exist and are VISIBLE. With one goods
                // item the second slot is INVISIBLE, so no padding is added.
                if (view1 == null || view2 == null) return;
                if (view1.getVisibility() != View.VISIBLE || view2.getVisibility() != View.VISIBLE) {
                    return;
                }
                TextView tv1 = (TextView) view1.findViewById(R.id.tv_home_tow_goods_title);
                TextView tv2 = (TextView) view2.findViewById(R.id.tv_home_tow_goods_title);
                if (tv1 == null || tv2 == null) return;
                // Heights are read when the posted task runs; if both are still 0, the max <= 0
                // check makes it a no-op. Example: titles 40 and 64 pixels tall give max 64, so
                // the first title gets 24 pixels of bottom padding and the second gets none.
                int max = Math.max(tv1.getHeight(), tv2.getHeight());
                if (max <= 0) return;
                if (max > tv1.getHeight()) {
                    // setPadding writes all four sides, so the title's left, top and right padding
                    // become 0 along with the new bottom value.
                    tv1.setPadding(0, 0, 0, max - tv1.getHeight());
                }
                if (max > tv2.getHeight()) {
                    tv2.setPadding(0, 0, 0, max - tv2.getHeight());
                }
            }
        };
    }

    @Override
    public void bind(GoodsItemListBean bean, final ItemActionListener listener) {
        // Only the first two entries are bound: index 0 fills the first slot and index 1 the
        // second. Children are found inside each slot because both slots use the same ids.
        for (int i = 0; i < bean.getGoodsItemBeanList().size(); i++) {
            if (i >= 2) break;
            View item = (i == 0) ? findViewById(R.id.view_home_two_big_goods_first) : findViewById(R.id.view_home_two_big_goods_seconds);
            final GoodsItemBean item1 = bean.getGoodsItemBeanList().get(i);
            ImageView iv_goods = item.findViewById(R.id.iv_home_tow_goods_imgUrl);
            TextView tv_title = item.findViewById(R.id.tv_home_tow_goods_title);
            TextView tv_subtitle = item.findViewById(R.id.tv_home_tow_goods_subtitle);
            TextView tv_price = item.findViewById(R.id.tv_home_tow_goods_price);
            TextView tv_old_price = item.findViewById(R.id.tv_home_tow_goods_old_price);
            ImageView iv_image = item.findViewById(R.id.iv_home_two_big_tips_image);
            TextView tv_tips_title = item.findViewById(R.id.tv_home_two_big_tips_title);
            ImageLoader.load(item1.getImgUrl(), iv_goods);
            tv_title.setText(item1.getTitle());
            // Clearing padding left by an earlier bind means the next measurement reflects the
            // text alone, so the align task does not stack padding on padding.
            tv_title.setPadding(0, 0, 0, 0);
            tv_subtitle.setText(item1.getSubTitle());
            tv_price.setText(itemView.getContext().getString(R.string.price_with_rmb, item1.getPrice()));
            // A null or empty origin price hides the old price with GONE; otherwise it is
            // formatted through price_with_rmb and shown.
            if (item1.getOriginPrice() != null && 1 <= item1.getOriginPrice().length()) {
                tv_old_price.setText(itemView.getContext().getString(R.string.price_with_rmb, item1.getOriginPrice()));
                tv_old_price.setVisibility(View.VISIBLE);
            } else {
                tv_old_price.setVisibility(View.GONE);
            }
            // The badge comes from the first bubble entry, read as a HashMap. The badge image
            // shows when that map has an imgUrl key, and the badge title shows only when its title
            // value is a non-null, non-empty string. Without such a first entry, both badge views
            // are GONE.
            if (item1.getBubble() != null && item1.getBubble().size() > 0
                    && ((HashMap) item1.getBubble().get(0)).containsKey("imgUrl")) {
                iv_image.setVisibility(View.VISIBLE);
                ImageLoader.loadImage((String) ((HashMap) item1.getBubble().get(0)).get("imgUrl"), iv_image);
                if (((HashMap) item1.getBubble().get(0)).containsKey("title") && ((HashMap) item1.getBubble().get(0)).get("title") != null
                        && 1 <= ((String) ((HashMap) item1.getBubble().get(0)).get("title")).length()) {
                    tv_tips_title.setVisibility(View.VISIBLE);
                    tv_tips_title.setText((CharSequence) ((HashMap) item1.getBubble().get(0)).get("title"));
                } else {
                    tv_tips_title.setVisibility(View.GONE);
                }
            } else {
                iv_image.setVisibility(View.GONE);
                tv_tips_title.setVisibility(View.GONE);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isValidClick()) {
                        return;
                    }
                    listener.handleItemClick(item1, 0, 0);
                }
            });
        }
        // One entry makes the second slot INVISIBLE, keeping its space. Two or more make it
        // VISIBLE again, undoing an earlier one-entry bind. An empty list changes neither slot.
        if (bean.getGoodsItemBeanList().size() == 1) {
            findViewById(R.id.view_home_two_big_goods_seconds).setVisibility(View.INVISIBLE);
        } else if (bean.getGoodsItemBeanList().size() > 1) {
            findViewById(R.id.view_home_two_big_goods_seconds).setVisibility(View.VISIBLE);
        }
        createAlignTask();
        // The task is queued through the FitTextLayout's post; if that view is not found, no title
        // alignment happens for this bind.
        FitTextLayout fitTextLayout = (FitTextLayout) findViewById(R.id.fit_text_layout);
        if (fitTextLayout != null && alignTask != null) {
            fitTextLayout.post(alignTask);
        }
    }
}
