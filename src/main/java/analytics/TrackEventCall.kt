/*
 * Holds all eight arguments of EventTracker2.sendFullEvent, three of them nullable integers, and
 * replays them in declared order on each invocation; nothing is checked or defaulted here.
 */
package analytics

class TrackEventCall(
    private val eventType: Int,
    private val userId: Int,
    private val deviceId: String,
    private val tagId: Int?,
    private val result: Int?,
    private val action: String,
    private val seconds: Int?,
    private val flags: Array<Any?>
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return tracker.sendFullEvent(
            eventType, userId, deviceId, tagId, result, action, seconds,
            flags
        )
    }
}
