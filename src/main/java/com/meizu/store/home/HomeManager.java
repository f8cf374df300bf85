package com.meizu.store.home;

import com.meizu.store.home.model.HomeData;

/**
 * Keeps the home data last loaded while the home screen lives, so a new screen shows it at once.
 */
public class HomeManager {
    private static final HomeManager INSTANCE = new HomeManager();

    private HomeData homeData;

    public static HomeManager getInstance() {
        return INSTANCE;
    }

    public HomeData getHomeData() {
        return homeData;
    }

    public void setHomeData(HomeData homeData) {
        this.homeData = homeData;
    }

    public void clear() {
        homeData = null;
    }
}
