/*
 * Replays a sendBatch call on the given EventTracker2, casting ids to an Int list without checking
 * the element types.
 */
package analytics

class ListArgCall(
    private val ids: ArrayList<Any?>,
    private val s3UploadStartTime: Int,
    private val lastUploadResult: String,
    private val flags: Array<Any?>
) : (EventTracker2) -> Any {
    override fun invoke(tracker: EventTracker2): Any {
        return tracker.sendBatch(ids as ArrayList<Int>, s3UploadStartTime, lastUploadResult, flags)
    }
}
