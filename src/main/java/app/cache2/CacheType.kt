/*
 * Lists three cache kinds; the companion keeps a private default, HASH_MAP.
 */
package app.cache2

enum class CacheType {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        private val defaultType = HASH_MAP
    }
}
