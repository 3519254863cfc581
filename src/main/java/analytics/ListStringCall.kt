/*
 * Replays the stored list, string and argument array as one EventTracker2.sendListEvent call per
 * invocation.
 */
package analytics

class ListStringCall(
    private val items: List<Any?>,
    private val s3UploadStartTime: String,
    private val lastUploadResult: Array<Any?>
) : (EventTracker2) -> Any? {
    override fun invoke(tracker: EventTracker2): Any {
        return tracker.sendListEvent(items, s3UploadStartTime, lastUploadResult)
    }
}
