/*
 * Renders two goods items side by side from a GoodsItemListBean, each slot showing image, title,
 * subtitle, current and old price, and an optional bubble badge, with clicks forwarded to the
 * ItemActionListener. After each bind, a Runnable is posted on the FitTextLayout that compares the
 * two title heights and adds bottom padding to the shorter title so both match. The Runnable is
 * built in the constructor and reused; the call in bind finds it already present and returns.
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
 * 两个垂直商品推荐
 */
public class HomeTowMiniGoodsHolder extends BaseHomeItemHolder<GoodsItemListBean> {

    /**
     * One Runnable per holder, posted again on every bind. It reads the slot views when it runs,
     * so it does not depend on which bean was bound.
     */
    private Runnable alignTask;

    public HomeTowMiniGoodsHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_recycleview_home_two_mini_goods);
        // Building the task here makes it non-null before the first bind, so the post in bind
        // always has a task to queue.
        createAlignTask();
    }

    /**
     * The null check makes repeated calls harmless; only the first call creates the Runnable.
     */
    private void createAlignTask() {
        if (alignTask != null) return;
        alignTask = new Runnable() {
            @Override
            public void run() {
                View view1 = findViewById(R.id.view_home_two_big_goods_first);
                View view2 = findViewById(R.id.view_home_two_big_goods_seconds);
                // Both slots must exist and be VISIBLE. When the second slot is INVISIBLE because
                // only one item was bound, no padding is applied.
                if (view1 == null || view2 == null) return;
                if (view1.getVisibility() != View.VISIBLE || view2.getVisibility() != View.VISIBLE) {
                    return;
                }
                TextView tv1 = (TextView) view1.findViewById(R.id.tv_home_tow_goods_title);
                TextView tv2 = (TextView) view2.findViewById(R.id.tv_home_tow_goods_title);
                if (tv1 == null || tv2 == null) return;
                // A max of 0 means neither title has a height yet, so nothing is changed. Example:
                // heights 52 and 30 give max 52, so the second title gets 22 pixels of bottom
                // padding and the first keeps 0.
                int max = Math.max(tv1.getHeight(), tv2.getHeight());
                if (max <= 0) return;
                if (max > tv1.getHeight()) {
                    // setPadding writes all four sides, so left, top and right padding on the
                    // title are set to 0 as well.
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
        // At most two entries are used, with entry 0 in the first slot and entry 1 in the second.
        // Lookups go through the slot view because both slots share the same child ids.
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
            ImageLoader.loadDefault(item1.getImgUrl(), iv_goods);
            // Resetting padding before new text is set removes padding from an earlier bind, so
            // the align task measures the fresh title height.
            tv_title.setPadding(0, 0, 0, 0);
            tv_title.setText(item1.getTitle());
            tv_subtitle.setText(item1.getSubTitle());
            tv_price.setText(itemView.getContext().getString(R.string.price_with_rmb, item1.getPrice()));
            // A null or empty origin price hides the old price with GONE; otherwise it is shown,
            // formatted through price_with_rmb.
            if (item1.getOriginPrice() != null && 1 <= item1.getOriginPrice().length()) {
                tv_old_price.setText(itemView.getContext().getString(R.string.price_with_rmb, item1.getOriginPrice()));
                tv_old_price.setVisibility(View.VISIBLE);
            } else {
                tv_old_price.setVisibility(View.GONE);
            }
            // The first bubble entry is treated as a HashMap. An imgUrl key shows the badge image,
            // and a non-null, non-empty title value also shows the badge text. Otherwise the badge
            // text, or both badge views when there is no such entry, are set to GONE.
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
        // One entry sets the second slot to INVISIBLE so it keeps its space. Two or more set it
        // back to VISIBLE after an earlier one-entry bind. An empty list leaves it as it was.
        if (bean.getGoodsItemBeanList().size() == 1) {
            findViewById(R.id.view_home_two_big_goods_seconds).setVisibility(View.INVISIBLE);
        } else if (bean.getGoodsItemBeanList().size() > 1) {
            findViewById(R.id.view_home_two_big_goods_seconds).setVisibility(View.VISIBLE);
        }
        createAlignTask();
        // If the FitTextLayout is not in the layout, the task is not posted and the titles keep
        // their natural heights.
        FitTextLayout fitTextLayout = (FitTextLayout) findViewById(R.id.fit_text_layout);
        if (fitTextLayout != null && alignTask != null) {
            fitTextLayout.post(alignTask);
        }
    }
}
