/*
 * createStorage always throws UnsupportedOperationException, whatever provider or path it is
 * given.
 */
package app.video.storage;

import com.ss.ttvideoengine.database.IKVStorage;
import com.ss.ttvideoengine.database.IKVStorageProvider;

public final class KVStorageFactory {
    public static IKVStorage createStorage(IKVStorageProvider provider, String path) {
        throw new UnsupportedOperationException("Not implemented on this provider");
    }
}
