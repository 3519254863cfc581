/*
 * Replays one EventTracker2 call with the stored array: flags 0 calls logFallback, 1 calls
 * logDetailed, and any other value calls logArgs.
 */
package analytics

class ThreeWayArrayCall(
    private val mode: Array<Any?>,
    private val flags: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return when (flags) {
            0 -> tracker.logFallback(mode)
            1 -> tracker.logDetailed(mode)
            else -> tracker.logArgs(mode)
        }
    }
}
