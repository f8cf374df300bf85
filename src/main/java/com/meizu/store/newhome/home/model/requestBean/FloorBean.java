/*
 * Data holder that Gson fills from the JSON keys floorName, floorType, imgUrl and items. The items
 * value is kept as a raw JsonArray, so its elements are not bound to any class here and stay as
 * JSON trees.
 */
package com.meizu.store.newhome.home.model.requestBean;

import com.google.gson.JsonArray;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FloorBean {

    @SerializedName("floorName")
    private String floorName;
    @SerializedName("floorType")
    private int floorType;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("items")
    private JsonArray items;


    public String getFloorName() {
        return floorName;
    }

    public int getFloorType() {
        return floorType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public JsonArray getItems() {
        return items;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setFloorType(int floorType) {
        this.floorType = floorType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItems(JsonArray items) {
        this.items = items;
    }
}
