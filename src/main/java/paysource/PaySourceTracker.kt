package paysource

/**
 * Where the current purchase was started from; createOrder sends it as source_type / source_id.
 */
object PaySourceTracker {
    @JvmStatic
    var sourceType: String? = ""

    @JvmStatic
    var sourceId: Int = 0
}
