/*
 * Actions the store screen calls on its presenter: load stores by coordinates or by city id, or
 * reload.
 */
package com.meizu.store.screen.nearshop.shoplist;

import app.base.BasePresenter;

interface ShopListPresenter extends BasePresenter {

    void loadShopsNear(String userLng,String userLat);

    void selectCity(int cityId);

    void reload(boolean hasLocation);

}
