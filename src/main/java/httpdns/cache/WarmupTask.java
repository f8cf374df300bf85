/*
 * Callable that runs CacheWarmer.warmUp and returns null.
 */
package httpdns.cache;

import util.CacheWarmer;

import java.util.concurrent.Callable;

public class WarmupTask implements Callable {
    @Override
    public Object call() {
        CacheWarmer.warmUp();
        return null;
    }
}
