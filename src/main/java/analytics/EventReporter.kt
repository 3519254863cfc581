package analytics

/**
 * One entry point for the screens' event reports: raw event maps go to EventRecorder, the
 * named events are built the way EventLogger builds its own.
 */
object EventReporter {
    @JvmStatic
    val tracker: TrackerWrapper
        get() = EventLogger.trackers

    /** Params carried over to the next page's events. */
    @JvmStatic
    var pageParams: HashMap<String, Any?>?
        get() = EventRecorder.pendingParams
        set(value) { EventRecorder.pendingParams = value }

    @JvmStatic
    fun report(params: Map<String, Any?>) = EventRecorder.trackEvent(params)

    @JvmStatic
    fun setPage(originTypeId: Int, originType: String) = EventRecorder.setOrigin(originTypeId, originType)

    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, Any?>?) = EventLogger.logEvent(eventName, null, params)

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, pageClass: Class<*>? = null, params: Map<String, Any?>? = null) =
        EventLogger.logEvent(eventName, pageClass, params)

    @JvmStatic
    fun reportRecommendClick(recommendId: Int, extraArgs: Array<Any>, videoId: Int) =
        EventLogger.logEventWithParams(
            "click_recommend", hashMapOf("module_recommend_id" to recommendId, "video_id" to videoId)
        )

    @JvmStatic
    fun logVipUnlock(pageClass: Class<*>, params: Map<String, Any?>) = EventLogger.logEvent("vip_unlock", pageClass, params)

    /** Same argument order as logRange: the extra args first. */
    @JvmStatic
    fun logUnlock(extraArgs: Array<Any>, videoId: Int, episodeId: Int, type: Int) =
        tracker.logRange(extraArgs, videoId, episodeId, type)

    /** The unlock_episode event with the coins and bonus spent. */
    @JvmStatic
    fun logConsume(
        videoId: Int, episodeId: Int, type: String, costCoin: Int?, costBonus: Int?,
        recommendType: String?, recommendId: Int?
    ) = tracker.sendFullEvent(videoId, episodeId, type, costCoin, costBonus, recommendType, recommendId)

    @JvmStatic
    fun logShare(pageClass: Class<*>, params: Map<String, Any?>) = EventLogger.logShareClick(pageClass, params)

    @JvmStatic
    fun logDialogShow(curPage: Class<*>, dialogClass: Class<*>, params: Map<String, Any?>) =
        EventLogger.logPopupWithTargetPage(curPage, dialogClass, params)

    @JvmStatic
    fun logWatchDuration(videoId: Int, episodeId: Int, seconds: Int, recommendType: String?, recommendId: Int?) =
        EventLogger.logEventWithParams(
            "watch_duration", hashMapOf(
                "video_id" to videoId, "episode_id" to episodeId, "duration" to seconds,
                "recommend_type" to recommendType, "recommend_id" to recommendId
            )
        )

    @JvmStatic
    fun logPlay(pageClass: Class<*>, params: Map<String, Any?>) = EventLogger.logPlayVideo(pageClass, params)
}
