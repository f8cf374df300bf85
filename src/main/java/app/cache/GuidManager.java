/*
 * Keeps a single random UUID string, loaded from CacheStore when the class loads. If none is
 * stored, getGuid generates one and writes it back under PrefKey.GUID, and it is synchronized so
 * that concurrent first calls store the same value.
 */
package app.cache;

import java.util.UUID;

public class GuidManager {
    private static          String guid = CacheStore.get(PrefKey.GUID, null);

    public static synchronized String getGuid() {
        if (guid!=null) return guid;
        guid = GuidHolder.get();
        CacheStore.put(PrefKey.GUID, guid);
        return guid;
    }

    private static class GuidHolder {
        private static String guid = null;

        static String get() {
            return generateGuid();
        }

        private static String generateGuid() {
            if (guid == null) {
                guid = UUID.randomUUID().toString();
            }
            return guid;
        }
    }
}
