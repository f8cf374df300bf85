/*
 * Binds a header image using the same view ids as HomeHeaderADHolder but its own layout; the image
 * view and the clickable view are separate.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ClickGuard;
import app.cache.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;

import app.newhome.action.ItemActionListener;

public class HomeHeaderImageHolder extends BaseHomeItemHolder<CommonItemBean> {
    public HomeHeaderImageHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493060);
    }

    @Override
    public void bind(final CommonItemBean t, final ItemActionListener listener) {
        ImageView imageView = findViewById(2131297061);
        ImageLoader.loadDefault(t.getImgUrl(), imageView);
        // Each tap first passes ClickGuard, then reports the bean to the listener with both int
        // arguments 0. A null listener is not checked.
        findViewById(2131297062).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isAllowed()) return;
                listener.handleItemClick(t, 0, 0);
            }
        });
    }
}
