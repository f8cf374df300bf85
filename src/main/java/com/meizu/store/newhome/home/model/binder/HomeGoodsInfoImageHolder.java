/*
 * Binds a goods bean to the same view ids as HomeGoodsImageInfoHolder, but with its own layout and
 * with the two colors applied crosswise. A tap on the card reaches the listener without a
 * ClickGuard check. Each bind resets the image, the texts, both prices and the original price's
 * visibility.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ColorUtils;
import app.cache.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.GoodsColorItemBean;

import app.newhome.action.ItemActionListener;

public class HomeGoodsInfoImageHolder extends BaseHomeItemHolder<GoodsColorItemBean> {
    public HomeGoodsInfoImageHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493058);
    }

    @Override
    public void bind(final GoodsColorItemBean t, final ItemActionListener listener) {
        View root = findViewById(2131297011);
        View leftColor = findViewById(R.id.view_bg_left);
        ImageView imageView = findViewById(R.id.iv_goods_bg);
        View rightColor = findViewById(R.id.view_bg);
        TextView title = findViewById(2131297005);
        TextView subTitle = findViewById(R.id.tv_sub_title);
        TextView price = findViewById(R.id.tv_price);
        TextView originPrice = findViewById(2131297002);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handleItemClick(t, 0, 0);
            }
        });
        // The left area takes the bean's right color and the right area its left color, the
        // reverse of HomeGoodsImageInfoHolder.
        leftColor.setBackgroundColor(ColorUtils.parseColor(t.getRightColor()));
        ImageLoader.loadCropped(t.getImgUrl(), imageView);
        rightColor.setBackgroundColor(ColorUtils.parseColor(t.getLeftColor()));
        title.setText(t.getTitle());
        subTitle.setText(t.getSubTitle());
        // Both prices use the same format resource. The original price is hidden with GONE when it
        // is null or empty, so reuse leaves no stale value.
        price.setText(itemView.getContext().getString(2131886958, t.getPrice()));
        if (t.getOriginPrice() != null && t.getOriginPrice().length() > 0) {
            originPrice.setText(itemView.getContext().getString(2131886958, t.getOriginPrice()));
            originPrice.setVisibility(View.VISIBLE);
        } else {
            originPrice.setVisibility(View.GONE);
        }
    }
}
