/*
 * Defers an event whose caseIndex picks the call: 0 goes to logCounted, and any other value goes
 * to logRecord.
 */
package analytics

class SwitchEventAction(
    private val event: Int,
    private val params: Array<Any?>,
    private val caseIndex: Int
) : (EventTracker2) -> Unit {
    override fun invoke(tracker: EventTracker2) {
        when(caseIndex){
            0-> tracker.logCounted(event, params)
            else -> tracker.logRecord(event, params)
        }
    }
}
