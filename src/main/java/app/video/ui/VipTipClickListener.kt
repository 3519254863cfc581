/*
 * Handles a tap on the player's VIP tip. It forwards the tap with the stored position to the
 * episode adapter's clickListener. It then logs the episode's video and episode ids to the
 * trackers and as a click event on the player page.
 */
package app.video.ui

import android.view.View
import analytics.EventLogger
import analytics.PagePathTracker
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

class VipTipClickListener(
    private val owner: EpisodeAdapter,
    private val position: Int,
    private val episode: EpisodesContent,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Logging still runs when no listener is set.
        owner.clickListener?.invoke(view, position)

        EventLogger.trackers.logSlotB(
            episode.videoId,
            arrayOf(),
            episode.episodesId
        )
        EventLogger.logEvent(
            PagePathTracker.pageNameOf(VideoPlayerActivity::class.java),
            "click_player_vip_tip",
            mapOf(
                "video_id" to episode.videoId,
                "episode_id" to episode.episodesId,
            )
        )
    }

}
