/*
 * Sends one observed value to the player screen action chosen by the mode given at construction,
 * so one class serves many observers. Each branch casts the value to the type its mode expects.
 * Any mode outside 0 to 9 falls through to the episode index change.
 */
package app.video.player

import app.databinding.HomePagerBinding
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import kotlin.Unit

/** Observer callbacks of the player screen (empty state, play state, subscription, playback speed), selected by [mode]. */
class PlayerActionHandler(private val playerActivity: VideoPlayerActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                (playerActivity.binding as HomePagerBinding).emptyLayout.visibility = android.view.View.VISIBLE
                (playerActivity.binding as HomePagerBinding).subtitleText.text =
                    playerActivity.getString(com.alrera.kalostv.R.string.The_drama_has_not)
                (playerActivity.binding as HomePagerBinding).actionText.text = ""
                (playerActivity.binding as HomePagerBinding).networkLayout.visibility = android.view.View.GONE
            }
            1 -> VideoPlayerActivity.onEpisodeContentChanged(playerActivity, it as EpisodesContent?)
            2 -> {
                playerActivity.playController().updateState(4, false, false)
            }
            3 -> {
                playerActivity.applyParams(it as Map<*, *>)
            }
            4 -> VideoPlayerActivity.onRefreshTriggered(playerActivity)
            5 -> {
                // Any non-null value counts as subscribed; null clears it.
                playerActivity.subscribeState().isSubscribed = it != null
            }
            6 -> {
                val speed = it as Float?
                playerActivity.player?.playbackParameters?.withSpeed(speed!!)?.let {
                    playerActivity.player?.playbackParameters = it
                    playerActivity.controlVideoView?.binding?.tvSpeed?.text = speed.toString() + "x"
                }
            }
            7 -> VideoPlayerActivity.onPlayingChanged(playerActivity, it as Boolean?)
            8 -> {
                // Only true advances to the next episode; false is ignored.
                if (it as Boolean) playerActivity.playNextEpisode()
            }
            9 -> {
                // States 1 and 3 resume at once, and 2 defers playback by setting pendingPlay;
                // other values do nothing.
                when (it as Int) {
                    1 -> {
                        playerActivity.resumePlayback()
                    }
                    2 -> playerActivity.pendingPlay = true
                    3 -> playerActivity.resumePlayback()
                }
            }
            else -> VideoPlayerActivity.onEpisodeIndexChanged(playerActivity, it as Int?)
        }
    }
}
