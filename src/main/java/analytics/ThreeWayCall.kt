/*
 * Replays one EventTracker2 call with tagId, flags and result. eventType 0 picks logSlot, 1 picks
 * logBranch, and any other value picks logIndexed.
 */
package analytics

class ThreeWayCall(
    private val flags: Array<Any?>,
    private val tagId: Int,
    private val result: Int,
    private val eventType: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return when (eventType) {
            0 -> tracker.logSlot(tagId, flags, result)
            1 -> tracker.logBranch(tagId, flags, result)
            else -> tracker.logIndexed(tagId, flags, result)
        }
    }
}
