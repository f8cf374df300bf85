/*
 * Carries a push id and a creation timestamp as a Gson payload under the keys imei, pushid and
 * dtime. @Keep stops shrinking tools from removing the class or its members.
 */
package com.meizu.store.bean.push;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meizu.store.application.MApplication;

@Keep
public class PushIdUploadBean {
    @SerializedName("imei")
    private final String imei;
    @SerializedName("pushid")
    private final String pushid;
    @SerializedName("dtime")
    private final String dtime;

    public PushIdUploadBean(String pushid) {
        MApplication.getApp();
        this.imei = "";
        this.pushid = pushid;
        // The time is taken once, at construction, as epoch milliseconds written as a decimal
        // string. A bean sent later still reports when it was built.
        this.dtime = String.valueOf(System.currentTimeMillis());
    }

    public String getImei() {
        return this.imei;
    }

    public String getPushid() {
        return this.pushid;
    }

    public String getTime() {
        return this.dtime;
    }
}
