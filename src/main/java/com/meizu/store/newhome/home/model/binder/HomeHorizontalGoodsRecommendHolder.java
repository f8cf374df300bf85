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
        // The first bind, with no adapter attached, only sets a horizontal layout manager. Later
        // binds pass the goods list to the attached adapter, which must be a
        // HorizontalRecommendRecyclerViewAdapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        } else {
            ((HorizontalRecommendRecyclerViewAdapter)recyclerView.getAdapter())
                    .setData(t.getGoodsItemBeanList());
        }
    }
}
