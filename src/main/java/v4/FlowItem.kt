package v4

/**
 * One row of a list of mixed rows: its view type and the data it shows.
 */
class FlowItem(val itemType: Int, val data: Any? = null) {

    companion object {
        /**
         * One row of the given type per record.
         */
        @JvmStatic
        fun fromRecords(records: List<Any?>, itemType: Int): List<FlowItem> =
            records.map { FlowItem(itemType, it) }

        @JvmStatic
        fun wrap(records: List<Any?>, itemType: Int): MutableList<FlowItem> =
            records.mapTo(mutableListOf()) { FlowItem(itemType, it) }
    }
}
