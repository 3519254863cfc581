/*
 * Acts on the episode paywall popup it was built with and picks the branch from the kind given at
 * construction. The ad branch checks the daily limit and ad readiness before calling the popup's
 * callback. The recharge branch opens the popup's panel, and the web branch routes to an in-app
 * web page. Each of these logs analytics when it goes ahead.
 */
package app.video.ui

import android.view.View
import analytics.EventLogger
import analytics.RouteMetadata
import analytics.WebPayRouteMetadata
import app.ads.UnlockAdManager
import app.util2.CustomToast
import app.util2.DeepLinkRouter
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

/**
 * The paywall's click listeners by kind: 0 unlocks with an ad, 2 opens the recharge panel, 3 opens the web pay guide, any
 * other kind cancels.
 */
class RechargeClickListener(
    private val window: EpisodeRechargePopupWindow,
    private val kind: Int
) : View.OnClickListener {
    /**
     * This returns the same popup as window; both names refer to one object.
     */
    private val popupWindow: EpisodeRechargePopupWindow
        get() = window

    override fun onClick(view: View) {
        // 0：看广告解锁；2：充值面板；3：网页支付引导；其他：取消
        when (kind) {
            0 -> {
                // The daily limit is checked only when defaultInt is 0; any other value goes
                // straight to the ad readiness check.
                if (window.defaultInt == 0) {
                    // This blocks only when dayUnlockNum is positive and at least dayUnlockTimes.
                    // For example, num 3 with times 3 or 2 blocks, num 2 with times 3 passes, and
                    // num 0 or a null advConfig never blocks.
                    val canUseTimes =
                        (window.episodesContent.advConfig?.dayUnlockNum ?: 0) >=
                                (window.episodesContent.advConfig?.dayUnlockTimes
                                    ?: 0) && (window.episodesContent.advConfig?.dayUnlockNum
                                    ?: 0) > 0
                    if (canUseTimes) {
                        CustomToast(0).apply { showMessage(window.context.getString(R.string.no_ad_chance_tip)) }
                            .show()
                        return
                    }
                }
                // A positive result shows the loading toast and returns before the callback or any
                // logging.
                val earlyTime: Int = UnlockAdManager.reportPlayInterval(
                    1001
                )
                if (earlyTime > 0) {
                    CustomToast(0).apply {
                        showMessage(
                            window.context.getString(
                                R.string.ad_is_loading
                            )
                        )
                    }.show()
                    return
                }
                // The callback runs before the analytics calls; with a null callback, the events
                // are still logged.
                window.callback?.onPurchaseResult(
                    window.episodesContent.episodesId,
                    4, window.episodesContent.sortId
                )
                EventLogger.trackers.trackTypedEvent(
                    window.episodesContent.videoId,
                    window.episodesContent.episodesId,
                    1,
                    event = "click_ad_unlock",
                    adUnlockCount = 4
                )
                EventLogger.logEventWithParams(
                    "click_unlock_method",
                    mapOf(
                        "video_id" to window.episodesContent.videoId,
                        "episode_id" to window.episodesContent.episodesId,
                        "unlock_method" to 1,
                    )
                )
            }

            2 -> {
                EventLogger.log(
                    RouteMetadata(
                        arrayOf<Any>(),
                        popupWindow.episodesContent.videoId,
                        popupWindow.episodesContent.episodesId,
                        2
                    )
                )
                popupWindow.showPanel()
            }

            3 -> {
                // If there is no guide or no url, the tap does nothing and logs nothing.
                val webPayGuide = popupWindow.binding.webPayGuide
                webPayGuide?.let { bean ->
                    val url = bean.url
                    if (url != null) {
                        val params = hashMapOf<String, Any>()
                        params.put("target", "target_inner_web_system")
                        params.put("web_url", url)
                        (popupWindow.context as? VideoPlayerActivity)?.let {
                            DeepLinkRouter.navigate(it, params, VideoPlayerActivity::class.java)
                        }
                        EventLogger.log(
                            WebPayRouteMetadata(
                                arrayOf<Any>(),
                                popupWindow.videoId,
                                popupWindow.episodesContent.episodesId,
                                2
                            )
                        )
                    }
                }
            }

            else -> {
                // Any kind other than 0, 2 or 3, including 1, ends here.
                window.callback?.onCancel()
            }
        }
    }
}
