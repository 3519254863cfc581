/*
 * Chooses the page the episode pager opens on. The stored last-viewed record for the video sets
 * needAutoAdd from its unlocked flag, or false when there is no record. Then the episodes_id
 * extra, or else the stored start index, goes to scrollToFirstPlayable, and page 0 is shown
 * without animation when neither exists.
 */
package app.episodes

import app.ui.toIntValue
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity

class JumpPosition(private val activity: LiteVideoPlayerActivity) {
    suspend fun run() {
        val positionBean = activity.getLastViewedFromDatabase(activity.videoId)
        activity.needAutoAdd = positionBean?.unlocked ?: false
        val episodesExtra = activity.intent.extras

        // An explicit episode id from the intent wins over the last viewed position
        val episodesIdParam = toIntValue(episodesExtra?.get("episodes_id"))
        if (episodesIdParam == 0) {
            val targetPosition = positionBean?.startIndex
            if (targetPosition == null) {
                activity.binding.viewPager.setCurrentItem(0, false)
            } else {
                activity.scrollToFirstPlayable(targetPosition)
            }
        } else {
            activity.scrollToFirstPlayable(episodesIdParam)
        }
    }
}
