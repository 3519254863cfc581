/*
 * Defers logMarker: invoking with a tracker passes intArg and args.
 */
package analytics

class ArrayArgInvoker(
    val intArg: Int,
    val args: Array<Any?>,
) : Function1<EventTracker2, Any?> {
    override fun invoke(tracker: EventTracker2): Any? = tracker.logMarker(intArg, args)
}
