package com.meizu.store.widget.grid

import android.util.LruCache

/**
 * A cache of the most recently used values by key, at most a given count.
 */
typealias KeyedLruCache<K, V> = LruCache<K, V>
