/*
 * Deep-link tracking record, tagged hq, that adds adfrom, source and mkid values to the base
 * fields; the setters return this so calls can be chained.
 */
package com.meizu.store.log.trackv2;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@Type("hq")
@Keep
public class TrackDeepLink extends AbsTrack {
    @SerializedName("adfrom")
    private String adFrom;
    @SerializedName("source")
    private String from;
    /**
     * Has no SerializedName, so Gson uses the field name mkid, which matches the map key.
     */
    private String mkid;

    TrackDeepLink(String pageCode) {
        super(pageCode);
    }

    public TrackDeepLink(String referPageCode, String pageCode) {
        super(referPageCode, pageCode);
    }

    @Override
    public HashMap<String, String> getMap() {
        HashMap<String, String> map = super.getMap();
        // adfrom
        if (this.adFrom == null) {
            this.adFrom = "";
        }
        map.put("adfrom", adFrom);
        // source
        if (this.from == null) {
            this.from = "";
        }
        map.put("source", from);
        // mkid
        if (this.mkid == null) {
            this.mkid = "";
        }
        map.put("mkid", mkid);
        return map;
    }

    public TrackDeepLink setAdFrom(String adFrom) {
        this.adFrom = adFrom;
        return this;
    }

    public TrackDeepLink setFrom(String from) {
        this.from = from;
        return this;
    }

    public TrackDeepLink setMkid(String mkid) {
        this.mkid = mkid;
        return this;
    }
}
