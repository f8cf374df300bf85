// Stand-in for the AMap location SDK's location fix: the values come from AMapLocationClient's setting.
package com.amap.api.location;

/**
 * Unlike the SDK's class, which extends android.location.Location and gets its values through
 * setters, this stub takes them all once in its constructor.
 */
public class AMapLocation {
    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String address;
    private final String poiName;

    public AMapLocation(int errorCode, double latitude, double longitude, String province, String city,
                        String district, String address, String poiName) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.poiName = poiName;
    }

    public int getErrorCode() { return errorCode; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAddress() { return address; }
    public String getPoiName() { return poiName; }

    @Override
    public String toString() {
        return "AMapLocation(" + errorCode + ", " + latitude + ", " + longitude + ", " + address + ")";
    }
}
