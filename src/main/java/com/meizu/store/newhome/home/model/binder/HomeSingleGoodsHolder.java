/*
 * Fills one product card from a GoodsItemBean: image, title, subtitle, current and old price, an
 * optional tag, and a subtitle colour taken from the bean. The child views are looked up once when
 * the holder is created and kept in fields, so bind only writes into them. A click on the card
 * area goes to the ItemActionListener with the bean and 0, 0 once ClickGuard accepts it.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ClickGuard;
import app.cache.ColorUtils;
import app.cache.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.GoodsItemBean;

import app.newhome.action.ItemActionListener;

public class HomeSingleGoodsHolder extends BaseHomeItemHolder<GoodsItemBean> {

    private View clickArea;
    private ImageView imageView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView priceView;
    private TextView originPriceView;
    private TextView tagView;

    public HomeSingleGoodsHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_recycleview_home_single_goods);
        // initViews must run after super has inflated the layout, since findViewById searches that
        // layout and the fields would otherwise stay null.
        initViews();
    }

    private void initViews() {
        clickArea = findViewById(R.id.view_home_single_goods);
        imageView = (ImageView) findViewById(R.id.iv_home_single_goods_imgUrl);
        titleView = (TextView) findViewById(R.id.tv_home_single_goods_title);
        subTitleView = (TextView) findViewById(R.id.tv_home_single_goods_subtitle);
        priceView = (TextView) findViewById(R.id.tv_home_single_goods_price);
        originPriceView = (TextView) findViewById(R.id.tv_home_single_goods_old_price);
        tagView = (TextView) findViewById(R.id.tv_home_single_goods_tag);
    }

    @Override
    public void bind(final GoodsItemBean bean, final ItemActionListener listener) {

        // A new listener is set on each bind, so a click refers to the bean bound last rather than
        // one from an earlier bind.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isValidClick()) {
                    return;
                }
                listener.handleItemClick(bean, 0, 0);
            }
        });
        ImageLoader.loadDefault(bean.getImgUrl(), imageView);
        titleView.setText(bean.getTitle());
        subTitleView.setText(bean.getSubTitle());
        priceView.setText(itemView.getContext().getString(R.string.price_with_rmb, bean.getPrice()));
        // A null or empty origin price hides the old price with GONE; otherwise it is formatted
        // through price_with_rmb and shown.
        if (bean.getOriginPrice() != null && bean.getOriginPrice().length() > 0) {
            originPriceView.setText(itemView.getContext().getString(R.string.price_with_rmb, bean.getOriginPrice()));
            originPriceView.setVisibility(View.VISIBLE);
        } else {
            originPriceView.setVisibility(View.GONE);
        }
        // The bean's colour string is parsed and checked with ColorUtils. When the result is not
        // valid, the subtitle falls back to home_single_goods_subtitle_color, so a colour from an
        // earlier bind never carries over to an item without one.
        int subTitleColor = ColorUtils.parseColor(bean.getSubTitleColor());
        if (ColorUtils.isValidColor(subTitleColor)) {
            subTitleView.setTextColor(subTitleColor);
        } else {
            subTitleView.setTextColor(itemView.getResources().getColor(
                    R.color.home_single_goods_subtitle_color));
        }

        // Only the first tag of the list is shown; a null or empty tag list hides the tag view
        // with GONE.
        if (bean.getTags() != null && bean.getTags().size() > 0) {
            tagView.setText(bean.getTags().get(0));
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }
}
