/*
 * Defers a grouped event to sendGrouped; the cast to ArrayList<Int> is unchecked, so only the list
 * type is verified.
 */
package analytics

class ListEventAction(
    private val event: Int,
    private val size: Int,
    private val items: ArrayList<*>,
    private val params: Array<Any?>
) : (EventTracker2) -> Unit {
    override fun invoke(tracker: EventTracker2) {
        tracker.sendGrouped(event, size, items as ArrayList<Int>, params)
    }
}
