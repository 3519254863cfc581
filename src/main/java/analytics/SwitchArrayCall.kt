/*
 * Replays one EventTracker2 call with the stored flags: method 0 calls logSimple, and any other
 * value calls logPlain.
 */
package analytics

class SwitchArrayCall(
    private val flags: Array<Any?>,
    private val method: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return when (method) {
            0 -> tracker.logSimple(flags)
            else -> tracker.logPlain(flags)
        }
    }
}
