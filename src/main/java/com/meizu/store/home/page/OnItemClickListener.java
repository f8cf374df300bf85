/*
 * Receives a tapped good together with the floor that holds it.
 */
package com.meizu.store.home.page;

import com.meizu.store.home.page.model.ItemClickInfo;
import com.meizu.store.net.bean.FloorBean;

public interface OnItemClickListener {
    void onItemClick(FloorBean floorData, ItemClickInfo clickInfo);
}
