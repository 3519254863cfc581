/*
 * Holds a labeled event and, when invoked, hands the stored name, type, placement, duration and
 * unspread params to sendLabeled.
 */
package analytics

class LabeledEventAction(
    private val eventName: String,
    private val adType: Int?,
    private val placement: String?,
    private val duration: Int?,
    private val params: Array<Any?>
) : (EventTracker2) -> Unit {
    override fun invoke(tracker: EventTracker2) {
        tracker.sendLabeled(eventName, adType, placement, duration, params)
    }
}
