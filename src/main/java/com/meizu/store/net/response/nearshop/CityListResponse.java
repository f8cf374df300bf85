/*
 * Wraps a code, a msg string and a list of DataBean cities.
 */
package com.meizu.store.net.response.nearshop;

import java.util.List;

/**
 * Cities that have shops, each with its pinyin spell for the letter groups.
 */
public class CityListResponse {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each city has an int id, a name and a spell string; the class does no grouping or sorting by
     * spell.
     */
    public static class DataBean {
        private int cityId;
        private String cityName;
        private String spell;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getSpell() {
            return spell;
        }
    }
}
