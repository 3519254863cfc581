/*
 * Declares the tracking calls that the action classes in this package make, along with shared
 * helpers in its companion. An action object holds an event's arguments and calls one of these
 * methods when it is invoked with a tracker. Most actions pass their parameter array without a
 * spread, so the tracker receives the whole array as the single first vararg element. argAsString
 * reads values back from that layout: it takes extraArgs[0] as an array and indexes into it.
 * sendSimple instead spreads its array into a TrackerWrapper call.
 */
package analytics

interface EventTracker2 {
    fun logEvent(event: Int, vararg parameters: Any?)
    fun logCode(event: Int, vararg parameters: Any?)
    fun logSimple(vararg parameters: Any?)
    fun logFlagged(event: Int, vararg parameters: Any?)
    fun logDetailed(vararg parameters: Any?)
    fun logFallback(vararg parameters: Any?)
    fun sendAdEvent(event: String, adPlatform: String, adPlacement: String, videoId: Int?, videoChapter: Int?, vararg params: Any?)
    fun sendIntegerArgs(event: Int, subEvent: Int, videoTitle: String?, duration: Int?, vararg params: Any?)
    fun sendStaged(eventName: String, page: String, action: Int, vararg params: Any?)
    fun sendWindowed(event: String, from: Int, to: Int, vararg params: Any?)
    fun sendRewardEvent(event: String, adPlatform: String, adPlacement: String, videoId: Int?, videoChapter: Int?, vararg params: Any?)
    fun sendPair(event: String, from: Int?, to: Int?, vararg params: Any?)
    fun sendQuad(event: Int, a: Int, b: Int, c: Int, vararg params: Any?)
    fun sendMetric(event: String, value: Int?, extra: Int?, vararg params: Any?)
    fun sendTagged(event: Int, a: Int, b: Int, tag: String, vararg params: Any?)
    fun sendLabeled(event: String, id: Int?, label: String?, value: Int?, vararg params: Any?)
    fun logNamed(event: Int, name: String, vararg params: Any?)
    fun logString(name: String, vararg params: Any?)
    fun logOrdinal(event: Int, eventList: Array<out Any?>, idx: Int)
    fun logArgs(vararg parameters: Any?)
    fun logSlotB(event: Int, eventList: Array<out Any?>, idx: Int)
    fun sendTimed(event: String, start: Int, end: Int, vararg params: Any?)
    /**
     * SlotEventAction calls this method and logAt with eventList wrapped in a one-element array,
     * so the real list sits in slot 0, as argAsString expects.
     */
    fun logSlotAlt(event: Int, eventList: Array<out Any?>, idx: Int)
    /**
     * ListEventAction reaches this after an unchecked cast of its items list to ArrayList<Int>.
     */
    fun sendGrouped(event: Int, size: Int, items: ArrayList<Int>, vararg params: Any?)
    fun logKeyed(event: Int, code: String, vararg params: Any?)
    fun logLevel(event: Int, vararg parameters: Any?)
    fun logOffset(event: Int, eventList: Array<out Any?>, idx: Int)
    fun logSlot(event: Int, eventList: Array<out Any?>, idx: Int)
    fun sendFullEvent(event: Int, a: Int, c: String, name: Int?, index: Int?, parentPage: String?, duration: Int?, vararg params: Any?)
    fun sendListEvent(items: List<*>, event: String, vararg params: Any?)
    fun sendBatch(items: ArrayList<Int>, index: Int, event: String, vararg params: Any?)
    fun logCounted(event: Int, vararg parameters: Any?)
    fun logTagged(event: Int, tag: String, vararg params: Any?)
    fun sendCounted(event: String, count: Int?, index: Int?, vararg params: Any?)
    fun logIdentified(event: Int, vararg parameters: Any?)
    fun logAt(event: Int, eventList: Array<out Any?>, idx: Int)
    fun sendRanged(event: String, from: Int, to: Int, vararg params: Any?)
    fun logRange(eventList: Array<out Any?>, from: Int, to: Int, eventId: Int)
    fun sendSequence(items: ArrayList<String>, size: Int, a: Int, b: Int, vararg params: Any?)
    fun logBucket(event: Int, vararg parameters: Any?)
    fun logRecord(event: Int, vararg parameters: Any?)
    fun sendIndexed(event: Int, a: Int, b: Int, c: String, vararg params: Any?)
    fun logCoded(event: Int, vararg parameters: Any?)
    fun logPlain(vararg parameters: Any?)
    fun logBranch(event: Int, eventList: Array<out Any?>, idx: Int)
    fun logMarker(event: Int, vararg parameters: Any?)
    fun logIndexed(event: Int, eventList: Array<out Any?>, idx: Int)
    fun logResolution(event: String, vararg params: Any?)
    fun logTypedCount(event: Int, a: Int, b: Int, c: String?, party: Int?, vararg params: Any?)
    fun logAll(vararg parameters: Any?)
    fun logAlt(event: Int, eventList: Array<out Any?>, idx: Int)
    fun logMulti(vararg parameters: Any?)
    fun logForClass(event: Class<*>, vararg parameters: Any?)
    fun logSpan(event: Int, vararg parameters: Any?)

     companion object EventTrackerDefaults {
        // Returns, as text, the item at index in the array stored in extraArgs[0], and returns an
        // empty string on any exception. Example: for extraArgs holding one array ["a", 5] and
        // index 1, the result is "5". An empty extraArgs, a null or non-array first element, or an
        // index out of range all return the empty string.
        fun argAsString(index: Int, extraArgs: Array<out Any?>): String =
            try {
                val arg = extraArgs[0]
                // The element must be an object array; a primitive IntArray in that slot fails the
                // cast and ends in the catch.
                val array = arg as Array<out Any?>
                // A null entry gives the text "null" instead of failing, because Kotlin's toString
                // on a nullable value handles null.
                array[index].toString()
            } catch (e: Exception) {
                ""
            }

        // Forwards an ad event with no video id or chapter, and spreads params so that each
        // element becomes its own vararg argument.
        fun sendSimple(
            tracker: TrackerWrapper,
            event: String,
            adPlatform: String,
            adPlacement: String,
            params: Array<out Any?>,
        ) {
            tracker.trackOfferPageEvent(event, adPlatform, adPlacement, null, null, *params)
        }
    }
}
