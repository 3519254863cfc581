package app.ads

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import app.dispatch.StartupDispatcher
import util.functional.SplashAdCallback

/**
 * Holds at most one loaded app open ad. Together, appOpenAd and loading stop a second load from
 * starting while one is pending or unused.
 */
class AppOpenAdManager() {

    /**
     * The argument is never read; this builds the same manager as the no-argument constructor.
     */
    constructor(ignored: Int) : this()

    /**
     * Keep track of the app open ad.
     */
    var appOpenAd: AppOpenAd? = null

    /**
     * Keep track of if an ad is loading.
     */
    var loading = false

    /**
     * Handle an ad showed fullscreen content callback.
     */
    class AppOpenFullScreenCallback(
        private val listener: AppOpenListener?,
        private val manager: AppOpenAdManager,
        private val activity: Activity
    ) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            listener?.onDismissed()
            // Clearing the ad makes hasAd false, so the next loadAd call can fetch a fresh one.
            manager.appOpenAd = null
            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.")
            val params = HashMap<String, String>()
            params["adid"] = "APP_OPEN_AD_UNIT_ID"
            EventLogger.logAdClose(activity::class.java, params)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when fullscreen content failed to show.
            listener?.onFailedToShow()
            // The failed ad is dropped rather than retried, so a later showAd reports
            // onNotAvailable until a new load succeeds.
            manager.appOpenAd = null
            StartupDispatcher.logDebug(
                "onAdFailedToShowFullScreenContent: ", adError.message, "AppOpenAdManager"
            )
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value, "APP_OPEN_AD_UNIT_ID", AdType.APP_OPEN.value,
                AdEvent.AD_FAILED_SHOW.value, adError.message
            )
        }

        override fun onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            // Make sure to set your reference to null so you don't
            // show it a second time.
            listener?.onShown()
            // The reference is dropped as soon as the ad is shown, not on dismiss, so a second
            // showAd during display gets onNotAvailable.
            manager.appOpenAd = null
            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.")
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value, "APP_OPEN_AD_UNIT_ID", AdType.APP_OPEN.value,
                AdEvent.AD_COMPLETE_SHOW.value
            )
        }

        override fun onAdImpression() {
            super.onAdImpression()
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value, "APP_OPEN_AD_UNIT_ID", AdType.APP_OPEN.value,
                AdEvent.AD_SHOW.value
            )
        }

        override fun onAdClicked() {
            super.onAdClicked()
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value, "APP_OPEN_AD_UNIT_ID", AdType.APP_OPEN.value,
                AdEvent.AD_CLICKED.value
            )
            val params = hashMapOf<String, Any>("adid" to "APP_OPEN_AD_UNIT_ID")
            EventLogger.logAdClick(activity::class.java, params)
        }
    }

    /**
     * Returns silently when an ad is held or loading, and the callback is not told. loading is
     * reset only by AppOpenLoadCallback.
     */
    fun loadAd(context: ContextWrapper, callback: SplashAdCallback?) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (loading || hasAd()) {
            return
        }
        loading = true

        // Create a request.
        val request = AdRequest.Builder().build()

        // Report Ad start loading.
        EventLogger.logAdEventWithOptions(
            AdPlatform.ADMOB.value,
            "APP_OPEN_AD_UNIT_ID",
            AdType.APP_OPEN.value,
            AdEvent.AD_LOAD_START.value
        )

        // Load an ad.
        AppOpenAd.load(
            context, "APP_OPEN_AD_UNIT_ID", request,
            AppOpenLoadCallback(this, callback, context)
        )
    }

    /**
     * 有可用广告时为true 否则false
     */
    fun hasAd(): Boolean {
        return appOpenAd != null
    }

    /**
     * @param activity           活动页面
     * @param listener           监听器
     */
    fun showAd(activity: Activity, listener: AppOpenListener?) {
        // A finishing activity returns before any listener method runs, so the caller gets no
        // callback at all.
        if (activity.isFinishing) { // 判断当前页面是否正在结束中
            return
        }
        if (appOpenAd != null) {
            // Set the fullscreen callback.
            appOpenAd?.fullScreenContentCallback =
                AppOpenFullScreenCallback(listener, this, activity)

            // Set the paid ad event listener
            appOpenAd?.setOnPaidEventListener(NativeAdEventListener(this))

            // Show the ad.
            appOpenAd?.show(activity)
        } else {
            // This is the only path that calls onNotAvailable, reached when no loaded ad is held.
            listener?.onNotAvailable()
        }
    }
}
