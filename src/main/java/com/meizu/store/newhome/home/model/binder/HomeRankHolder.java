/*
 * Renders a ranking row of up to three goods. Each slot is a view holding the same set of child
 * ids for image, title, subtitle, price and old price. bind picks the three slot views and gives
 * each its own background drawable. It then uses bindGoodsItem to fill a slot from one
 * GoodsItemBean and to wire that slot's click to the ItemActionListener.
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

import java.util.List;

import util.ListUtils;

import app.newhome.action.ItemActionListener;

public class HomeRankHolder extends BaseHomeItemHolder<GoodsItemListBean> {

    public HomeRankHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_recycleview_home_rank);
    }

    /**
     * Children are looked up inside the given slot view rather than the whole item, because every
     * slot reuses the same ids and a lookup on the item could not tell the slots apart.
     */
    private void bindGoodsItem(View view, final GoodsItemBean bean, final ItemActionListener listener) {
        ImageView iv_goods = view.findViewById(R.id.iv_home_rank_goods_imgUrl);
        TextView tv_title = view.findViewById(R.id.tv_home_rank_goods_title);
        TextView tv_subtitle = view.findViewById(R.id.tv_home_rank_goods_subtitle);
        TextView tv_price = view.findViewById(R.id.tv_home_rank_goods_price);
        TextView tv_old_price = view.findViewById(R.id.tv_home_rank_goods_old_price);
        ImageLoader.loadDefault(bean.getImgUrl(), iv_goods);
        tv_title.setText(bean.getTitle());
        tv_subtitle.setText(bean.getSubTitle());
        // Prices are formatted through the price_with_rmb string resource, with the bean's price
        // string as the argument.
        tv_price.setText(itemView.getContext().getString(R.string.price_with_rmb, bean.getPrice()));
        // A null or empty origin price hides the old price with GONE so it takes no space.
        // Otherwise it is formatted the same way as the current price and shown.
        if (bean.getOriginPrice() != null && bean.getOriginPrice().length() > 0) {
            tv_old_price.setVisibility(View.VISIBLE);
            tv_old_price.setText(itemView.getContext().getString(R.string.price_with_rmb, bean.getOriginPrice()));
        } else {
            tv_old_price.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isValidClick()) {
                    return;
                }
                // The clicked bean is passed with 0, 0, so the extra arguments do not identify
                // which slot was clicked; the bean itself does.
                listener.handleItemClick(bean, 0, 0);
            }
        });
    }

    @Override
    public void bind(GoodsItemListBean hotGoodsSubItemBeans, final ItemActionListener listener) {
        List<GoodsItemBean> list = hotGoodsSubItemBeans.getGoodsItemBeanList();
        // Entry 0 is always bound when the list has any entries. The second and third slots are
        // bound only if their entries exist, and slots without an entry are made invisible.
        if (ListUtils.isNotEmpty(list) && list.size() > 0) {
            // 第一个商品
            View view_first = findViewById(R.id.view_home_rank_goods_first);
            view_first.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_home_rank_first));
            bindGoodsItem(view_first, list.get(0), listener);
            // 第二个商品
            View view_second = findViewById(R.id.view_home_rank_goods_second);
            // Hidden slots use INVISIBLE rather than GONE, so they keep their space in the layout.
            // With two entries, slots one and two are bound and slot three is made invisible. An
            // empty list leaves all three slots as an earlier bind left them.
            if (list.size() > 1) {
                view_second.setVisibility(View.VISIBLE);
                view_second.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_home_rank_second));
                bindGoodsItem(view_second, list.get(1), listener);
            } else {
                view_second.setVisibility(View.INVISIBLE);
            }
            // 第三个商品
            View view_third = findViewById(R.id.view_home_rank_goods_third);
            if (list.size() > 2) {
                view_third.setVisibility(View.VISIBLE);
                view_third.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_home_rank_three));
                bindGoodsItem(view_third, list.get(2), listener);
            } else {
                view_third.setVisibility(View.INVISIBLE);
            }
        }
    }
}
