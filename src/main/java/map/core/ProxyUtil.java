/*
 * Picks an HTTP proxy for a fixed API URI from the default ProxySelector. It returns null when the
 * network check fails, nothing is selected, the first choice is DIRECT, or an error occurs.
 */
package map.core;

import android.content.Context;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

public class ProxyUtil {
    public static Proxy getProxy(Context context) {
        try {
            return selectProxy(context, new URI("http://restapi.amap.com"));
        } catch (Throwable th) {
            ErrorReporter.report(th, "pu", "gp");
            return null;
        }
    }

    private static Proxy selectProxy(Context context, URI uri) {
        if (isNetworkConnected(context)) {
            try {
                List<Proxy> select = ProxySelector.getDefault().select(uri);
                if (select != null && !select.isEmpty()) {
                    Proxy proxy = select.get(0);
                    // Only the first candidate is considered, and a DIRECT first entry means no
                    // proxy.
                    if (proxy != null && proxy.type() != Proxy.Type.DIRECT) {
                        return proxy;
                    }
                }
            } catch (Throwable th) {
                ErrorReporter.report(th, "pu", "gpsc");
                return null;
            }
        }
        return null;
    }

    private static boolean isNetworkConnected(Context context) {
        // A proxy lookup happens only when getNetworkType reports 0.
        return NetworkInfo.getNetworkType(context) == 0;
    }
}
