package app.video.player

import app.ads.NativeAdManager
import com.alrera.kalostv.App
import com.alrera.kalostv.utils.AppUtils

/**
 * Posted when a for-you page is selected: once every for_you_play_interval videos the feed's
 * native ad (for_you_adv_id) is requested, so that it is ready when the next ad page comes up.
 * kind 0 is the for-you feed.
 */
class ForYouAdRequest(val position: Int, val kind: Int, val host: ForYouFragment) : Runnable {
    override fun run() {
        val config = (AppUtils.getApp() as? App)?.appOpenAdConfig?.fbAdvConfig ?: return
        val adId = config.forYouAdvId
        val interval = config.forYouPlayInterval
        if (adId.isNullOrEmpty() || interval <= 0) return
        if ((position + 1) % interval == 0) {
            NativeAdManager.loadAd(adId)
        }
    }
}
