/*
 * Stores a reward event's fields so it can be replayed later against any EventTracker2 through
 * sendRewardEvent; params is passed without a spread, so it arrives as one vararg element.
 */
package analytics

class AdEventAction(
    private val event: String,
    private val adPlatform: String,
    private val adPlacement: String,
    private val videoId: Int?,
    private val videoChapter: Int?,
    private val params: Array<Any?>
) : (EventTracker2) -> Unit {
    override fun invoke(tracker: EventTracker2) {
        tracker.sendRewardEvent(
            event,
            adPlatform,
            adPlacement,
            videoId,
            videoChapter,
            params
        )
    }
}
