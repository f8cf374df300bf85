package task

/**
 * A unit of background work that can be called off; what SharePosterAction runs receives it.
 */
interface Cancellable {
    fun cancel()
}
