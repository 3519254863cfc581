/*
 * Replays the stored arguments, unchanged and in order, as one EventTracker2.logRange call per
 * invocation.
 */
package analytics

class RangeEventCall(
    private val eventArgs: Array<Any?>,
    private val method: Int,
    private val time: Int,
    private val eventName: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return tracker.logRange(eventArgs, method, time, eventName)
    }
}
