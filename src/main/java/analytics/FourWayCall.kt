/*
 * Replays one EventTracker2 logging call with tagId, flags and result. eventType 0, 1 and 2 pick
 * logOrdinal, logAt and logOffset, and any other value picks logSlotB.
 */
package analytics

class FourWayCall(
    private val flags: Array<Any?>,
    private val tagId: Int,
    private val result: Int,
    private val eventType: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return when (eventType) {
            0 -> tracker.logOrdinal(tagId, flags, result)
            1 -> tracker.logAt(tagId, flags, result)
            2 -> tracker.logOffset(tagId, flags, result)
            else -> tracker.logSlotB(tagId, flags, result)
        }
    }
}
