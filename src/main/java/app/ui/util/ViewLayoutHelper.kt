/*
 * Sets a view's layout height, using AppConfig.adDelay instead of the given height when the view's
 * context is a VideoPlayerActivity.
 */
package app.ui.util

import analytics2.AppConfig
import android.view.View
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

object ViewLayoutHelper {

    @JvmStatic
    fun setViewHeight(view: View, height: Int?) {
        val context = view.context
        // Inside the video player the height comes from the shared config
        if (context is VideoPlayerActivity) {
            val layoutParams = view.layoutParams
            layoutParams.height = AppConfig.adDelay
            view.layoutParams = layoutParams
        } else {
            val layoutParams = view.layoutParams
            // Outside the player, a null height throws here.
            layoutParams.height = height!!
            view.layoutParams = layoutParams
        }
    }
}
