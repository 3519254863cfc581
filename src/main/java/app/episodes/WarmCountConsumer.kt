/*
 * Handles ticks from a counter stream for one page. On the third tick while that page is current,
 * or on any tick when reloadOnly is set, it hides the control UI, shows loading and resumes
 * playback, then clears the current episode's reload flag.
 */
package app.episodes

import android.util.Log
import android.view.View
import androidx.media3.common.Player
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import io.reactivex.rxjava3.functions.Consumer

class WarmCountConsumer(
    private val position: Int,
    private val activity: LiteVideoPlayerActivity,
    private val reloadOnly: Boolean
) : Consumer<Long> {
    override fun accept(n: Long?) {
        Log.d("startWarmCount", "$n")
        val viewModel = LiteVideoPlayerActivity.getViewModelOf(activity)
        // Act on the third tick for the page being shown, or whenever a reload was requested
        val shouldShow = n != null && n == 3L && position == viewModel.currentIndex

        if (shouldShow || reloadOnly) {
            if (activity.controlView?.binding?.clUIHolder?.visibility == View.VISIBLE) {
                activity.controlView?.binding?.clUIHolder?.visibility = View.GONE
                activity.controlView?.binding?.loadingView?.visibility = View.VISIBLE
                activity.controlView?.binding?.seekBar?.isEnabled = true

                // The promo layout is shown whenever the player is not ready, which includes the
                // case where there is no player.
                if (activity.playerManager.player?.playbackState != Player.STATE_READY) {
                    activity.binding?.promoLayout?.visibility = View.VISIBLE
                }

                activity.resumePlayIfVisible()
                viewModel.episodeList[viewModel.currentIndex].reload = 0
                return
            }
            // This is reached only when clUIHolder was not visible; a visible groupView is hidden
            // instead, and playback is not resumed.
            if (activity.controlView?.binding?.groupView?.visibility == View.VISIBLE) {
                activity.controlView?.binding?.groupView?.visibility = View.GONE
                viewModel.episodeList[viewModel.currentIndex].reload = 0
            }
        }
    }
}
