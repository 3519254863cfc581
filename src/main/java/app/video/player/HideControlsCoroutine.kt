/*
 * After waiting delayMillis, hides the player's control layers unless the lock layout is showing.
 * In that case it schedules another hide after 5000 ms through hideControlsAfter. Hiding clears
 * uiVisible, plays hideAnimation on the control UI and the bottom layout, makes both invisible,
 * readjusts the status bar on newer Android versions and dismisses any open popups.
 */
package app.video.player

import android.os.Build
import android.view.View
import app.databinding.HomePagerBinding
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import kotlinx.coroutines.delay
import ui.statusbar.StatusBarHelper

internal class HideControlsCoroutine(
    private val delayMillis: Long, private val activity: VideoPlayerActivity
) {
    suspend fun start() {
        // The delay sits outside the try, so cancelling during the wait ends the coroutine instead
        // of being caught and printed.
        delay(this.delayMillis)
        try {
            if (activity.controlView?.binding?.layoutLock?.visibility == View.VISIBLE) {
                activity.hideControlsAfter(5000L)
            } else {
                if ((activity.binding != null)) {
                    // If the control UI is already hidden or absent, nothing changes, not even
                    // uiVisible.
                    if (activity.controlView?.uiLayout != null && (activity.controlView?.uiLayout?.visibility == View.VISIBLE)) {
                        // The flag is cleared before the animation steps, so it stays false even
                        // if a later step throws.
                        activity.uiVisible = false
                        val hideAnimation = activity.hideAnimation
                        try {
                            activity.controlView?.uiLayout?.startAnimation(hideAnimation)
                            activity.controlView?.uiLayout?.visibility = View.INVISIBLE
                            (activity.binding as HomePagerBinding).bottomLayout.startAnimation(
                                hideAnimation
                            )
                            (activity.binding as HomePagerBinding).bottomLayout.visibility =
                                View.INVISIBLE
                            // The status bar is adjusted only on API levels above P, that is 29
                            // and up.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) StatusBarHelper.getInstance()
                                .adjustForOrientation(activity)

                            // 如果弹窗显示，也隐藏
                            if (activity.popupWindow?.isShowing == true) activity.popupWindow?.dismiss()
                            if (activity.secondaryPopup?.isShowing == true) activity.secondaryPopup?.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
