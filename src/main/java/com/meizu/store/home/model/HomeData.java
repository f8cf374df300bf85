package com.meizu.store.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.store.net.bean.ChannelItem;
import com.meizu.store.net.bean.FloorBean;
import com.meizu.store.net.data.FloorData;
import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean;
import com.meizu.store.newhome2.bean.HomeDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home screen shows: its channels (the tabs) and the floors of the first one.
 */
public class HomeData {
    public static final int BANNER = 101;
    public static final int MENU = 103;
    public static final int FLASH_SALE = 104;
    public static final int POSTERS = 107;
    public static final int RECOMMEND = 112;
    public static final int POPULAR = 123;

    public final List<ChannelItem> channels = new ArrayList<>();
    public final List<FloorBean> floors = new ArrayList<>();

    public HomeData(ChannelItem homeChannel) {
        channels.add(homeChannel);
    }

    /**
     * The floors of a home answer, each numbered by its place; floors of an unknown shape are kept,
     * the page shows them as nothing.
     */
    public static List<FloorBean> floorsOf(HomeDataBean bean) {
        List<FloorBean> floors = new ArrayList<>();
        if (bean == null || bean.getFloors() == null) {
            return floors;
        }
        Gson gson = new Gson();
        for (com.meizu.store.newhome2.bean.FloorBean floor : bean.getFloors()) {
            FloorData data = gson.fromJson(gson.toJsonTree(floor), FloorData.class);
            data.setInternalPosition(floors.size());
            if (floor.getFloorType() == FLASH_SALE && floor.getItems() != null) {
                data.setFlashSales(gson.<List<LimitGoodsItemBean>>fromJson(floor.getItems(),
                        new TypeToken<List<LimitGoodsItemBean>>() {
                        }.getType()));
            }
            floors.add(data);
        }
        return floors;
    }
}
