/*
 * Common base for tracking records. Each instance stamps its type code from the subclass's Type
 * annotation, the startup id and the creation time, plus the page codes given to its constructor.
 * getMap flattens these into string pairs under the same keys as the Gson names, and each subclass
 * adds its own entries to that map.
 */
package com.meizu.store.log.trackv2;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 目前字段全都为 String
 */
@Keep
public abstract class AbsTrack {
    @SerializedName("dtype")
    private final String contentType = getClass().getAnnotation(Type.class).value();
    /**
     * 本次启动id
     */
    @SerializedName("suid")
    private final String startUpId = String.valueOf(TrackReporter.getStartTime());
    /**
     * 访问时间
     */
    @SerializedName("tr")
    private final String time = String.valueOf(System.currentTimeMillis());
    /**
     * 来源pageCode
     */
    @SerializedName("repc")
    private final String referPageCode;
    /**
     * pageCode
     */
    @SerializedName("pc")
    private final String pageCode;

    /**
     * The single-argument form leaves referPageCode null, which getMap sends as an empty repc.
     */
    AbsTrack(String pageCode) {
        this(null, pageCode);
    }

    AbsTrack(String referPageCode, String pageCode) {
        this.referPageCode = referPageCode;
        this.pageCode = pageCode;
    }

    /**
     * Each of the five base keys is always present; a null value is sent as an empty string.
     */
    public HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        if (contentType != null) {
            map.put("dtype", contentType);
        } else {
            map.put("dtype", "");
        }
        if (startUpId != null) {
            map.put("suid", startUpId);
        } else {
            map.put("suid", "");
        }
        if (time != null) {
            map.put("tr", time);
        } else {
            map.put("tr", "");
        }
        if (referPageCode != null) {
            map.put("repc", referPageCode);
        } else {
            map.put("repc", "");
        }
        if (pageCode != null) {
            map.put("pc", pageCode);
        } else {
            map.put("pc", "");
        }
        return map;
    }
}
