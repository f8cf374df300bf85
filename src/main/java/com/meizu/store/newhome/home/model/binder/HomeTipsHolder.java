/*
 * Shows up to three tips, each an image and a title, from a CommonItemListBean, and hides the
 * whole item when there are none. No click handling is set up here.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.meizu.store.newhome.home.model.bean.CommonItemListBean;

import util.ListUtils;

import app.newhome.action.ItemActionListener;

public class HomeTipsHolder extends BaseHomeItemHolder<CommonItemListBean> {

    public HomeTipsHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_recycleview_home_tips);
    }

    @Override
    public void bind(final CommonItemListBean bean, final ItemActionListener listener) {
        // A null or empty list hides the whole item with GONE. A non-empty list sets it back to
        // VISIBLE.
        if (ListUtils.isNotEmpty(bean.getCommonItemBeanList())) {
            itemView.setVisibility(View.VISIBLE);
            ImageView image1 = (ImageView) findViewById(R.id.iv_home_tips_item1);
            TextView title1 = (TextView) findViewById(R.id.tv_home_tips_item1);
            ImageView image2 = (ImageView) findViewById(R.id.iv_home_tips_item2);
            TextView title2 = (TextView) findViewById(R.id.tv_home_tips_item2);
            ImageView image3 = (ImageView) findViewById(R.id.iv_home_tips_item3);
            TextView title3 = (TextView) findViewById(R.id.tv_home_tips_item3);
            // The first entry is bound whenever the list is non-empty; ImageLoader.load is used
            // for all three images.
            ImageLoader.load(bean.getCommonItemBeanList().get(0).getImgUrl(), image1);
            title1.setText(bean.getCommonItemBeanList().get(0).getTitle());
            // Slot visibility follows the list size. One entry hides slots two and three; two
            // entries show slot two and hide slot three; three or more show all three, and entries
            // past the third are ignored. INVISIBLE keeps each hidden slot's space in the layout,
            // and VISIBLE is set explicitly so a slot hidden by an earlier bind reappears.
            if (bean.getCommonItemBeanList().size() > 1) {
                image2.setVisibility(View.VISIBLE);
                title2.setVisibility(View.VISIBLE);
                ImageLoader.load(bean.getCommonItemBeanList().get(1).getImgUrl(), image2);
                title2.setText(bean.getCommonItemBeanList().get(1).getTitle());
            } else {
                image2.setVisibility(View.INVISIBLE);
                title2.setVisibility(View.INVISIBLE);
                image3.setVisibility(View.INVISIBLE);
                title3.setVisibility(View.INVISIBLE);
            }
            if (bean.getCommonItemBeanList().size() > 2) {
                image3.setVisibility(View.VISIBLE);
                title3.setVisibility(View.VISIBLE);
                ImageLoader.load(bean.getCommonItemBeanList().get(2).getImgUrl(), image3);
                title3.setText(bean.getCommonItemBeanList().get(2).getTitle());
            } else {
                image3.setVisibility(View.INVISIBLE);
                title3.setVisibility(View.INVISIBLE);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
