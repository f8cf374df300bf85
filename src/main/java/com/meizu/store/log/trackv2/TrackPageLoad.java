/*
 * Page-load tracking record, tagged in, that adds a load time string under tl to the base fields.
 */
package com.meizu.store.log.trackv2;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 目前字段全都为 String
 */
@Type("in")
@Keep
public class TrackPageLoad extends AbsTrack {

    /**
     * 加载时间
     */
    @SerializedName("tl")
    private String loadTime;

    TrackPageLoad(String pageCode) {
        super(pageCode);
    }

    public TrackPageLoad(String referPageCode, String pageCode) {
        super(referPageCode, pageCode);
    }

    public String getLoadTime() {
        return loadTime;
    }

    @Override
    public HashMap<String, String> getMap() {
        HashMap<String, String> map = super.getMap();
        // tl
        if (this.loadTime == null) {
            this.loadTime = "";
        }
        map.put("tl", loadTime);
        return map;
    }

    public TrackPageLoad setLoadTime(String loadTime) {
        this.loadTime = loadTime;
        return this;
    }
}
