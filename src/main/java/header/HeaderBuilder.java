package header;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of the app's requests to the store server: the app's user agent, then the request's
 * own headers (which win).
 */
public class HeaderBuilder {

    public static Map<String, String> build(Map<String, String> headers) {
        Map<String, String> result = new HashMap<>();
        result.put("User-Agent", "android_app_mzstore");
        if (headers != null) {
            result.putAll(headers);
        }
        return result;
    }
}
