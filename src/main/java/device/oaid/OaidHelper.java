package device.oaid;

import android.content.Context;

/**
 * The advertising id (OAID) comes from a vendor service that this device doesn't have; there is
 * none to report.
 */
public class OaidHelper {

    public static String getOaid(Context context) {
        return null;
    }
}
