/*
 * Binds a header ad: the bean's image is loaded into one view, and a second view in the layout
 * takes the click.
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

public class HomeHeaderADHolder extends BaseHomeItemHolder<CommonItemBean> {
    public HomeHeaderADHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493059);
    }

    @Override
    public void bind(final CommonItemBean t, final ItemActionListener listener) {
        ImageView imageView = findViewById(2131297061);
        ImageLoader.loadDefault(t.getImgUrl(), imageView);
        // ClickGuard drops the taps it does not allow. Accepted taps pass the bean to the listener
        // with both int arguments 0, and the listener must be non-null.
        findViewById(2131297062).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isAllowed()) return;
                listener.handleItemClick(t, 0, 0);
            }
        });
    }
}
