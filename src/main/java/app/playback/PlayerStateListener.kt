/*
 * Finishes one preload task on the manager's shared preload player and then starts the next queued
 * one. The manager attaches one instance of this listener per task, and that instance detaches
 * itself when the task ends.
 */
package app.playback

import android.content.Context
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerStateListener(
    private val manager: VideoPlayerManager,
    private val context: Context
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            manager.preloadPlayer.removeListener(this)
            manager.preloadPlayer.stop()
            manager.preloadPlayer.clearMediaItems()
            manager.isPreloading = false
            manager.startNextPreload(context)
        }
    }

    /**
     * An error ends the task the same way readiness does, so one failed URL does not stall the
     * queue.
     */
    override fun onPlayerError(error: PlaybackException) {
        manager.preloadPlayer.removeListener(this)
        manager.preloadPlayer.stop()
        manager.preloadPlayer.clearMediaItems()
        manager.isPreloading = false
        manager.startNextPreload(context)
    }
}
