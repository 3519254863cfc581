/*
 * Handles AdMob banner callbacks for its BannerAdController. A click logs an ad-click event with a
 * fixed ad unit id. A successful load marks the owner's banner as loaded and logs a load-complete
 * event.
 */
package app.ads

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import com.google.android.gms.ads.AdListener

class AdmobBannerAdListener(
    private val owner: BannerAdController
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        val params = hashMapOf<String, Any>("adid" to "ca-app-pub-0000000000000000/0000000000")
        EventLogger.logAdClick(null, params)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        owner.bannerLoaded = true
        EventLogger.logAdActionDetails(
            AdPlatform.ADMOB.value,
            "ca-app-pub-0000000000000000/0000000000",
            AdType.BANNER.value,
            AdEvent.AD_LOAD_COMPLETE.value,
            null,
            null,
        )
    }
}
