/*
 * Renders a row of three service entries, each an image plus a click area, from a
 * CommonItemListBean. Binding happens only when the list holds more than two entries; the first
 * three are used and any further entries are ignored. Each click area forwards its entry to the
 * ItemActionListener with both extra arguments set to 0, but only after ClickGuard accepts the
 * click.
 */
package com.meizu.store.newhome.home.model.binder;

import app.cache.ClickGuard;
import app.cache.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.meizu.store.newhome.home.model.bean.CommonItemListBean;

import util.ListUtils;

import app.newhome.action.ItemActionListener;

public class HomeOfficialServiceHolder extends BaseHomeItemHolder<CommonItemListBean> {

    public HomeOfficialServiceHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_recycleview_home_service);
    }

    @Override
    public void bind(final CommonItemListBean bean, final ItemActionListener listener) {
        // A null or empty list, or one with only one or two entries, returns without touching any
        // view, so the three slots keep whatever an earlier bind put in them.
        if (ListUtils.isNotEmpty(bean.getCommonItemBeanList())) {
            int size = bean.getCommonItemBeanList().size();
            if (size > 2) {
               ImageView image1 = (ImageView) findViewById(R.id.iv_home_service_item1);
               ImageView image2 = (ImageView) findViewById(R.id.iv_home_service_item2);
               ImageView image3 = (ImageView) findViewById(R.id.iv_home_service_item3);
               ImageLoader.loadImage(bean.getCommonItemBeanList().get(0).getImgUrl(), image1);
               ImageLoader.loadImage(bean.getCommonItemBeanList().get(1).getImgUrl(), image2);
               ImageLoader.loadImage(bean.getCommonItemBeanList().get(2).getImgUrl(), image3);
                View item1 = findViewById(R.id.view_home_service_item1);
                View item2 = findViewById(R.id.view_home_service_item2);
                View item3 = findViewById(R.id.view_home_service_item3);
                // The listeners capture the bean, not the entry, and read the list again on each
                // click, so a click uses the list contents at click time. Index 0 here pairs with
                // image1 and item1.
                item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When ClickGuard.isValidClick returns false, the click is dropped and the
                        // listener is not called.
                        if (!ClickGuard.isValidClick()) {
                            return;
                        }
                        listener.handleItemClick(bean.getCommonItemBeanList().get(0), 0, 0);
                    }
                });
                // The entry's title becomes the area's content description, which accessibility
                // services read for an area that shows only an image.
                item1.setContentDescription(bean.getCommonItemBeanList().get(0).getTitle());
                item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isValidClick()) {
                            return;
                        }
                        listener.handleItemClick(bean.getCommonItemBeanList().get(1), 0, 0);
                    }
                });
                item2.setContentDescription(bean.getCommonItemBeanList().get(1).getTitle());
                item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isValidClick()) {
                            return;
                        }
                        listener.handleItemClick(bean.getCommonItemBeanList().get(2), 0, 0);
                    }
                });
                item3.setContentDescription(bean.getCommonItemBeanList().get(2).getTitle());

            }
        }
    }
}
