package analytics

/** Reports the recommendation slot a screen was opened from. */
object KinesisReporter {
    @JvmStatic
    fun trackRecommend(recommendId: Int, recommendType: String) = EventRecorder.setOrigin(recommendId, recommendType)
}
