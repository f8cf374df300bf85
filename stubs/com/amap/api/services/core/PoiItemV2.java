// Stand-in for the AMap search SDK's place (POI) entry.
package com.amap.api.services.core;

/**
 * An immutable place entry that holds its six constructor values; each getter returns its value as
 * given, with no checks.
 */
public class PoiItemV2 {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private final String provinceName;
    private final String cityName;
    private final String adName;

    public PoiItemV2(String title, String snippet, LatLonPoint latLonPoint, String provinceName,
                     String cityName, String adName) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getProvinceName() { return provinceName; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }
}
