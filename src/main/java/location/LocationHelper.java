/*
 * Wraps the map SDK's location client so it returns a single high-accuracy fix with an address to
 * the listener passed in. The owner calls startLocation to ask for the fix, stopLocation to cancel
 * it, and destroy when it is done. After destroy the client is null, so start and stop do nothing
 * and getClient returns null.
 */
package location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot locating for the nearby-shop screens; the fix goes to the listener given here.
 */
public class LocationHelper {
    private AMapLocationClient client;

    public LocationHelper(Context context, AMapLocationListener listener) {
        // The privacy flags are set before the client is created, because the SDK expects them
        // first.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(listener);
    }

    public AMapLocationClient getClient() {
        return client;
    }

    public void startLocation() {
        if (client != null) client.startLocation();
    }

    public void stopLocation() {
        if (client != null) client.stopLocation();
    }

    public void destroy() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }
}
