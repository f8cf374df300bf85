/*
 * Exchange section heading and its PointsExchangeItem entries; exchangeList stays null unless the
 * data supplies it.
 */
package com.meizu.store.net.response.points;

import java.util.List;

/**
 * 积分兑换区：标题与可兑换的商品。
 */
public class PointsExchange {
    private String title;
    private List<PointsExchangeItem> exchangeList;

    public String getTitle() {
        return title;
    }

    public List<PointsExchangeItem> getExchangeList() {
        return exchangeList;
    }
}
