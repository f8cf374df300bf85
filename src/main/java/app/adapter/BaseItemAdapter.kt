package app.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * A row kind of a multi-type list adapter.
 */
typealias BaseItemAdapter<T> = BaseItemProvider<T>
