/*
 * Holds one push-click tracking record. Each field carries the JSON key given by its annotation,
 * so serializing the record produces a flat object with short keys. The constructor captures
 * device, app and user data at the moment of creation, and the caller supplies the click type and
 * parameter map. The push-specific fields (task, type, content, title, user group and custom
 * content) are not assigned here, so they stay null in any instance built by this constructor.
 */
package com.meizu.store.log.trackv2;

import app.cache.DeviceModel;
import app.cache.GuidManager;
import app.store.AppConfig;
import app.store.DeviceInfo;

import util.ScreenUtil;

import track.TrackCallback;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meizu.store.application.MApplication;
import com.meizu.store.login.LoginHelper;

import java.util.HashMap;

/**
 * Keeps the class and its fields through code shrinking, because they are read by reflection when
 * the record is serialized.
 */
@Keep
public class TrackPush {

    /**
     * IMEI
     */
    @SerializedName(value = "im")
    private final String imei;

    /**
     * uid
     */
    @SerializedName(value = "uid")
    private final String uid;

    /**
     * 手机型号
     */
    @SerializedName(value = "mo")
    private final String model;

    /**
     * 请求时间
     */
    @SerializedName(value = "tr")
    private final String requestTime;

    /**
     * 手机屏幕宽度
     */
    @SerializedName(value = "srw")
    private final String screenWidth;

    /**
     * 手机屏幕高度
     */
    @SerializedName(value = "srh")
    private final String screenHeight;

    /**
     * 手机像素密度
     */
    @SerializedName(value = "dpr")
    private final String density;

    /**
     * 渠道值
     */
    @SerializedName(value = "chan")
    private final String channel;

    /**
     * 版本号
     */
    @SerializedName(value = "vr")
    private final String versionName;

    /**
     * snid
     */
    @SerializedName(value = "snid")
    private final String serialNumber;

    /**
     * guid
     */
    @SerializedName(value = "uuid")
    private final String uuid;

    /**
     * 点击方式
     */
    @SerializedName(value = "clickType")
    private final String type;

    /**
     * 推送任务ID
     */
    @SerializedName(value = "taskId")
    private String taskId;

    /**
     * 推送类型
     */
    @SerializedName(value = "pushType")
    private String pushType;

    /**
     * 推送内容
     */
    @SerializedName(value = "content")
    private String content;

    /**
     * 推送标题
     */
    @SerializedName(value = "title")
    private String title;

    /**
     * 用户群ID
     */
    @SerializedName(value = "znyxId")
    private String userGroupId;

    /**
     * 参数
     */
    @SerializedName(value = "params")
    private final HashMap<String, String> params;

    @SerializedName(value = "selfDefineContentString")
    private String selfDefineContentString;

    public TrackPush(String clickType, HashMap<String, String> params, @NonNull TrackCallback trackCallback) {
        Application application = MApplication.getApp();
        // The IMEI is always sent as an empty string.
        imei = "";
        long userId = LoginHelper.getUid();
        // A uid of 0 is reported as null instead of as "0".
        uid = userId == 0L ? null : String.valueOf(userId);
        model = DeviceModel.getModel();
        // Epoch milliseconds at construction, written as decimal text.
        requestTime = String.valueOf(System.currentTimeMillis());
        // Screen size and density are read from the application context, not from an activity.
        screenWidth = String.valueOf(ScreenUtil.getScreenWidth(application));
        screenHeight = String.valueOf(ScreenUtil.getScreenHeight(application));
        density = String.valueOf(ScreenUtil.getDensity(application));
        // Channel, version and serial are copied from static values when the record is built, so
        // later changes to them do not reach it.
        channel = AppConfig.channel;
        versionName = AppConfig.versionName;
        serialNumber = DeviceInfo.serial;
        uuid = GuidManager.getGuid();
        this.type = clickType;
        // The caller's map is stored by reference, so later changes to that map show up in this
        // record.
        this.params = params;
    }
}
