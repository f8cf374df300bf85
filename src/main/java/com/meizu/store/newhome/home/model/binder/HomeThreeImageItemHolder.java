/*
 * Binds up to three images from a CommonItemListBean into three image views cached at
 * construction. Each image is made clickable and forwards its own entry to the ItemActionListener
 * with 0, 0, once ClickGuard accepts the click.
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

import java.util.List;

import app.newhome.action.ItemActionListener;

public class HomeThreeImageItemHolder extends BaseHomeItemHolder<CommonItemListBean> {

    /**
     * The slot index matches the list index: 0, 1 and 2 map to the ids one, two and third.
     */
    private final ImageView[] imageViews = new ImageView[3];

    HomeThreeImageItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_recycleview_home_left_right_image);
        imageViews[0] = itemView.findViewById(R.id.one);
        imageViews[1] = itemView.findViewById(R.id.two);
        imageViews[2] = itemView.findViewById(R.id.third);
    }

    @Override
    public void bind(final CommonItemListBean bean, final ItemActionListener listener) {
        List<CommonItemBean> list = bean.getCommonItemBeanList();
        // A null list leaves all three slots untouched, and entries past the third are ignored. A
        // slot whose entry is missing, null or has no image URL is skipped, keeping the image and
        // listener from any earlier bind. For example, with a two-entry list slots 0 and 1 are
        // bound and slot 2 is left as it was.
        if (list != null) {
            for (int i = 0; i < 3; i++) {
                if (i < list.size()) {
                    final CommonItemBean item = list.get(i);
                    if (item != null && item.getImgUrl() != null) {
                        ImageLoader.loadImage(item.getImgUrl(), imageViews[i]);
                        imageViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isValidClick()) {
                                    return;
                                }
                                // The listener is checked at click time, so with a null listener
                                // the image accepts the click and does nothing.
                                if (listener != null) {
                                    listener.handleItemClick(item, 0, 0);
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
