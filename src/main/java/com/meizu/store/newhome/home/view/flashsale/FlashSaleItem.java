/*
 * Copies a LimitGoodsItemBean and adds calendar forms of its times, along with a reference to the
 * bean it was built from. FlashSaleLayout creates one for each input bean and sorts items into
 * days by getStartCalendar. Only the end calendar can be replaced later: the layout chains each of
 * today's sessions to end when the next one starts. getEndTime still returns the original millis,
 * so the millis and the end calendar can disagree after chaining.
 */
package com.meizu.store.newhome.home.view.flashsale;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean;

import java.util.GregorianCalendar;

public class FlashSaleItem extends LimitGoodsItemBean {
    private final GregorianCalendar startCalendar;
    private GregorianCalendar endCalendar;
    private final GregorianCalendar startTimeCalendar;
    private final LimitGoodsItemBean sourceItem;

    /**
     * The listed fields are copied through their setters. Any other state of the bean is reached
     * only through getSourceItem.
     */
    FlashSaleItem(@NonNull LimitGoodsItemBean item) {
        sourceItem = item;

        this.setParam(item.getParam());
        this.setImgUrl(item.getImgUrl());
        this.setItemName(item.getItemName());
        this.setOriginPrice(item.getOriginPrice());
        this.setPrice(item.getPrice());
        this.setStartTime(item.getStartTime());
        this.setEndTime(item.getEndTime());
        this.setLimitTimeBuyItem(item.getLimitTimeBuyItem());

        // startCalendar and startTimeCalendar are separate objects for the same instant. The
        // layout shares startCalendar by reference when it chains end calendars, while
        // startTimeCalendar is never handed out for that purpose.
        startCalendar = new GregorianCalendar();
        startCalendar.setTimeInMillis(this.getStartTime());
        endCalendar = new GregorianCalendar();
        endCalendar.setTimeInMillis(item.getEndTime());

        startTimeCalendar = new GregorianCalendar();
        startTimeCalendar.setTimeInMillis(item.getStartTime());

        this.setLightMode(item.isLightMode());
    }

    GregorianCalendar getStartCalendar() {
        return startCalendar;
    }

    public GregorianCalendar getEndCalendar() {
        return endCalendar;
    }

    public LimitGoodsItemBean getSourceItem() {
        return sourceItem;
    }

    public GregorianCalendar getStartTimeCalendar() {
        return startTimeCalendar;
    }

    public void setEndCalendar(@NonNull GregorianCalendar item) {
        this.endCalendar = item;
    }
}
