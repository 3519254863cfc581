/*
 * A touch listener whose behaviour is chosen by kind. For kind 0, target is a
 * TouchMaskConstraintLayout: a press shows its mask and records it in
 * SharedTransitionState.playerView. For any other kind, target is a ForYouFragment: while its
 * player is playing and the fragment is resumed, the touch x is mapped onto the seek bar's
 * progress and drives the start and stop of seeking.
 */
package app.ui

import android.util.Log
import android.view.MotionEvent
import android.view.View
import app.util2.SubscriptionCache
import app.util2.Throttle
import app.video.player.ForYouFragment
import app.video.player.SharedTransitionState
import com.alrera.kalostv.widget.TouchMaskConstraintLayout

class MaskTouchListener(
    private val target: Any,
    private val kind: Int
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (kind) {
            0 -> {
                val maskView = (target as TouchMaskConstraintLayout).maskView
                Log.d(
                    "ItemDiscoverItemNewBindingTouchEvent",
                    "action=${MotionEvent.actionToString(event!!.action)} maskH=${maskView.height}"
                )
                if (event.action == MotionEvent.ACTION_DOWN) {
                    maskView.visibility = View.VISIBLE
                    SharedTransitionState.playerView = maskView
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after the mask is shown.
                false
            }

            else -> {
                val fragment = target as ForYouFragment
                val exoPlayer = fragment.exoPlayer
                if (exoPlayer != null && exoPlayer.isPlaying && fragment.isResumed) {
                    val forYouControl = fragment.forYouControl
                    if (forYouControl != null) {
                        val mVideoProgress = forYouControl.mVideoProgress
                        if (mVideoProgress != null) {
                            val seekBarWidth = mVideoProgress.width
                            val seekBarLeft = mVideoProgress.getLeft()
                            // Progress is the touch x minus the bar's left edge, as a fraction of
                            // the bar width, times the bar max. For example, left 40, width 400,
                            // max 1000 and x 240 give 500. In right-to-left layouts with a view
                            // width of 480, x 240 also gives (480 - 240 - 40) / 400 * 1000 = 500.
                            Log.d(
                                "tabLayout?.setOnTouch",
                                "seekbarWidth:$seekBarWidth\nx:${event!!.x.toInt() - seekBarLeft}"
                            )
                            // Mirror the touch position when the layout runs right to left
                            val progressValue: Int = if (SubscriptionCache.isRtl()) {
                                ((v!!.width - event.x - seekBarLeft) / seekBarWidth * mVideoProgress.max).toInt()
                            } else {
                                ((event.x - seekBarLeft) / seekBarWidth * mVideoProgress.max).toInt()
                            }
                            val forYouControl2 = fragment.forYouControl
                            if (forYouControl2 != null) {
                                // Progress is set for every action, including the initial press.
                                forYouControl2.setProgress(progressValue)
                            }
                            val forYouControl3 = fragment.forYouControl
                            if (forYouControl3 != null) {
                                val action = event.action
                                if (action == MotionEvent.ACTION_DOWN) {
                                    // A press only calls the throttle for this key. Seek mode
                                    // begins with the first MOVE, so a plain tap moves progress
                                    // without calling startSeekTouch.
                                    Throttle.isThrottled("mVideoProgress_touch")
                                } else {
                                    if (action == MotionEvent.ACTION_MOVE) {
                                        forYouControl3.startSeekTouch()
                                    }
                                    // stopSeekTouch runs only while isSeeking is set, so a tap
                                    // with no move never reaches it.
                                    if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && forYouControl3.isSeeking) {
                                        forYouControl3.stopSeekTouch(forYouControl3.mVideoProgress)
                                    }
                                }
                            }
                        }
                    }
                }
                // Every event in this branch is consumed, including when nothing was done because
                // the player was paused or the controls were missing.
                true
            }
        }
    }
}
