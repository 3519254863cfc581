/*
 * Handles the two buttons of EpisodeRechargePopupWindow, chosen by actionType: 0 asks the callback
 * to unlock the current episode by ad and reports that action, and any other value closes the
 * popup and logs a paywall close.
 */
package app.video.ui

import adload.AdLoadTracker
import android.view.View
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import analytics2.AppConfig
import app.util2.CustomToast
import tracking.EventTracker

class EpisodeRechargeClickListener(
    val popupWindow: EpisodeRechargePopupWindow,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val window = popupWindow
        when (actionType) {
            0 -> {
                // An ad is still loading: only tell the user to wait
                if (AdLoadTracker.loadingCount(1001) > 0) {
                    val toast = CustomToast(0)
                    val message = window.context.getString(R.string.ad_is_loading)
                    toast.setMessage(message)
                    toast.show()
                } else {
                    // Callback and tracker both receive the window's current episodeInfo; a null
                    // callback skips the unlock, but the action is still reported.
                    window.callback?.onAdUnlock(
                        window.episodeInfo.episodesId,
                        4,
                        window.episodeInfo.sortId
                    )
                    EventTracker.instance.reportUnlockAction(
                        window.episodeInfo.videoId,
                        window.episodeInfo.episodesId,
                        1,
                        "click_ad_unlock",
                        4
                    )
                }
            }
            else -> {
                // The callback is told of the close before the popup itself closes.
                window.callback?.onCloseClick()
                window.closePopup()
                val params = mapOf(
                    "video_id" to window.episodeInfo.videoId,
                    "close_method" to 2,
                    "episode_id" to window.episodeInfo.episodesId
                )
                // The paywall_close event is skipped only when AppConfig.reportMode is 1.
                if (AppConfig.reportMode != 1) {
                    EventTracker.logEvent("paywall_close", params)
                }
            }
        }
    }
}
