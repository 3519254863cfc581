/*
 * Holds three ints, a string and an args array, and on invoke passes them unchanged to sendTagged.
 */
package analytics

class StringArgInvoker(
    val firstInt: Int,
    val secondInt: Int,
    val thirdInt: Int,
    val stringArg: String,
    val args: Array<Any?>,
) : Function1<EventTracker2, Any?> {
    override fun invoke(tracker: EventTracker2): Any? = tracker.sendTagged(firstInt, secondInt, thirdInt, stringArg, args)
}
