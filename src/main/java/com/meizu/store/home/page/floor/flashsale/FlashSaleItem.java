package com.meizu.store.home.page.floor.flashsale;

import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean;

import java.util.GregorianCalendar;

/**
 * One flash sale of the floor, with its start and end as calendars. The end may be moved to the
 * next sale's start.
 */
class FlashSaleItem {
    private final LimitGoodsItemBean bean;
    private final GregorianCalendar startTime = new GregorianCalendar();
    private GregorianCalendar endTime = new GregorianCalendar();

    FlashSaleItem(LimitGoodsItemBean bean) {
        this.bean = bean;
        startTime.setTimeInMillis(bean.getStartTime());
        endTime.setTimeInMillis(bean.getEndTime());
    }

    GregorianCalendar getStartTime() {
        return startTime;
    }

    GregorianCalendar getEndTime() {
        return endTime;
    }

    void setEndTime(GregorianCalendar endTime) {
        this.endTime = endTime;
    }

    String getImgUrl() {
        return bean.getImgUrl();
    }

    String getItemName() {
        return bean.getItemName();
    }

    String getPrice() {
        return bean.getPrice();
    }

    String getOriginPrice() {
        return bean.getOriginPrice();
    }
}
