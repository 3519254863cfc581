/*
 * Handles a tap on the episode unlock popup, with the behaviour chosen by the actionType fixed at
 * construction. Type 0 logs an ad-unlock click and may report a result straight to the popup's
 * callback. Any other type logs a blur-unlock click, opens the popup's panel and may log the
 * chosen unlock method.
 */
package app.video.ui

import analytics.EventLogger
import analytics2.AppConfig
import app.ads.UnlockAdManager
import android.view.View
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow

class UnlockClickListener(
        val window: EpisodeRechargePopupWindow,
        val actionType: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Every value other than 0 takes the else branch, not just one specific code.
            when (actionType) {
                0 -> {
                    EventLogger.tracker.trackUnlock(
                        window.episodesContent.videoId,
                        window.episodesContent.episodesId,
                        1,
                        "click_ad_unlock",
                        1
                    )
                    // A positive result skips the callback, so nothing is reported to it on this
                    // tap.
                    if (UnlockAdManager.reportPlayInterval(1001) <= 0) {
                        val callback = window.callback
                        // If no callback is set, the tap is only logged.
                        if (callback != null) {
                            callback.onPurchaseResult(
                                window.episodesContent.episodesId,
                                1,
                                window.episodesContent.sortId
                            )
                        }
                    }
                }
                else -> {
                    EventLogger.tracker.trackUnlock(
                        window.episodesContent.videoId,
                        window.episodesContent.episodesId,
                        1,
                        "video_blur_unlock"
                    )
                    window.showPanel()
                    // unlock_method is always sent as 0 from this branch, whatever the actionType.
                    val trackParams = mapOf(
                        "video_id" to window.episodesContent.videoId,
                        "episode_id" to window.episodesContent.episodesId,
                        "unlock_method" to 0
                    )
                    // The method event is skipped only when timeoutSeconds is exactly 1; any other
                    // value, including 0, logs it.
                    if (AppConfig.timeoutSeconds != 1) {
                        EventLogger.logEvent("click_unlock_method", trackParams)
                    }
                }
            }
        }
    }
