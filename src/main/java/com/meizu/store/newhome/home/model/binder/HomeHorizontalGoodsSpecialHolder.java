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

    /**
     * Takes an already inflated view rather than a layout resource id.
     */
    HomeHorizontalGoodsSpecialHolder(View itemView) {
        super(itemView);
        recyclerView = findViewById(R.id.rv_horizontal_special);
    }

    @Override
    public void bind(GoodsItemListBean t, ItemActionListener listener) {
        ImageView ivBackground = findViewById(R.id.iv_background);
        ImageLoader.loadDefault(t.getImgUrl(), ivBackground);

        // The first bind, with no adapter attached, only sets a horizontal LinearLayoutManager. Later binds
        // pass the list to the attached adapter, which must be a
        // HorizontalSpecialRecyclerViewAdapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        } else {
            ((HorizontalSpecialRecyclerViewAdapter)recyclerView.getAdapter())
                    .setData(t.getGoodsItemBeanList());
        }
    }
}
