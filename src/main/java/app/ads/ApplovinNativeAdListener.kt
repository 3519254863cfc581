/*
 * Receives AppLovin native ad callbacks for one placement and passes them to ApplovinAdManager:
 * loads add to its pool, failures raise failCount, and clicks are logged and reported as event 1.
 */
package app.ads

import analytics.EventLogger
import android.util.Log
import app.video.player.ForYouFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class ApplovinNativeAdListener(private val placement: String) :
    MaxNativeAdListener() {
    override fun onNativeAdClicked(ad: MaxAd) {
        val params = hashMapOf(
            "adid" to placement
        )
        EventLogger.logAdClick(ForYouFragment::class.java, params)
        ApplovinAdManager.adCountListener?.invoke(1)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.e(ApplovinAdManager.TAG, "Native ad failed to load: ${error.message}")
        // loadAd will not start a load once this count is above 1, until preloadAd resets it.
        ApplovinAdManager.failCount++
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        Log.d(ApplovinAdManager.TAG, "onNativeAdLoaded")
        ApplovinAdManager.adLoadedEvent.call()
        // Creates the list on the first load; if no view comes back, the list is still stored but
        // unchanged.
        val nativeList = ApplovinAdManager.adPool[placement] ?: mutableListOf()
        if (nativeAdView != null) {
            nativeList.add(MaxData(nativeAdView, ad))
        }
        ApplovinAdManager.adPool[placement] = nativeList
    }
}
