// Stand-in for the AMap location SDK's client (a device and server service). startLocation reports,
// on the main looper, the fix the setting gives: system property "amap.location" as
// "lat,lon,province,city,district,address,poiName"; an empty value reports error code 12 (no fix).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    public static final String SETTING = "amap.location";
    private static final String DEFAULT = "22.5431,114.0579,广东省,深圳市,南山区,广东省深圳市南山区科技园,科技园";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public static AMapLocation currentLocation() {
        String value = System.getProperty(SETTING, DEFAULT);
        String[] parts = value.split(",", -1);
        if (parts.length < 7) {
            return new AMapLocation(12, 0, 0, null, null, null, null, null);
        }
        return new AMapLocation(0, Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                parts[2], parts[3], parts[4], parts[5], parts[6]);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Posts one report of currentLocation() and never repeats it, whatever the option says; the
     * real client keeps reporting at the option's interval unless once-only location is set.
     */
    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started) return;
            AMapLocation location = currentLocation();
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listeners.clear();
    }
}
