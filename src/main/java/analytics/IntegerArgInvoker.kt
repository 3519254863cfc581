package analytics

class IntegerArgInvoker(
    val intArg: Int,
    val secondInt: Int,
    val stringArg: String,
    val boxedArg: Int?,
    val args: Array<Any?>,
) : Function1<EventTracker2, Any?> {
    /**
     * Defers sendIntegerArgs; a null boxedArg is forwarded as is.
     */
    override fun invoke(tracker: EventTracker2): Any? = tracker.sendIntegerArgs(intArg, secondInt, stringArg, boxedArg, args)
}
