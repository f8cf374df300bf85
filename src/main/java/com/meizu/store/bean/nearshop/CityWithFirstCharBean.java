package com.meizu.store.bean.nearshop;

import com.meizu.store.net.response.nearshop.CityListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One letter group of the city picker. On the location row firstChar holds the city name or a
 * status text instead of a letter.
 */
public class CityWithFirstCharBean {
    private String firstChar;
    private List<CityListResponse.DataBean> cityList = new ArrayList<>();

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public List<CityListResponse.DataBean> getCityList() {
        return cityList;
    }
}
