/*
 * Replays EventTracker2.logSpan with the stored method value on each invocation.
 */
package analytics

class SpanEventCall(
    private val method: Int
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return tracker.logSpan(method)
    }
}
