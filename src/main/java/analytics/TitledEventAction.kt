/*
 * Defers a typed-count event, forwarding the stored integers, the optional text, the party and
 * unspread params to logTypedCount.
 */
package analytics

class TitledEventAction(
    private val event: Int,
    private val a: Int,
    private val b: Int,
    private val c: String?,
    private val party: Int?,
    private val params: Array<Any?>
) : (EventTracker2) -> Unit {
    override fun invoke(tracker: EventTracker2) {
        tracker.logTypedCount(event, a, b, c, party, params)
    }
}
