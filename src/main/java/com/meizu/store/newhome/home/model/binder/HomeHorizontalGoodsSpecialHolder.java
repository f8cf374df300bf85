/*
 * Binds a goods list bean to a background image and a horizontal RecyclerView of goods. Unlike the
 * other holders here, it takes an already inflated item view, so the caller chooses the layout.
 * The inner RecyclerView is found once, in the constructor.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ImageLoader;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.adapter.HorizontalSpecialRecyclerViewAdapter;
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean;

import app.newhome.action.ItemActionListener;

public class HomeHorizontalGoodsSpecialHolder extends BaseHomeItemHolder<GoodsItemListBean> {
    private RecyclerView recyclerView;

    HomeHorizontalGoodsSpecialHolder(View itemView) {
        super(itemView);
        recyclerView = findViewById(R.id.rv_horizontal_special);
    }

    @Override
    public void bind(GoodsItemListBean t, ItemActionListener listener) {
        // The background image is reloaded on every bind, before the list is given to the adapter.
        ImageView ivBackground = findViewById(R.id.iv_background);
        ImageLoader.loadDefault(t.getImgUrl(), ivBackground);

        // The first bind, with no adapter attached, sets a horizontal LinearLayoutManager and an
        // adapter made with the list. Later binds pass the list to that adapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new HorizontalSpecialRecyclerViewAdapter(t.getGoodsItemBeanList(), listener));
        } else {
            ((HorizontalSpecialRecyclerViewAdapter)recyclerView.getAdapter())
                    .setData(t.getGoodsItemBeanList());
        }
    }
}
