/*
 * Fetches the city list from the server and groups the cities into alphabetical sections for the
 * view. start checks connectivity and either calls onRetry, which sends the request, or shows a
 * network-error state. The reply arrives in CityListCallback, which gets the presenter as an
 * argument. When the data is non-empty, the callback passes the result of groupCitiesByFirstChar
 * to the view.
 */
package com.meizu.store.screen.nearshop.citylist;

import app.store.ApiUrl;

import app.cache.NetworkUtils;
import app.cache.StringUtils;

import network.ApiError;

import http.ApiClient;

import androidx.annotation.NonNull;

import com.meizu.store.bean.nearshop.CityWithFirstCharBean;
import com.meizu.store.net.response.nearshop.CityListResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * description: 城市列表
 */
public class CityListPresenterImpl implements CityListPresenter{

    private CityListView view;

    private ApiClient request;

    /**
     * The order of this array sets the section order. Index j here matches index j in the section
     * list until empty sections are removed.
     */
    private String[] letters = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P"
            ,"Q","R","S","T","U","V","W","X","Y","Z"};

    CityListPresenterImpl(CityListView view) {
        this.view = view;

        request = new ApiClient();
    }

    /**
     * Makes one section per letter A–Z and puts each city in the section whose lowercase letter
     * equals the first char of its spell. It then drops empty sections and puts an empty-named
     * section first. Example: spells "beijing" and "shanghai" give ["", "B", "S"]. A spell that
     * starts with an uppercase letter, a digit or another char matches no letter, so that city is
     * left out.
     */
    public List<CityWithFirstCharBean> groupCitiesByFirstChar(final List<CityListResponse.DataBean> result) {

        List<CityWithFirstCharBean> citylist = new ArrayList();

        CityWithFirstCharBean top = new CityWithFirstCharBean();

        // The top entry gets no cities here. It is added only after the empty-section pass, so
        // that pass does not remove it.
        top.setFirstChar("");

        for(String letter: letters) {

            CityWithFirstCharBean citylistbean = new CityWithFirstCharBean();

            citylistbean.setFirstChar(letter);

            citylist.add(citylistbean);

        }

        for (int i = 0; i < result.size(); i++) {

            CityListResponse.DataBean city = result.get(i);

            for(int j = 0; j < letters.length; j ++) {

                // A city with an empty spell or no name is skipped. The continue only moves to the
                // next letter, so such a city is skipped for every letter and never added.
                if (city.getSpell().length() == 0 || !StringUtils.hasText(city.getCityName())) {
                    continue;
                }

                String firstchar = String.valueOf(city.getSpell().charAt(0));

                if(firstchar.equals(letters[j].toLowerCase())) {

                    citylist.get(j).getCityList().add(city);

                    break;
                }

            }

        }

        // Removing through the iterator avoids the ConcurrentModificationException that list
        // removal inside a for-each loop would throw.
        Iterator<CityWithFirstCharBean> result_iterator = citylist.iterator();

        while (result_iterator.hasNext()) {

            CityWithFirstCharBean result_item = result_iterator.next();

            if (result_item.getCityList() == null || result_item.getCityList().size() == 0) {
                result_iterator.remove();
            }

        }

        // Inserting at index 0 after filtering keeps the top entry first in the returned list.
        citylist.add(0,top);

        return citylist;

    }

    @Override
    public void onRetry() {
        view.hideLoading();
        request.send(ApiUrl.APP_GET_CITY_LIST.getUrl(), new CityListCallback(this));
    }

    @Override
    public void start() {
        // When offline and the view is active, the NETWORK_ERROR state is shown. When offline and
        // the view is inactive, nothing happens.
        if (NetworkUtils.isConnected(view.getContext())) {
            onRetry();
        } else if (view.isActive()) {
            view.showLoadingState(LoadingView.LoadingState.NETWORK_ERROR);
        }
    }

    private static class CityListCallback extends WeakCallback<CityListPresenterImpl, CityListResponse> {

        CityListCallback(CityListPresenterImpl presenter) {

            super(presenter);

        }

        @Override
        public void onErrorBound(@NonNull CityListPresenterImpl presenter, @NonNull ApiError error) {
            presenter.view.showLoadingState(LoadingView.LoadingState.LOADING_FAIL);
        }

        @Override
        protected void onSuccessBound(@NonNull CityListPresenterImpl presenter, @NonNull CityListResponse t) {
            // Null or empty data is shown as LOADING_FAIL, the same state as a request error. This
            // check runs before isActive, so it reaches the view either way.
            if(t.getData() == null || t.getData().size() == 0) {
                presenter.view.showLoadingState(LoadingView.LoadingState.LOADING_FAIL);
                return;
            }

            // Content and cities are pushed only while the view reports itself active.
            if (presenter.view.isActive()) {
                presenter.view.showContent();
                presenter.view.showCities(presenter.groupCitiesByFirstChar(t.getData()));
            }
        }
    }

}
