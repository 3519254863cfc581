package analytics

/**
 * Defers a sendRanged call until a tracker is passed to invoke.
 */
class NamedCallInvoker(
    val methodName: String,
    val firstArg: Int,
    val secondArg: Int,
    val args: Array<Any?>,
) : Function1<EventTracker2, Any?> {
    // args is passed on as a single element, not spread
    override fun invoke(tracker: EventTracker2): Any? = tracker.sendRanged(methodName, firstArg, secondArg, args)
}
