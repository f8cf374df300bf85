/*
 * Crash report built from a Throwable. The constructor captures the full printed stack trace, the
 * time, the app version and channel, build and display properties, and the device and user
 * identifiers. The class is Serializable, and every Gson name equals its field name.
 */
package com.meizu.store.log.trackv2;

import app.store.AppConfig;

import app.cache.GuidManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meizu.store.application.MApplication;
import com.meizu.store.login.LoginHelper;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

@Keep
public class TrackCrash implements Serializable {

    /**
     * 平台自定义唯一标识
     */
    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("serialNumber")
    private final String serialNumber;

    @SerializedName("flymeUserId")
    private final String flymeUserId;


    @SerializedName("stackTrace")
    private final String stackTrace;

    @SerializedName("crashTime")
    private final long crashTime;

    @SerializedName("versionCode")
    private final int versionCode;

    @SerializedName("channel")
    private final String channel;

    @SerializedName("brand")
    private final String brand;

    @SerializedName("manufacturer")
    private final String manufacturer;

    @SerializedName("device")
    private final String device;

    @SerializedName("model")
    private final String model;

    @SerializedName("display")
    private final String display;

    @SerializedName("fingerprint")
    private final String fingerprint;

    @SerializedName("density")
    private final float density;

    @SerializedName("screenWidth")
    private final int screenWidth;
    @SerializedName("screenHeight")
    private final int screenHeight;
    @SerializedName("imei")
    private final String imei;
    @SerializedName("androidSdkVersion")
    private final int androidSdkVersion;
    @SerializedName("androidSdkRelease")
    private final String androidSdkRelease;

    /**
     * HardwareIds is suppressed because Build.SERIAL is read below.
     */
    @SuppressLint("HardwareIds")
    public TrackCrash(@NonNull Throwable throwable) {
        Context context = MApplication.getApp();

        // Printing into a StringWriter keeps the exception message, each frame and any cause chain
        // as a single string.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        this.stackTrace = stringWriter.toString();


        // Milliseconds since the epoch at the moment the report is built, which may be later than
        // when the throwable was thrown.
        this.crashTime = System.currentTimeMillis();
        this.versionCode = AppConfig.versionCode;
        this.channel = AppConfig.channel;
        this.brand = Build.BRAND;
        this.manufacturer = Build.MANUFACTURER;
        this.device = Build.DEVICE;
        this.model = Build.MODEL;
        this.display = Build.DISPLAY;
        this.fingerprint = Build.FINGERPRINT;
        // Metrics come from the application's resources, so width and height are pixels in the
        // current orientation. density is the scale factor, for example 3.0 at 480 dpi.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.density = metrics.density;
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.imei = "";
        // SDK_INT is the numeric API level, and RELEASE is the user-visible version string.
        this.androidSdkVersion = Build.VERSION.SDK_INT;
        this.androidSdkRelease = Build.VERSION.RELEASE;


        this.uuid = GuidManager.getGuid();
        this.serialNumber = Build.SERIAL;
        this.flymeUserId = LoginHelper.getUidString();

    }
}
