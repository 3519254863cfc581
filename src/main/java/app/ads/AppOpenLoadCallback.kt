/*
 * Receives the result of the AppOpenAd.load request that AppOpenAdManager.loadAd starts. On
 * success it stores the ad in the manager and clears its loading flag, so hasAd turns true and
 * later loadAd calls return early. If a SplashAdCallback was supplied, it also marks the splash as
 * done and, when that splash activity is still on top, asks it to skip the splash. On failure it
 * clears the loading flag so a new request can start, and tells the callback.
 */
package app.ads

import app.web.layout.ActivityUtils
import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import android.content.ContextWrapper
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.alrera.kalostv.ui.splash.SplashActivity
import com.alrera.kalostv.ui.splash.SplashViewModel
import app.dispatch.StartupDispatcher
import util.functional.SplashAdCallback

class AppOpenLoadCallback(
    val manager: AppOpenAdManager,
    val callback: SplashAdCallback?,
    val context: ContextWrapper
) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        // The ad is stored before loading is cleared, so the manager never looks both idle and
        // empty while an ad is in hand.
        manager.appOpenAd = ad
        manager.loading = false

        callback?.let {
            val activity = it.activity
            // The cast throws ClassCastException if the activity's view model is not a
            // SplashViewModel.
            val splashViewModel = SplashActivity.getViewModel(activity) as SplashViewModel
            splashViewModel.splashDone = true

            // If another activity has come to the top, only splashDone is set and the skip event
            // is not fired.
            if (ActivityUtils.findTopActivity() == activity) {
                activity.adLoaded = true
                (SplashActivity.getViewModel(activity) as SplashViewModel).skipSplashEvent.call()
            }
        }

        Log.d("AppOpenAdManager", "onAdLoaded.")
        EventLogger.logAdEventWithOptions(
            AdPlatform.ADMOB.value, "APP_OPEN_AD_UNIT_ID", AdType.APP_OPEN.value,
            AdEvent.AD_LOAD_COMPLETE.value
        )
    }

    /**
     * Only the loading flag is reset here, which lets the next loadAd call send a fresh request.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Handle the error.
        manager.loading = false
        StartupDispatcher.logDebug(
            "onAdFailedToLoad: ", loadAdError.message,
            "AppOpenAdManager"
        )
        if (callback != null) {
            callback.onLoadFailed()
        }
        EventLogger.logAdEventWithOptions(
            AdPlatform.ADMOB.value, "APP_OPEN_AD_UNIT_ID", AdType.APP_OPEN.value,
            AdEvent.AD_LOAD_FAILED.value, loadAdError.message
        )
    }
}
