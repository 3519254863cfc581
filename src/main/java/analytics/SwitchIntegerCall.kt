/*
 * Replays one EventTracker2 call with the stored name, two nullable integers and array. method 0
 * calls sendCounted, and any other value calls sendMetric.
 */
package analytics

class SwitchIntegerCall(
    private val eventName: String,
    private val eventArgs: Int?,
    private val num2: Int?,
    private val typeId: Array<Any?>,
    private val method: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return when (method) {
            0 -> tracker.sendCounted(eventName, eventArgs, num2, typeId)
            else -> tracker.sendMetric(eventName, eventArgs, num2, typeId)
        }
    }
}
