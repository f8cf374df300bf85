package app.cache;

import android.os.Build;

public class DeviceModel {

    /**
     * The phone's model name, as the device reports it.
     */
    public static String getModel() {
        return Build.MODEL;
    }
}
