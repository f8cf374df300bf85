/*
 * Binds one goods bean to a card made of an image between two colored areas, a title, a subtitle,
 * a price and an optional original price. All views come from the base-class cache, so rebinding a
 * recycled holder reuses the lookups, and each bind sets every one of these views again.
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
import com.meizu.store.newhome.home.model.bean.GoodsColorItemBean;

import app.newhome.action.ItemActionListener;

public class HomeGoodsImageInfoHolder extends BaseHomeItemHolder<GoodsColorItemBean> {
    public HomeGoodsImageInfoHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493057);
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
        // Taps pass ClickGuard before reaching the listener. The listener is not null-checked, so
        // it must be non-null.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isAllowed()) return;
                listener.handleItemClick(t, 0, 0);
            }
        });
        // The left area takes the left color and the right area the right color; both color
        // strings go through ColorUtils.parseColor.
        leftColor.setBackgroundColor(ColorUtils.parseColor(t.getLeftColor()));
        ImageLoader.loadCropped(t.getImgUrl(), imageView);
        rightColor.setBackgroundColor(ColorUtils.parseColor(t.getRightColor()));
        title.setText(t.getTitle());
        subTitle.setText(t.getSubTitle());
        // The price is formatted into a string resource that takes the value as its argument.
        price.setText(itemView.getContext().getString(2131886958, t.getPrice()));
        // The original price shows only when it is non-null and non-empty. Otherwise it is GONE,
        // so a recycled card never keeps an old value.
        if (t.getOriginPrice() != null && t.getOriginPrice().length() > 0) {
            originPrice.setText(itemView.getContext().getString(2131886958, t.getOriginPrice()));
            originPrice.setVisibility(View.VISIBLE);
        } else {
            originPrice.setVisibility(View.GONE);
        }
    }
}
