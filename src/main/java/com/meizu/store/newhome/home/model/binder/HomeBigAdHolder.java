/*
 * Binds a single image ad: the bean's image goes into one view, and a separate view in the layout
 * takes the click, which reports the bean to the listener with both int arguments 0.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;

import app.newhome.action.ItemActionListener;

public class HomeBigAdHolder extends BaseHomeItemHolder<CommonItemBean> {

    public HomeBigAdHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493052);
    }

    @Override
    public void bind(final CommonItemBean t, final ItemActionListener listener) {
        ImageView imageView = findViewById(2131297059);
        ImageLoader.loadDefault(t.getImgUrl(), imageView);
        // No ClickGuard check here, unlike several other holders, so each tap reaches the
        // listener.
        findViewById(2131297060).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handleItemClick(t, 0, 0);
            }
        });
    }
}
