/*
 * Replays one EventTracker2 logging call with the stored tagId and flags, choosing the logger from
 * result. The call's return value is passed back unchanged.
 */
package analytics

class TripleWayCall(
    private val tagId: Int,
    private val flags: Array<Any?>,
    private val result: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        // result selects the logger: 0 logCounted, 1 logIdentified, anything else logEvent.
        return when (result) {
            0 -> tracker.logCounted(tagId, flags)
            1 -> tracker.logIdentified(tagId, flags)
            else -> tracker.logEvent(tagId, flags)
        }
    }
}
