package unnamed;

import android.content.Context;

/**
 * The device IMEI can't be read by an ordinary app, so there is none to encrypt.
 */
public class ImeiEncryptor {

    public static String encrypt(Context context) {
        return null;
    }
}
