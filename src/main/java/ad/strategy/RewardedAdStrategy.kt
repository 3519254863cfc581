/*
 * Serves rewarded ads through the Google Mobile Ads preloader and reports how each showing ends.
 * requestAd starts a buffered preload for an ad unit and reports back through the listener, hasAd
 * checks whether an ad is ready, and showUnlockAd takes one ready ad, attaches callbacks and shows
 * it. The showing's state (adShowing, pendingReward, targetClass and currentAdBean) lives on this
 * instance: it is set when the ad is shown and read by RewardedAdContentCallback when the ad is
 * clicked, fails to show or is dismissed. On dismissal the reward outcome is posted to
 * UnlockAdManager.unlockResultEvent.
 */
package ad.strategy

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import app.util2.CustomToast
import app.util2.DisplayTextUtils
import app.util2.SubscriptionCache
import app.ads.UnlockAdManager
import app.update.AdLoadCallback
import app.update.AdSessionState
import app.web.layout.ActivityUtils
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.preload.PreloadCallbackV2
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdPreloader
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.AppUtils
import java.util.concurrent.ConcurrentHashMap

class RewardedAdStrategy : AdManager {

    /**
     * True from just before show() until the ad is dismissed or fails to show.
     */
    var adShowing = false

    /**
     * Cleared when the ad goes full screen, so a true value at dismissal was set during the
     * current showing; it is posted as the key of the result map.
     */
    var pendingReward = false

    /**
     * Screen class passed to click and close logging, chosen by the request's page in
     * showUnlockAd.
     */
    var targetClass: Class<*>? = null

    /**
     * Keeps the last ad polled for each unit id, replacing any earlier one.
     */
    val rewardedAds = ConcurrentHashMap<String, RewardedAd>()

    /**
     * Bean for the current showing; it is posted with the reward flag on dismissal.
     */
    var currentAdBean = UnlockEpisodesAdBean()

    override fun requestAd(request: AdRequest, callback: AdLoadListener?) {
        val adUnitId = request.unitId
        val hasAd = hasAd(request)

        // If an ad is already buffered, the listener succeeds at once and no new preload is
        // started.
        if (hasAd) {
            Log.d("adStrategy", "admob广告已经加载好了 $adUnitId ${request.page}")
            callback?.onSuccess()
            return
        }

        // The preloader keeps up to 4 ads buffered for this unit id.
        val preloadConfiguration = PreloadConfiguration.Builder(adUnitId)
            .setBufferSize(4)
            .build()

        RewardedAdPreloader.start(
            adUnitId,
            preloadConfiguration,
            RewardedAdPreloadCallback(request, callback)
        )
    }

    override fun hasAd(request: AdRequest): Boolean {
        val hasAd = RewardedAdPreloader.isAdAvailable(request.unitId)
        Log.d("adStrategy", "admob准备好了吗 $hasAd")
        return hasAd
    }

    override fun showUnlockAd(activity: Activity, request: AdRequest, adBean: UnlockEpisodesAdBean) {
        // Any page other than "welfare_reward", including a null page, logs against
        // VideoPlayerActivity.
        this.targetClass = if (request.page == "welfare_reward")
            WelfareCenterFragment::class.java
        else
            VideoPlayerActivity::class.java

        val unitId = request.unitId

        // pollAd removes one ad from the buffer, so each show uses up a preloaded ad, and it
        // returns null when none is ready.
        val preloadedAd = RewardedAdPreloader.pollAd(unitId)

        if (preloadedAd != null) {
            rewardedAds[unitId] = preloadedAd
            AdSessionState.placement = adBean.placement
            // The copy, with channel set to 1, is what gets posted on dismissal; the caller's bean
            // keeps its own channel value.
            currentAdBean = adBean.copy()
            currentAdBean.channel = 1
            AdLoadCallback.preload()

            preloadedAd.fullScreenContentCallback = RewardedAdContentCallback(preloadedAd, this)
            // The paid-event listener is given the caller's adBean, not the copy.
            preloadedAd.onPaidEventListener = ObserverCallback(0, preloadedAd, adBean)

            // Set before show() so canShowAd reports true while the ad is opening.
            adShowing = true
            // The ad is shown on the top activity found by ActivityUtils, not on the activity
            // argument.
            preloadedAd.show(ActivityUtils.findTopActivity(), RewardCallbacks(0, this, preloadedAd))
        } else {
            Log.d("adStrategy", "这个unitId的admob没法拿到广告")
            CustomToast(0).apply {
                showMessage(DisplayTextUtils.resolveString(R.string.ad_failed_to_load))
                show()
            }
        }
    }

    override fun isInitialized(): Boolean {
        return AdLoadCallback.mobileAdsInitialized
    }

    /**
     * Returns true while an ad is on screen, not whether an ad is ready to show.
     */
    override fun canShowAd(): Boolean {
        return adShowing
    }

    /**
     * 初始化
     */
    override fun initSdk(context: Application) {
    }

    /**
     * Turns preloader events into analytics events and listener calls, keeping the request for its
     * log messages.
     */
    private class RewardedAdPreloadCallback(
        private val request: AdRequest,
        private val callback: AdLoadListener?
    ) : PreloadCallbackV2() {

        override fun onAdFailedToPreload(preloadId: String, adError: AdError) {
            SubscriptionCache.logDebug("加载广告Error", "加载广告Error：${adError.message}")
            Log.d(
                "adStrategy",
                "admob广告加载失败 ${request.unitId} ${request.page}   ${adError.message}"
            )
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value,
                preloadId,
                AdType.REWARD.value,
                AdEvent.AD_LOAD_FAILED.value,
                adError.message
            )
            // The listener gets only the error message.
            callback?.onFailed(adError.message)
        }

        override fun onAdPreloaded(preloadId: String, responseInfo: ResponseInfo?) {
            SubscriptionCache.logDebug("加载广告", "预加载广告成功:$responseInfo")
            Log.d("adStrategy", "admob广告加载成功 ${request.unitId} ${request.page}")
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value,
                preloadId,
                AdType.REWARD.value,
                AdEvent.AD_LOAD_COMPLETE.value
            )
            callback?.onSuccess()
        }

        /**
         * Exhaustion is only logged, and the listener is not called.
         */
        override fun onAdsExhausted(preloadId: String) {
            SubscriptionCache.logDebug("加载广告", "广告耗尽")
            Log.d("adStrategy", "admob广告耗尽了 ${request.unitId} ${request.page}")
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value,
                preloadId,
                AdType.REWARD.value,
                AdEvent.AD_LOAD_EXHAUSTED.value
            )
        }
    }

    /**
     * Handles the lifecycle of one shown ad and updates the shared state on the strategy that
     * showed it.
     */
    class RewardedAdContentCallback(
        private val ad: RewardedAd,
        private val strategy: RewardedAdStrategy
    ) : FullScreenContentCallback() {
        override fun onAdClicked() {
            SubscriptionCache.logDebug("加载广告", "Ad was clicked.")

            // A failed cast or logAdClick is ignored so the click is still logged below.
            try {
                (AppUtils.getApp() as App).logAdClick()
            } catch (e: Exception) {
            }

            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value,
                ad.adUnitId ?: "",
                AdType.REWARD.value,
                AdEvent.AD_CLICKED.value
            )
            EventLogger.logAdClick(strategy.targetClass, hashMapOf("adid" to "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"))
        }

        override fun onAdDismissedFullScreenContent() {
            strategy.adShowing = false

            // Posts one map entry, the pendingReward flag mapped to currentAdBean, on every
            // dismissal whether or not a reward was earned.
            UnlockAdManager.unlockResultEvent.postValue(mapOf(strategy.pendingReward to strategy.currentAdBean))

            // Only a rewarded sign-in placement refreshes user info, 600 ms after dismissal;
            // Looper.myLooper() must be non-null here, so this must run on a thread with a looper.
            if (AdSessionState.placement == "sign_reward" && strategy.pendingReward) {
                Handler(Looper.myLooper()!!).postDelayed(
                    {
                        (AppUtils.getApp() as App).appViewModel?.refreshUserInfo(-1, false, false)
                    },
                    600
                )
            }
            val params = hashMapOf<String, Any>("adid" to ad.adUnitId)
            // The close event is skipped when no target class was set.
            strategy.targetClass?.let {
                EventLogger.logAdClose(it, params)
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Clearing the flag lets the next show proceed; no result is posted on this path.
            strategy.adShowing = false
            Log.d("adStrategy", "admob广告展示失败")
            CustomToast(0).apply {
                showMessage(DisplayTextUtils.resolveString(R.string.ad_failed_to_load))
                show()
            }
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value,
                ad.adUnitId ?: "",
                AdType.REWARD.value,
                AdEvent.AD_FAILED_SHOW.value
            )
        }

        override fun onAdImpression() {
            SubscriptionCache.logDebug("加载广告", "Ad recorded an impression.")
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value,
                ad.adUnitId ?: "",
                AdType.REWARD.value,
                AdEvent.AD_SHOW.value
            )
        }

        override fun onAdShowedFullScreenContent() {
            // Resetting here keeps a reward from an earlier showing from leaking into this
            // dismissal.
            strategy.pendingReward = false
            SubscriptionCache.logDebug("加载广告", "Ad showed fullscreen content.")
            EventLogger.logAdEventWithOptions(
                AdPlatform.ADMOB.value,
                ad.adUnitId ?: "",
                AdType.REWARD.value,
                AdEvent.AD_COMPLETE_SHOW.value
            )

        }
    }

}
