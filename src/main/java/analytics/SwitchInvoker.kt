/*
 * Defers a call on EventTracker2: caseKind 0 calls sendWindowed, and any other value, negative
 * included, calls sendTimed, with the same arguments.
 */
package analytics

class SwitchInvoker(
    val firstInt: Int,
    val secondInt: Int,
    val caseKind: Int,
    val methodName: String,
    val args: Array<Any?>,
) : Function1<EventTracker2, Any?> {
    override fun invoke(tracker: EventTracker2): Any? {
        return when (caseKind) {
            0 -> tracker.sendWindowed(methodName, firstInt, secondInt, args)
            else -> tracker.sendTimed(methodName, firstInt, secondInt, args)
        }
    }
}
