/*
 * Replays EventTracker2.logNamed with the stored event type, name and arguments on every
 * invocation.
 */
package analytics

class StringCall(
    private val eventType: Int,
    private val eventName: String,
    private val arguments: Array<Any?>
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return tracker.logNamed(eventType, eventName, arguments)
    }
}
