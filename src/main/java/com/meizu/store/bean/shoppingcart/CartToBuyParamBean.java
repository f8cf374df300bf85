/*
 * Holds the parameters of a cart-to-purchase request: quantity, SKU, optional package data, a
 * present mark, and a list of bound items. Gson maps fields by their own names except presentMark,
 * which uses present_mark. presentMark has a setter but no getter, so its value leaves the object
 * only through serialization.
 */
package com.meizu.store.bean.shoppingcart;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class CartToBuyParamBean extends CartBaseBean {
    private int numbers;
    /**
     * Boxed so it can be null. Default Gson output leaves null fields out of the JSON entirely.
     */
    private Integer packageId;
    private String packageList;
    /**
     * Written only by setPresentMark and read only by Gson through the annotated key.
     */
    @SerializedName("present_mark")
    private int presentMark;

    private int skuId;
    private ArrayList<BinderBean> the_binder;

    public int getNumbers() {
        return this.numbers;
    }

    public Integer getPackageId() {
        return this.packageId;
    }

    public String getPackageList() {
        return this.packageList;
    }

    public int getSkuId() {
        return this.skuId;
    }

    public ArrayList<BinderBean> getThe_binder() {
        return this.the_binder;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setPackageList(String packageList) {
        this.packageList = packageList;
    }

    public void setPresentMark(int presentMark) {
        this.presentMark = presentMark;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
     */
    public void setThe_binder(ArrayList<BinderBean> the_binder) {
        this.the_binder = the_binder;
    }

    /**
     * Each bound item keeps its quantity and SKU as strings, unlike the int fields of the outer
     * bean.
     */
    public static class BinderBean {
        private String numbers;
        private String skuId;

        public String getNumbers() {
            return this.numbers;
        }

        public String getSkuId() {
            return this.skuId;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
