/*
 * Defers a pair event; when invoked, it calls sendPair with the stored name, the bounds and params
 * as one element.
 */
package analytics

class ItemEventAction(
    private val name: String,
    private val start: Int?,
    private val end: Int?,
    private val params: Array<Any?>
) : (EventTracker2) -> Unit {

    override fun invoke(tracker: EventTracker2) {
        tracker.sendPair(name, start, end, params)
    }
}
