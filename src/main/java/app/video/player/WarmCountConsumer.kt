/*
 * Consumes ticks of a countdown started for the page at index mode. It acts on tick 3 while that
 * page is still current, or on any tick when forceCheck is set. It then clears whichever of the
 * loading or error views is showing and resets that page's reload flag.
 */
package app.video.player

import androidx.media3.common.Player
import app.databinding.HomePagerBinding
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import io.reactivex.rxjava3.functions.Consumer

/** Warm-up countdown tick: hides the loading layout or the error group of the current episode and resets its reload flag. */
class WarmCountConsumer(private val mode: Int, private val playerActivity: VideoPlayerActivity, private val forceCheck: Boolean) : Consumer<Long> {
    override fun accept(it: Long?) {
        android.util.Log.d("startWarmCount", it.toString())
        // For example, tick 3 with mode 2 while currentIndex is 2 proceeds; tick 1, or a swipe to
        // index 3, returns early unless forceCheck is true.
        if (it == null || it != 3L || mode != (VideoPlayerActivity.viewModelOf(playerActivity) as PlayerViewModel).currentIndex) {
            if (!forceCheck) return
        }
        if (playerActivity.controlVideoView?.binding?.loadingLayout?.visibility == android.view.View.VISIBLE) {
            playerActivity.controlVideoView?.binding?.loadingLayout?.visibility = android.view.View.GONE
            playerActivity.controlVideoView?.binding?.controlLayout?.visibility = android.view.View.VISIBLE
            playerActivity.controlVideoView?.binding?.playButton?.isEnabled = true
            playerActivity.controlVideoView?.binding?.seekBar?.isEnabled = true
            // If the player is not in STATE_READY when the loading view is hidden, the network
            // layout is shown in its place.
            if (playerActivity.playerHolder.player?.playbackState != Player.STATE_READY) {
                (playerActivity.binding as HomePagerBinding?)?.networkLayout?.visibility = android.view.View.VISIBLE
            }
            playerActivity.resumePlayback()
            (VideoPlayerActivity.viewModelOf(playerActivity) as PlayerViewModel).viewPagerData[(VideoPlayerActivity.viewModelOf(playerActivity) as PlayerViewModel).currentIndex].setReload(0)
        } else {
            // The error group is checked only when loading was not visible, so one tick clears at
            // most one of the two views.
            if (playerActivity.controlVideoView?.binding?.errorGroup?.visibility == android.view.View.VISIBLE) {
                playerActivity.controlVideoView?.binding?.errorGroup?.visibility = android.view.View.GONE
                (VideoPlayerActivity.viewModelOf(playerActivity) as PlayerViewModel).viewPagerData[(VideoPlayerActivity.viewModelOf(playerActivity) as PlayerViewModel).currentIndex].setReload(0)
            }
        }
    }
}
