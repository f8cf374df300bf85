/*
 * One home page floor: its layout type, title, floor number and the items shown on it. The main
 * constructor turns a raw section and its item responses into display items. It builds an
 * OperateAction for the floor's more link and a position string for each item, which it passes
 * into that item's HomeSectionItemBean. The no-argument constructor leaves every field at its
 * default, including a null item list.
 */
package com.meizu.store.bean.home;

import com.meizu.store.net.response.home.HomeSectionItemResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *#描述：首页楼层对象
 */
public class HomeSectionData {
    /**
     * 楼层的布局style类型
     */
    private int type;
    /**
     * 楼层对象的名称
     */
    private String title;

    /**
     * 楼层下的产品列表
     */
    private List<HomeSectionItemBean> itemList;

    private int floor;
    private OperateAction moreOptAction;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeSectionItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<HomeSectionItemBean> itemList) {
        this.itemList = itemList;
    }

    public OperateAction getMoreOptAction() {
        return moreOptAction;
    }

    public void setMoreOptAction(OperateAction moreOptAction) {
        this.moreOptAction = moreOptAction;
    }

    public int getFloor() {
        return floor;
    }

    /**
     * 构造方法
     *
     * @param sectionBean 楼层对象
     * @param type        楼层布局的类型
     * @param floor       楼层属于第几层的位置
     * @param trackerType 跟踪统计的类型字段
     * @param itemArr     楼层对象下的电商产品
     */
    public HomeSectionData(HomeSectionBean sectionBean, int type, int floor, String trackerType, List<HomeSectionItemResponse> itemArr) {
        this.type = type;
        this.title = sectionBean.getName();
        this.itemList = new ArrayList<>();
        this.floor = floor;
        // The floor's more action uses the section name as its page title and the floor number, as
        // text, as its position.
        moreOptAction = new OperateAction();
        moreOptAction.setType(sectionBean.getOperateType());
        moreOptAction.setUrlPath(sectionBean.getUrl());
        moreOptAction.setPosition(String.valueOf(floor));
        moreOptAction.setAction(trackerType);
        moreOptAction.setPageTitle(sectionBean.getName());
        // itemindex counts items from 1. Example: on floor 0 the third item gets _3; on floor 2 it
        // gets _2_3, unless the floor type is 5 or 10, where the item's own index in its current
        // list replaces the counter, e.g. _2_7.
        int itemindex = 0;
        for (HomeSectionItemResponse itemData : itemArr) {
            itemindex++;
            String itemPostion = "";
            if (floor == 0) {
                itemPostion = "_" + itemindex;
            } else {
                if (sectionBean.getFloorType() == 5 || sectionBean.getFloorType() == 10) {
                    itemPostion = "_" + floor + "_" + itemData.getIndexInCurrentList();
                } else {
                    itemPostion = "_" + floor + "_" + itemindex;
                }

            }
            HomeSectionItemBean sectionItemData = new HomeSectionItemBean(itemData, itemPostion, trackerType);
            itemList.add(sectionItemData);
        }
    }

    public HomeSectionData() {

    }


}
