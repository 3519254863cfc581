/*
 * Stores arguments for a deferred sendStaged call on whichever EventTracker2 it is invoked with.
 */
package analytics

class TwoStringInvoker(
    val methodName: String,
    val stringArg: String,
    val intArg: Int,
    val args: Array<Any?>,
) : Function1<EventTracker2, Any?> {
    override fun invoke(tracker: EventTracker2): Any? = tracker.sendStaged(methodName, stringArg, intArg, args)
}
