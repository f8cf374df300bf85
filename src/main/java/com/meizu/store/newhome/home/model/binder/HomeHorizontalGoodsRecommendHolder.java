package com.meizu.store.newhome.home.model.binder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.adapter.HorizontalRecommendRecyclerViewAdapter;
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean;

import app.newhome.action.ItemActionListener;

public class HomeHorizontalGoodsRecommendHolder extends BaseHomeItemHolder<GoodsItemListBean> {
    private RecyclerView recyclerView;

    HomeHorizontalGoodsRecommendHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493062);
        recyclerView = findViewById(R.id.rv_horizontal_recommend);
    }

    @Override
    public void bind(GoodsItemListBean t, ItemActionListener listener) {
        // The first bind, with no adapter attached, sets a horizontal layout manager and an adapter
        // made with the goods list. Later binds pass the goods list to that adapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new HorizontalRecommendRecyclerViewAdapter(t.getGoodsItemBeanList(), listener));
        } else {
            ((HorizontalRecommendRecyclerViewAdapter)recyclerView.getAdapter())
                    .setData(t.getGoodsItemBeanList());
        }
    }
}
