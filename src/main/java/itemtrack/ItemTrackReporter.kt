package itemtrack

import com.meizu.store.log.trackv2.TrackReporter
import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * Reports a click on a home floor item: the floor, the item and its position go with the event.
 */
object ItemTrackReporter {
    @JvmStatic
    fun report(previousPage: String?, trackId: String?, item: BaseItemBean, itemId: Int, position: Int) {
        val param = hashMapOf(
            "floor" to item.floorIndex.toString(),
            "item" to itemId.toString(),
            "position" to position.toString()
        )
        TrackReporter.sendEvent(previousPage, trackId, null, param, item.trackId)
    }
}
