/*
 * Display wrapper for one product on a home floor. It keeps the raw response and reads most text
 * fields, such as title, prices, image and labels, straight from it. The constructor builds an
 * OperateAction holding the click target, request parameters, tracking action and position, and
 * turns the sell and label colour strings into packed colour ints. The no-argument constructor
 * starts from an empty response and no action.
 */
package com.meizu.store.bean.home;

import android.graphics.Color;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.net.response.home.HomeSectionItemResponse;

/**
 *#描述：首页楼层产品单个对象
 */

public class HomeSectionItemBean extends BaseBean {
    private HomeSectionItemResponse bean;
    private OperateAction operateAction;
    private int sellColor = 0;
    private int labelColor = 0;
    /**
     * Holds the same position string given to the action; the setter updates only this field, not
     * the action's copy.
     */
    private String position;

    public HomeSectionItemBean() {
        this.bean = new HomeSectionItemResponse();
    }

    public HomeSectionItemBean(HomeSectionItemResponse itemData, String position, String trackerType) {
        this.bean = itemData;
        operateAction = new OperateAction();
        operateAction.setType(itemData.getOperateType());
        operateAction.setUrlPath(itemData.getRequest());
        operateAction.setPosition(position);
        operateAction.setAction(trackerType);
        operateAction.setPageTitle(itemData.getTitle());
        operateAction.setRequestParam(itemData.getParam());
        operateAction.setItemType(itemData.getApiType());
        this.position = position;

        // Colour strings come without a leading hash, so one is added before parsing, e.g. FF6600
        // becomes #FF6600; a missing or unparsable value leaves the colour at 0.
        if (itemData.getSellColor() != null) {
            try {
                sellColor = Color.parseColor("#" + itemData.getSellColor());
            } catch (IllegalArgumentException e) {
                sellColor = 0;
            }
        }

        if (itemData.getLabelColor() != null) {
            try {
                labelColor = Color.parseColor("#" + itemData.getLabelColor());
            } catch (IllegalArgumentException e) {
                labelColor = 0;
            }
        }

    }

    public OperateAction getOperateAction() {
        return operateAction;
    }

    public void setOperateAction(OperateAction operateAction) {
        this.operateAction = operateAction;
    }

    public String getTitle() {
        return bean.getTitle();
    }

    /**
     * Writes through to the wrapped response, so anything else holding that response sees the
     * change.
     */
    public void setTitle(String title) {
        bean.setTitle(title);
    }

    public String getTitleSub() {
        return bean.getSubTitle();
    }

    public String getPriceOriginal() {
        return bean.getOriginPrice();
    }

    public String getPriceCurrent() {
        return bean.getPrice();
    }

    public String getProductImageUrl() {
        return bean.getImgurl();
    }


    public String getLabelStr() {
        return bean.getLabelName();
    }

    public int getLabelColor() {
        return labelColor;
    }

    public String getSellTitle() {
        return bean.getSellTitle();
    }

    public int getSellColor() {
        return sellColor;
    }

    public String getSellLabel() {
        return bean.getSellLabel();
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
