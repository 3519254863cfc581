package app.video.ui

import android.view.View
import analytics.EventLogger as AdEvents
import analytics.RouteMetadata
import analytics.WebPayRouteMetadata
import app.util2.DeepLinkRouter
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

/**
 * Mode 0 opens the recharge panel; any other mode opens the web pay guide.
 */
class RechargeClickListener(val popupWindow: EpisodeRechargePopupWindow, val mode: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                // Logged before showPanel using episodesContent.videoId; the web branch logs
                // popupWindow.videoId instead.
                AdEvents.log(
                    RouteMetadata(
                        arrayOf<Any>(),
                        popupWindow.episodesContent.videoId,
                        popupWindow.episodesContent.episodesId,
                        2
                    )
                )
                popupWindow.showPanel()
            }

            else -> {
                val webPayGuide = popupWindow.binding.webPayGuide
                // With no guide or a null url, nothing is opened or logged.
                webPayGuide?.let { bean ->
                    val url = bean.url
                    if (url != null) {
                        val params = hashMapOf<String, Any>()
                        params.put("target", "target_inner_web_system")
                        params.put("web_url", url)
                        (popupWindow.context as? VideoPlayerActivity)?.let {
                            DeepLinkRouter.navigate(it, params, VideoPlayerActivity::class.java)
                        }
                        AdEvents.log(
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
        }
    }
}
