/*
 * Binds a flash-sale bean to a FlashSaleLayout, which receives the item list and the listener for
 * its child views, while a tap on the whole row opens the first item. startFlashSale and
 * stopFlashSale forward to the layout's timer so the owner can resume or stop it.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ClickGuard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.FlashSaleBean;
import com.meizu.store.newhome.home.view.flashsale.FlashSaleLayout;
import com.meizu.store.newhome2.bean.BaseItemBean;

import java.util.List;

import app.newhome.action.ItemActionListener;

public class HomeFlashSaleHolder extends BaseHomeItemHolder<FlashSaleBean> {

    private FlashSaleLayout flashSaleLayout;

    HomeFlashSaleHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493051);
        flashSaleLayout = itemView.findViewById(R.id.flash_sale_layout);
    }

    @Override
    public void bind(final FlashSaleBean t, final ItemActionListener listener) {
        final List items = t.getItems();
        // A null or empty list hides the layout and returns before any listener or data is set.
        if (items == null || items.size() == 0) {
            flashSaleLayout.setVisibility(View.GONE);
            return;
        } else {
            flashSaleLayout.setVisibility(View.VISIBLE);
        }
        flashSaleLayout.setChildViewClickListener(listener);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard rejects are dropped. The listener is null-checked, and the
                // first item is cast to BaseItemBean because the list is raw-typed.
                if (!ClickGuard.isAllowed()) return;
                if (listener != null) {
                    listener.handleItemClick((BaseItemBean) items.get(0),  0, 0);
                }
            }
        });

        flashSaleLayout.setData(items);
    }

    public void startFlashSale() {
        flashSaleLayout.resumeTimer();
    }

    public void stopFlashSale() {
        flashSaleLayout.stopTimer();
    }
}
