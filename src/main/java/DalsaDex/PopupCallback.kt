/*
 * Handles the close of the attribution popup dialog. A true argument means the popup was accepted,
 * so the app routes to the popup's target with its ids and logs a click; false only logs a close.
 * Any exception thrown along the way is caught and dropped.
 */
package DalsaDex

import app.util2.DeepLinkRouter

import android.app.Activity

import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.pojo.Popup

import analytics.EventLogger

import analytics2.AppConfig

class PopupCallback(
    val popup: Popup,
    private val activity: Activity
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        try {
            if (it) {
                val params = HashMap<String, Any>()
                // These are routing keys for DeepLinkRouter, with recommend_type marking the
                // source as a popup.
                params += "target" to popup.target
                params += "web_url" to popup.url
                params += "video_id" to popup.videoId
                params += "episodes_id" to popup.episodesId
                params += "recommend_type" to "popup"
                params += "recommend_id" to popup.popupId

                // A host that is not a BaseActivity opens nothing.
                (activity as? BaseActivity<*, *>)?.let {
                    DeepLinkRouter.navigate(it, params, null)
                }

                val map = HashMap<String, Any>()
                map += "episode_id" to popup.episodesId
                map += "video_id" to popup.videoId
                EventLogger.logPopupActionClick(
                    "recommend",
                    "attribution_drama", map
                )

                // Only player targets set AppConfig.userName to "popup", and only after navigation
                // has been requested.
                if (popup.target == "player") {
                    AppConfig.userName = "popup"
                }
            } else {
                // Close events carry the same episode and video ids as click events.
                val map = HashMap<String, Any>()
                map += "episode_id" to popup.episodesId
                map += "video_id" to popup.videoId
                EventLogger.logPopupClose(
                    "recommend",
                    "attribution_drama", map
                )
            }
        } catch (e: Exception) {
        }
    }
}
