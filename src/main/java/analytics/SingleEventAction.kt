/*
 * Replays a coded event by calling logCode with the stored event and params, which are not spread.
 */
package analytics

class SingleEventAction(
    private val event: Int,
    private val params: Array<Any?>
) : (EventTracker2) -> Unit {
    override fun invoke(tracker: EventTracker2) {
        tracker.logCode(event, params)
    }
}
