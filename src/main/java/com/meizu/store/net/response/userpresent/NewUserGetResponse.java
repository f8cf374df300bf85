/*
 * Holds a response envelope with a message, a numeric code, a success flag and a nested detail
 * object, all plain fields with getters and setters. The nested class carries a flag, gift info, a
 * list of gift coupons and a FloorBean, and no method checks or fills any of them.
 */
package com.meizu.store.net.response.userpresent;

import com.meizu.store.bean.userpresent.FloorBean;
import com.meizu.store.bean.userpresent.NewUserGiftCouponBean;
import com.meizu.store.bean.userpresent.NewUserGiftInfoBean;

import java.util.List;

public class NewUserGetResponse {

    private String message;
    /**
     * code and success are separate fields; no method derives one from the other, so they can
     * disagree.
     */
    private int code;
    private NewUserPresentDetailBean data;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public NewUserPresentDetailBean getData() {
        return data;
    }

    public void setData(NewUserPresentDetailBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Not static, so each instance holds a hidden reference to an enclosing NewUserGetResponse,
     * and direct creation needs an outer instance, as in outer.new NewUserPresentDetailBean().
     */
    public class NewUserPresentDetailBean {

        private boolean newUser;
        private NewUserGiftInfoBean giftInfo;
        /**
         * Null until set; getGiftContents returns this stored list, not a copy.
         */
        private List<NewUserGiftCouponBean> giftContents;
        private FloorBean recommends;

        public boolean isNewUser() {
            return newUser;
        }

        public void setNewUser(boolean newUser) {
            this.newUser = newUser;
        }

        public NewUserGiftInfoBean getGiftInfo() {
            return giftInfo;
        }

        public void setGiftInfo(NewUserGiftInfoBean giftInfo) {
            this.giftInfo = giftInfo;
        }

        public List<NewUserGiftCouponBean> getGiftContents() {
            return giftContents;
        }

        public void setGiftContents(List<NewUserGiftCouponBean> giftContents) {
            this.giftContents = giftContents;
        }

        public FloorBean getRecommends() {
            return recommends;
        }

        public void setRecommends(FloorBean recommends) {
            this.recommends = recommends;
        }
    }
}
