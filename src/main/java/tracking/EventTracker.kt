package tracking

import analytics.EventLogger

/** The VIP gear and week-offer events of the top-up and subscribe pages, sent through EventLogger's trackers. */
object EventTracker {
    @JvmStatic
    val tracker: EventTracker
        get() = this

    /** A free-trial VIP gear shown; [enterSource] names the gear (vip_free_w, vip_free_m, vip_free_y). */
    @JvmStatic
    fun logActionEvent(type: Int, buttonId: Int, isPaywall: Int, enterSource: String, extraParams: String, pageSource: String) =
        EventLogger.trackers.trackTypedEvent(type, buttonId, isPaywall, enterSource, pageSource, 0, extraParams)

    fun trackVipFree(type: Int, buttonId: Int, isPaywall: Int, enterSource: String, goodId: String, pageSource: String) =
        logActionEvent(type, buttonId, isPaywall, enterSource, goodId, pageSource)

    /** A week-offer gear shown. */
    @JvmStatic
    fun logTrackEvent(offerId: String, goodId: String, pageSource: String) =
        EventLogger.trackers.trackOfferGoodEvent(offerId, goodId, pageSource, null, null)

    /** A paid retention offer ([eventName], e.g. repeat_paid_retention). */
    fun trackRetention(eventName: String, pageSource: String?, videoId: Int, isRecharge: Int?) {
        EventLogger.logEvent(eventName, null, hashMapOf<String, Any?>("video_id" to videoId, "is_recharge" to isRecharge), pageSource)
    }
}

object OfferTracking {
    object Helper {
        @JvmStatic
        fun trackWeekOffer(tracker: EventTracker, offerId: String, goodId: String, pageSource: String) =
            tracker.logTrackEvent(offerId, goodId, pageSource)
    }
}
