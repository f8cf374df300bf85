package loadmore

import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * An adapter that implements this gets a load-more footer (its loadMoreModule).
 */
interface LoadMoreEnabled : LoadMoreModule
