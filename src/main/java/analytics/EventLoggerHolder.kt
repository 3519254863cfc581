package analytics

/**
 * The event a finished episode reports under its own label (eventId), with the video, episode
 * and page it was watched on.
 */
class EventLoggerHolder private constructor() {
    fun trackLabeled(videoId: Int, episodeId: Int, eventId: String, pageId: Int) =
        EventLogger.logEvent(eventId, null, mapOf("video_id" to videoId, "episodes_id" to episodeId, "page_id" to pageId))

    companion object {
        @JvmField
        val instance = EventLoggerHolder()
    }
}
