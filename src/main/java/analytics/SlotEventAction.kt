/*
 * Defers a slot event: type 0 goes to logSlotAlt and any other value goes to logAt, and both
 * receive eventList wrapped in a one-element array.
 */
package analytics

class SlotEventAction(
    private val eventList: Array<Any?>,
    private val event: Int,
    private val idx: Int,
    private val type: Int
)  : (EventTracker2) -> Unit {
    override fun invoke(tracker: EventTracker2) {
        when(type){
            0-> tracker.logSlotAlt(event, arrayOf<Any?>(eventList), idx)
            else -> tracker.logAt(event, arrayOf<Any?>(eventList), idx)
        }
    }
}
