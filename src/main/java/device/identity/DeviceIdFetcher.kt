package device.identity

/**
 * Holds the supplier the tracking client asks for device ids, by id type.
 */
object DeviceIdFetcher {

    private var supplier: ((Int) -> String?)? = null

    fun fetch(supplier: (Int) -> String?) {
        this.supplier = supplier
    }

}
