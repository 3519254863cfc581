/*
 * Handles Facebook Audience Network callbacks for one NativeAd tied to a placement and passes them
 * to FacebookAdSequence. A load adds the ad to that placement's list in adPools and calls
 * notifyLoaded. Errors, clicks and first impressions go to FacebookAdSequence.listener as codes 2,
 * 1 and 0.
 */
package app.ads

import analytics.EventLogger
import android.util.Log
import app.video.player.ForYouFragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener

class FacebookNativeAdListener(
    private val nativeAd: NativeAd,
    private val placement: String
) : NativeAdListener {
    override fun onAdLoaded(ad: Ad?) {
        FacebookAdSequence.loadEvent.call()
        val nativeList = FacebookAdSequence.adPools.getOrPut(placement) { mutableListOf() }
        // The NativeAd given at construction is the one pooled, not the callback's Ad argument.
        nativeList.add(nativeAd)
        FacebookAdSequence.adPools[placement] = nativeList
        FacebookAdSequence.notifyLoaded(placement)
        Log.d(FacebookAdSequence.TAG, nativeAd.id + "Native ad is loaded and ready to be displayed!")
    }

    override fun onError(ad: Ad?, adError: AdError) {
        Log.e(FacebookAdSequence.TAG, nativeAd.id + "Native ad failed to load: " + adError.errorMessage)
        // Each failure raises pendingLoads before code 2 is reported.
        FacebookAdSequence.pendingLoads++
        FacebookAdSequence.listener?.invoke(2)
    }

    override fun onAdClicked(ad: Ad?) {
        val params = hashMapOf<String, Any>(
            "adid" to placement
        )
        EventLogger.logAdClick(ForYouFragment::class.java, params)
        Log.d(FacebookAdSequence.TAG, nativeAd.id + "Native ad clicked!")
        FacebookAdSequence.listener?.invoke(1)
    }

    override fun onLoggingImpression(ad: Ad?) {
        // Impressions are reported once per ad id: adModIds keeps the ids already counted, and an
        // ad with a null id is never reported.
        nativeAd.id?.also {
            if (!FacebookAdSequence.adModIds.contains(it)) {
                FacebookAdSequence.listener?.invoke(0)
                FacebookAdSequence.adModIds.add(it)
            }
        }
        Log.d(FacebookAdSequence.TAG, nativeAd.id + "Native ad impression logged!")
    }

    override fun onMediaDownloaded(ad: Ad?) {
        Log.d(FacebookAdSequence.TAG, nativeAd.id + "Native ad finished downloading all assets.")
    }
}
