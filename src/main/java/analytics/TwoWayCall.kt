/*
 * Replays one EventTracker2 call with tagId and flags: result 0 calls logBucket, and any other
 * value calls logLevel.
 */
package analytics

class TwoWayCall(
    private val tagId: Int,
    private val flags: Array<Any?>,
    private val result: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return when (result) {
            0 -> tracker.logBucket(tagId, flags)
            else -> tracker.logLevel(tagId, flags)
        }
    }
}
