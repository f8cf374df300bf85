// Stand-in for the AMap location SDK's options: held, not acted on.
package com.amap.api.location;

/**
 * Holds the options and nothing acts on them. Each setter returns this for chaining, and the
 * defaults are high-accuracy mode, a 30000 ms timeout, and address, Wi-Fi scan and cache all on.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean gpsFirst;
    private long httpTimeOut = 30000;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean wifiScan = true;
    private boolean locationCacheEnable = true;

    public AMapLocationMode getLocationMode() { return locationMode; }
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
    public boolean isGpsFirst() { return gpsFirst; }
    public AMapLocationClientOption setGpsFirst(boolean value) { gpsFirst = value; return this; }
    public long getHttpTimeOut() { return httpTimeOut; }
    public AMapLocationClientOption setHttpTimeOut(long value) { httpTimeOut = value; return this; }
    public boolean isNeedAddress() { return needAddress; }
    public AMapLocationClientOption setNeedAddress(boolean value) { needAddress = value; return this; }
    public boolean isOnceLocation() { return onceLocation; }
    public AMapLocationClientOption setOnceLocation(boolean value) { onceLocation = value; return this; }
    public boolean isWifiScan() { return wifiScan; }
    public AMapLocationClientOption setWifiScan(boolean value) { wifiScan = value; return this; }
    public boolean isLocationCacheEnable() { return locationCacheEnable; }
    public AMapLocationClientOption setLocationCacheEnable(boolean value) { locationCacheEnable = value; return this; }
}
