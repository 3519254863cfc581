/*
 * Handles a tap on a resolution row. It passes the adapter's clickListener the kind it was built
 * with, not a row position. It then logs the row's label, with every "P" removed, three times: to
 * the trackers, as a click event and as a popup event on the player page.
 */
package app.video.ui

import android.view.View
import analytics.EventLogger
import analytics.PagePathTracker
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

class EpisodeResolutionClickListener(
    private val owner: EpisodeAdapter,
    private val kind: Int,
    private val holder: EpisodeAdapter.EpisodeViewHolder,
    private val episode: EpisodesContent
) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the adapter has no listener, the tap is still logged.
        owner.clickListener?.invoke(view, kind)

        // For example, the label "720P" becomes "720", and that same text goes into all three
        // logs.
        val text = holder.itemText.text.toString().replace("P", "")
        EventLogger.trackers.logResolution(text)

        EventLogger.logEvent(
            PagePathTracker.pageNameOf(VideoPlayerActivity::class.java),
            "click_player_resolution",
            mapOf(
                "video_id" to episode.videoId,
                "episode_id" to episode.episodesId,
                "resolution_switching" to text,
            )
        )
        EventLogger.logPopupWithStrings(
            PagePathTracker.pageNameOf(VideoPlayerActivity::class.java),
            "resolution_option_dialog",
            mapOf(
                "video_id" to episode.videoId,
                "episode_id" to episode.episodesId,
                "resolution_switching" to text,
            )
        )
    }

}
