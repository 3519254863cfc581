/*
 * Replays EventTracker2.logTagged with the stored mode, label and flags each time it is invoked.
 */
package analytics

class StringArgCall(
    private val mode: Int,
    private val label: String,
    private val flags: Array<Any?>
) : (EventTracker2) -> Any {
    override fun invoke(tracker: EventTracker2): Any {
        return tracker.logTagged(mode, label, flags)
    }
}
