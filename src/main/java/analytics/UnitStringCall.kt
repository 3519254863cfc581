package analytics

class UnitStringCall(
    private val key: String,
    private val flags: Array<Any?>
) : (EventTracker2) -> Any {
    override fun invoke(tracker: EventTracker2): Any {
        // logString's result is discarded; invoking always yields Unit.
        tracker.logString(key, flags)
        return Unit
    }
}
