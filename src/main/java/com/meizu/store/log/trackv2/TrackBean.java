/*
 * Upload envelope that pairs a snapshot of device, app and user fields with a list of tracking
 * records under content; Gson serializes it with the key names shown.
 */
package com.meizu.store.log.trackv2;

import app.store.AppConfig;
import app.store.DeviceInfo;

import app.cache.DeviceModel;
import app.cache.GuidManager;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meizu.store.application.MApplication;
import com.meizu.store.login.LoginHelper;

import util.ScreenUtil;

import java.util.List;

@Keep
public class TrackBean {

    /**
     * 平台自定义唯一标识
     */
    @SerializedName("uuid")
    private final String uuid;
    /**
     * 序列号
     */
    @SerializedName("snid")
    private final String serialNumber;
    /**
     * 用户id
     */
    @SerializedName("uid")
    private final String uid;
    /**
     * imei 固定传输“”
     */
    @SerializedName("im")
    private final String imei;
    /**
     * 机型
     */
    @SerializedName("mo")
    private final String model;
    /**
     * 渠道
     */
    @SerializedName("chan")
    private final String channel;
    /**
     * 版本名称
     */
    @SerializedName("vr")
    private final String versionName;
    /**
     * 屏幕宽度
     */
    @SerializedName("srw")
    private final String screenWidth;
    /**
     * 屏幕高度
     */
    @SerializedName("srh")
    private final String screenHeight;
    /**
     * 屏幕密度
     */
    @SerializedName("dpr")
    private final String density;

    /**
     * 数据传输
     */
    @SerializedName("content")
    private List<AbsTrack> content;


    /**
     * Every value is read once here from the application and its helpers, so a later login or
     * screen change needs a new TrackBean. Numeric screen values are stored as strings, for
     * example a density of 3.0f becomes "3.0", and imei is always empty.
     */
    TrackBean() {
        Application app = MApplication.getApp();

        this.uuid = GuidManager.getGuid();
        this.serialNumber = DeviceInfo.serial;
        this.uid = LoginHelper.getUidString();
        this.imei = "";
        this.model = DeviceModel.getModel();
        this.channel = AppConfig.channel;
        this.versionName = AppConfig.versionName;
        this.screenWidth = String.valueOf(ScreenUtil.getScreenWidth(app));
        this.screenHeight = String.valueOf(ScreenUtil.getScreenHeight(app));
        this.density = String.valueOf(ScreenUtil.getDensity(app));
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list appear in the
     * next serialization.
     */
    public void setContent(@NonNull List<AbsTrack> trackList) {
        this.content = trackList;
    }
}
