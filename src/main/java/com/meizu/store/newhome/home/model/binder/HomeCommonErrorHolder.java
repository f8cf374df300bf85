/*
 * Shows a fixed error layout: this raw-typed holder accepts any BaseItemBean, and bind leaves the
 * inflated view as it is, ignoring both bean and listener.
 */
package com.meizu.store.newhome.home.model.binder;

import android.content.Context;
import android.view.ViewGroup;

import com.meizu.store.newhome2.bean.BaseItemBean;

import app.newhome.action.ItemActionListener;

public class HomeCommonErrorHolder extends BaseHomeItemHolder {
    public HomeCommonErrorHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493045);
    }

    @Override
    public void bind(BaseItemBean t, ItemActionListener listener) {

    }
}
