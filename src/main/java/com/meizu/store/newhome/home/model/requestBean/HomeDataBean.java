/*
 * Data holder that Gson fills with a list of FloorBean from the floors key, with a separate item
 * list that code can set through setItemBeanList.
 */
package com.meizu.store.newhome.home.model.requestBean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meizu.store.newhome2.bean.BaseItemBean;

import java.util.List;

@Keep
public class HomeDataBean {


    @SerializedName("floors")
    private java.util.List<FloorBean> floors;

    public java.util.List<FloorBean> getFloors() {
        return floors;
    }

    /**
     * Unlike floors, this field carries no SerializedName, so only Gson's default field naming, or
     * the setter, can fill it.
     */
    public List<BaseItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public void setItemBeanList(List<BaseItemBean> beanList) {
        itemBeanList = beanList;
    }

    public Track getTrack(){
        return null;
    }
    private List<BaseItemBean> itemBeanList;

    public void setTrack(Track track) {
    }
    @SerializedName("track")
    private Track track;
    public static class Track {


    }
    public void setFloors(List<FloorBean> floors) {
        this.floors = floors;
    }

}
