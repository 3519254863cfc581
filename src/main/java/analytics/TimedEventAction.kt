/*
 * Holds an event code and three integers, and passes them with params, not spread, to sendQuad
 * when invoked.
 */
package analytics

class TimedEventAction(
    private val event: Int,
    private val a: Int,
    private val b: Int,
    private val c: Int,
    private val params: Array<Any?>
) : (EventTracker2) -> Unit {
    override fun invoke(tracker: EventTracker2) {
        tracker.sendQuad(
            event,
            a,
            b,
            c,
            params
        )
    }
}
