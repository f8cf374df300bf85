package paging

/**
 * One page of a paged list: whether it loaded, whether it replaces the list, whether more follow.
 */
data class PageResult<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val hasMore: Boolean = false,
    val items: List<T>? = null,
)
