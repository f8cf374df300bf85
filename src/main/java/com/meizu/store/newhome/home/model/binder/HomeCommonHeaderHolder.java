/*
 * Section header holder that inflates its layout once and, on each bind, puts the bean's title
 * into the tv_title text view. The listener is not used.
 */
package com.meizu.store.newhome.home.model.binder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.CommonItemBean;

import app.newhome.action.ItemActionListener;

public class HomeCommonHeaderHolder extends BaseHomeItemHolder<CommonItemBean> {
    public HomeCommonHeaderHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493046);
    }

    @Override
    public void bind(CommonItemBean t, ItemActionListener listener) {
        ((TextView) findViewById(R.id.tv_title)).setText(t.getTitle());
    }
}
