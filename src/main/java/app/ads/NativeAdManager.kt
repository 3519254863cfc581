/*
 * Keeps a pool of loaded native ads for each ad unit and hands them out one at a time. loadAd
 * requests an ad, and its NativeAdEventListener appends the ad to the pool when it arrives.
 * getNativeAd takes the head of a unit's list; when others remain it removes the head and requests
 * a replacement, otherwise it keeps the last ad so it is returned again. mNextAds remembers the ad
 * last handed out per unit, and destroyAd uses it to decide what may be destroyed.
 * AppConfig.showSubtitle gates both handing out and preloading.
 */
package app.ads

import analytics.EventLogger
import android.annotation.SuppressLint
import analytics2.AppConfig
import app.dispatch.StartupDispatcher
import app.util2.SubscriptionCache
import app.video.player.ForYouFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.alrera.kalostv.App
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.utils.AppUtils

@SuppressLint("StaticFieldLeak")
object NativeAdManager : AdPoolStore<NativeAd> {

    private var mNextAdsCallback: ((Int) -> Unit)? = null

    private val app = AppUtils.getApp() as App
    private val adQueue: LinkedHashMap<String, MutableList<NativeAd>> = LinkedHashMap()

    private val TAG = "AdmobSequenceManager"
    @JvmStatic
    val primaryUnitId = "YOUR_ADMOB_NATIVE_UNIT_ID_PRIMARY"
    @JvmStatic
    val secondaryUnitId = "YOUR_ADMOB_NATIVE_UNIT_ID_SECONDARY"
    private val nativeAdEvent = SingleLiveEvent<Any>()

    @JvmStatic
    fun getNativeAd(adModId: String): NativeAd? {
        // With the flag off no ad is returned, even if the pool still holds some.
        if (!AppConfig.showSubtitle) return null

        val nativeAds = adQueue[adModId]
        if (nativeAds == null || nativeAds.size == 0) return null


        val nativeAd = nativeAds[0]
        // The same instance as last time means the single remaining ad is being reused. For
        // example, a unit with one pooled ad returns that ad on every call.
        if (mNextAds[adModId] == nativeAd) {
            SubscriptionCache.logDebug(TAG, "这个广告复用了")
        }
        mNextAds[adModId] = nativeAd
        // 队列中只剩一个广告时保留它以便复用
        if (nativeAds.size > 1) {
            SubscriptionCache.logDebug(TAG, "下一个广告不会复用")
            // With two ads, the head is removed and one stays. A replacement load is then
            // requested, subject to the limit in loadAd.
            nativeAds.remove(nativeAd)
            preloadAd(adModId)
        }

        // The count listener receives 0 when an ad is handed out; a click sends 1 instead.
        mNextAdsCallback?.invoke(0)

        return nativeAd
    }

    /**
     * Holds the last ad handed out per unit. Entries are overwritten but never removed here.
     */
    private val mNextAds = LinkedHashMap<String, NativeAd?>()

    override fun destroyAd(pickStr: String) {
        try {
            val nextAds = adQueue[pickStr] ?: return
            // Nothing happens if the unit has no pool entry or nothing was handed out for it.
            val adInUse = mNextAds[pickStr] ?: return

            // An ad still in the pool may be handed out again, so only one that has left the pool
            // is destroyed.
            if (!nextAds.contains(adInUse)) {
                adInUse.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Locks the same object as loadAd, so the nested call reenters the lock it already holds.
     */
    @Synchronized
    override fun preloadAd(pickStr: String) {
        if (!AppConfig.showSubtitle) return

        loadAd(pickStr)
    }

    override fun getAdPool(): LinkedHashMap<String, MutableList<NativeAd>> {
        return adQueue
    }

    override fun setAdCountListener(callback: ((Int) -> Unit)?) {
        this.mNextAdsCallback = callback
    }

    @Synchronized
    fun loadAd(adUnitId: String) {
        val nativeAds = adQueue[adUnitId]
        // A load starts only while the unit's pool holds three or fewer ads. The count covers only
        // delivered ads, not requests still in flight.
        if ((nativeAds?.size ?: 0) > 3) return

        val builder = AdLoader.Builder(app, adUnitId)
        // The listener gets the unit id as its key, and its onNativeAdLoaded casts that key back
        // to String.
        builder.forNativeAd(NativeAdEventListener(adUnitId))

        // Video in these native ads starts muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)
        builder.withAdListener(AdListener2(adUnitId))
        val adLoader = builder.build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    class AdListener2(val adUnitId: String) : AdListener() {
        /**
         * Failures are only logged; no retry is scheduled here.
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            val errorDetails = "domain: ${error.domain}, code: ${error.code}, message: ${error.message}"
            StartupDispatcher.logDebug("native ad load failed: ", "${errorDetails}\"", "nativeAd")
        }

        override fun onAdClicked() {
            super.onAdClicked()
            EventLogger.logAdClick(ForYouFragment::class.java, hashMapOf("adid" to adUnitId))
            // Reports the click to the listener set through setAdCountListener.
            mNextAdsCallback?.invoke(1)

        }
    }
}
