/*
 * Binds a goods-details bean to a recommendation card: a cropped image, a name, a subtitle in a
 * color from the bean, up to three spec badges and the prices. bind fills the image and texts and
 * sets the click. It then hands the specs to bindSpecs, which calls bindSpec for each slot, and
 * the prices to bindPrice. Every view is set again on each bind, so a recycled card shows nothing
 * left from the previous bean.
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
import com.meizu.store.newhome.home.model.bean.GoodsDetailsItemBean;

import java.util.HashMap;
import java.util.List;

import util.ListUtils;

import app.newhome.action.ItemActionListener;

public class HomeHotRecommendHolder extends BaseHomeItemHolder<GoodsDetailsItemBean> {

    HomeHotRecommendHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493065);
    }

    /**
     * Fills up to three spec slots from the list, and entries past the third are ignored. Slots
     * without an entry become INVISIBLE rather than GONE, so the row keeps its spacing. An empty
     * list hides all three.
     */
    private void bindSpecs(List<HashMap<String, String>> specList) {
        View first = findViewById(R.id.first);
        View second = findViewById(R.id.second);
        View third = findViewById(R.id.third);
        if (ListUtils.isNotEmpty(specList)) {
            bindSpec(first, specList.get(0));
            if (specList.size() > 1) {
                bindSpec(second, specList.get(1));
            } else {
                second.setVisibility(View.INVISIBLE);
            }
            if (specList.size() > 2) {
                bindSpec(third, specList.get(2));
            } else {
                third.setVisibility(View.INVISIBLE);
            }
        } else {
            first.setVisibility(View.INVISIBLE);
            second.setVisibility(View.INVISIBLE);
            third.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The price always shows. The original price appears only when it is non-null and non-empty;
     * otherwise it is GONE, which removes its space, unlike the INVISIBLE spec slots.
     */
    private void bindPrice(GoodsDetailsItemBean goodsDetailsItemBean) {
        TextView price = findViewById(R.id.tv_special_price);
        TextView originPrice = findViewById(2131297012);

        price.setText(itemView.getContext().getString(2131886958, goodsDetailsItemBean.getPrice()));

        if (goodsDetailsItemBean.getOriginPrice() != null && goodsDetailsItemBean.getOriginPrice().length() > 0) {
            originPrice.setVisibility(View.VISIBLE);
            originPrice.setText(itemView.getContext().getString(2131886958, goodsDetailsItemBean.getOriginPrice()));
        } else {
            originPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the slot VISIBLE again because an earlier bind with a shorter list may have hidden it.
     * The logo key is passed to ImageLoader for the icon and the title key gives the text; a
     * missing key gives null from the map.
     */
    private void bindSpec(View specView, HashMap<String, String> spec) {
        ImageView specIcon = specView.findViewById(R.id.iv_spec_icon);
        TextView specTitle = specView.findViewById(R.id.tv_spec_title);
        specView.setVisibility(View.VISIBLE);

        ImageLoader.loadDefault(spec.get("logo"), specIcon);
        specTitle.setText(spec.get("title"));
    }

    @Override
    public void bind(final GoodsDetailsItemBean t, final ItemActionListener listener) {
        ImageView iv_image = findViewById(R.id.iv_image);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_ad = findViewById(R.id.tv_ad);

        ImageLoader.loadCropped(t.getImgUrl(), iv_image);
        tv_name.setText(t.getTitle());
        tv_ad.setText(t.getSubTitle());

        // When ColorUtils reports the parsed color invalid, the subtitle falls back to a color
        // resource, so a recycled card never keeps the previous bean's color.
        final int color = ColorUtils.parseColor(t.getSubTitleColor());
        if (ColorUtils.isValidColor(color)) {
            tv_ad.setTextColor(color);
        } else {
            tv_ad.setTextColor(iv_image.getContext().getResources().getColor(2131099706));
       }

        // Taps anywhere on the card pass ClickGuard before the bean goes to the listener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isAllowed()) return;
                listener.handleItemClick(t, 0, 0);
            }
        });

        bindSpecs(t.getSpecs());
        bindPrice(t);
    }
}
