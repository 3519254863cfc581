/*
 * Handles two buttons of EpisodePurchasePopupWindow by actionType: 0 dismisses through the
 * callback and then passes the auto-unlock checkbox state, while other values log the episode
 * through EventLogger.trackers and then dismiss. A null callback leaves only the logging in
 * effect.
 */
package app.video.ui

import android.view.View
import com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow
import analytics.EventLogger

class PurchaseClickListener(
    val popupWindow: EpisodePurchasePopupWindow,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                popupWindow.callback?.onDismiss()
                popupWindow.callback?.onVisibilityChanged(
                    popupWindow.binding.autoUnlockCheck.isChecked
                )
            }
            else -> {
                val reporter = EventLogger.trackers
                val videoId = popupWindow.episodesContent.videoId
                val episodesId = popupWindow.episodesContent.episodesId
                reporter.logRange(arrayOf<Any?>(), videoId, episodesId, 2)
                popupWindow.callback?.onDismiss()
            }
        }
    }
}
