/*
 * Shows one image from a CommonItemBean and forwards clicks on its area to the ItemActionListener
 * with the bean and 0, 0.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.CommonItemBean;

import app.newhome.action.ItemActionListener;

public class HomeSingleImageHolder extends BaseHomeItemHolder<CommonItemBean> {

    public HomeSingleImageHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_recycleview_home_single_image);
    }

    @Override
    public void bind(final CommonItemBean bean, final ItemActionListener listener) {
        // The views are looked up on every bind instead of being cached. The click listener is
        // replaced each time, so it refers to the current bean.
        View clickArea = findViewById(R.id.view_home_single_image);
        ImageView imageView = (ImageView) findViewById(R.id.iv_home_single_image);
        ImageLoader.loadDefault(bean.getImgUrl(), imageView);
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handleItemClick(bean, 0, 0);
            }
        });
    }
}
