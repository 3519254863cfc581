/*
 * Reports banner callbacks from the AppLovin MaxAdView to the debug log. For load, display, click
 * and failure it also sends them to EventLogger with the banner ad unit id and type. Hidden,
 * expanded and collapsed callbacks are only logged locally. Being abstract, it is used through
 * subclasses such as the one in BannerAd, which must call super to keep this reporting.
 */
package app.ads

import android.util.Log
import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import app.web.layout.ActivityUtils
import app.dispatch.StartupDispatcher
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

abstract class BannerAdListener : MaxAdViewAdListener {
    override fun onAdLoaded(p0: MaxAd) {
        Log.d(BannerAd.TAG, "loaded")
        // The trailing arguments stay null here; only the failure callbacks below fill the first
        // of them with the error message.
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value, BannerAd.adUnitId,
            AdType.BANNER.value,
            AdEvent.AD_LOAD_COMPLETE.value, null, null
        )
    }

    override fun onAdDisplayed(p0: MaxAd) {
        Log.d(BannerAd.TAG, "diplayed")
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value, BannerAd.adUnitId,
            AdType.BANNER.value,
            AdEvent.AD_SHOW.value, null, null
        )
    }

    override fun onAdHidden(p0: MaxAd) {
        val application = BannerAd.application
        Log.d(BannerAd.TAG, "hidden")
    }

    override fun onAdClicked(p0: MaxAd) {
        Log.d(BannerAd.TAG, "click")
        val map = HashMap<String, String>()
        map["adid"] = BannerAd.adUnitId
        // Any exception from finding the top activity or logging the click is swallowed, so the
        // AD_CLICKED event below is still sent.
        try {
            EventLogger.logAdClick(
                ActivityUtils.findTopActivity().javaClass,
                map
            )
        } catch (_: Exception) {
        }

        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value, BannerAd.adUnitId,
            AdType.BANNER.value,
            AdEvent.AD_CLICKED.value, null, null
        )
    }

    /**
     * MaxError.message goes both to the debug log and to the event's error field.
     */
    override fun onAdLoadFailed(p0: String, error: MaxError) {
        StartupDispatcher.logDebug("load failed ", error.message, BannerAd.TAG)
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value, BannerAd.adUnitId,
            AdType.BANNER.value,
            AdEvent.AD_LOAD_FAILED.value, error.message, null
        )
    }

    override fun onAdDisplayFailed(p0: MaxAd, error: MaxError) {
        StartupDispatcher.logDebug("display failed ", error.message, BannerAd.TAG)
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value, BannerAd.adUnitId,
            AdType.BANNER.value,
            AdEvent.AD_FAILED_SHOW.value, error.message, null
        )
    }

    override fun onAdExpanded(p0: MaxAd) {

        val application = BannerAd.application
        Log.d(BannerAd.TAG, "expanded}")
    }

    override fun onAdCollapsed(p0: MaxAd) {
        val application = BannerAd.application
        Log.d(BannerAd.TAG, "collapsed")
    }


}
