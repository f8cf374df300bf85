/*
 * Each of the four static helpers, for get, put, remove and clear on an IKVStorage, throws
 * UnsupportedOperationException without using its arguments, so callers get an exception instead
 * of a result.
 */
package app.video.storage;

import com.ss.ttvideoengine.database.IKVStorage;

public final class KVStorageHelper {

    public static String getString(IKVStorage storage, String key) {
        throw new UnsupportedOperationException("Not implemented on this kv store");
    }

    public static boolean clear(IKVStorage storage) {
        throw new UnsupportedOperationException("Not implemented on this kv store");
    }

    public static boolean putString(IKVStorage storage, String key, String value) {
        throw new UnsupportedOperationException("Not implemented on this kv store");
    }

    public static boolean remove(IKVStorage storage, String key) {
        throw new UnsupportedOperationException("Not implemented on this kv store");
    }
}
