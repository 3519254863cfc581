/*
 * Wraps one AppLovin MAX rewarded ad that serves episode unlocks, sign-in rewards and other reward
 * placements. initSdk creates the ad object, and it must run first because every other method
 * reads the lateinit rewardedAd. requestAd starts a load only if no ad is ready and none is
 * pending, and attaches listeners. showUnlockAd records the placement and a copy of the bean, then
 * shows the ad. The MAX callbacks branch on AdSessionState.placement to post results through
 * UnlockAdManager and AdStateLiveData and to raise failure toasts, sharing the isLoading, canLoad,
 * showing and rewarded flags with the entry points.
 */
package ad.strategy

import android.app.Activity
import android.app.Application
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.AppUtils

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger

import app.ads.RewardedAdListener
import app.callbacks.AdRevenueHandler
import app.ads.AdStateLiveData
import app.ads.UnlockAdManager
import app.db.DatabaseService
import app.tasks.ObserverCallback
import app.update.AdLoadCallback
import app.update.AdSessionState
import app.util2.CustomToast
import app.util2.DisplayTextUtils
import app.util2.TaskExecutor

import kotlin.Pair

class MaxRewardedStrategy : AdManager {
    /**
     * Set when requestAd starts a load and cleared by onAdLoaded or onAdLoadFailed, so repeated
     * requests neither re-attach listeners nor start a second load.
     */
    private var isLoading: Boolean = false
    private var showing: Boolean = false
    private lateinit var rewardedAd: MaxRewardedAd
    /**
     * Cleared at the start of each show and set in onUserRewarded for unlock and "reward"
     * placements; onAdHidden reads it to decide the unlock result and the toast.
     */
    private var rewarded: Boolean = false
    /**
     * Replaced by a copy on each showUnlockAd; the reward callbacks read and post this instance.
     */
    var adBean: UnlockEpisodesAdBean = UnlockEpisodesAdBean()
    /**
     * Becomes false once a load succeeds and true again after the ad is hidden, fails to display
     * or grants a reward, which stops requestAd from loading over an ad that has not been used
     * yet.
     */
    private var canLoad: Boolean = true
    override fun initSdk(context: android.app.Application) {
        rewardedAd = MaxRewardedAd.getInstance("YOUR_MAX_AD_UNIT_ID", context)
    }


    override fun requestAd(request: AdRequest, listener: AdLoadListener?) {
        // Set before the readiness check, so the return target follows the latest request even
        // when a cached ad answers it: "welfare_reward" maps to WelfareCenterFragment and any
        // other page to VideoPlayerActivity.
        RewardedAdListener.TargetHolder.target = if (request.page == "welfare_reward") {
            WelfareCenterFragment::class.java
        } else {
            VideoPlayerActivity::class.java
        }
        if (rewardedAd.isReady) {
            Log.d("adStrategy", "applovin广告已经准备好了或者正在加载 ${request.unitId} ${request.page}")
            listener?.onSuccess()
            return
        }
        // All three must hold. If canLoad is false while no ad is ready, nothing is loaded and the
        // listener passed to this call gets no callback.
        if (!rewardedAd.isReady && !isLoading && canLoad) {
            Log.d("adStrategy", "applovin广告准备加载咯 ${request.unitId} ${request.page}")
            isLoading = true
            rewardedAd.setRevenueListener(AdRevenueHandler(this, 1))
            rewardedAd.setListener(object : RewardedAdListener() {
                override fun onAdLoadFailed(p0: String, p1: MaxError) {
                    Log.d("adStrategy","applovin广告加载失败 $p0 ${p1.message}")
                    super.onAdLoadFailed(p0, p1)
                    isLoading = false
                    listener?.onFailed(p1.message.toString())
                    // A load failure toasts only for unlock keywords or "sign_reward"; other
                    // placements fail silently apart from the listener.
                    if (UnlockAdManager.unlockKeywords.contains(AdSessionState.placement) || AdSessionState.placement == "sign_reward") {
                        CustomToast().apply { showMessage(DisplayTextUtils.resolveString(R.string.ad_failed_to_load)); show() }
                    }
                }

                override fun onAdLoaded(p0: MaxAd) {
                    Log.d("adStrategy", "applovin广告加载成功")
                    super.onAdLoaded(p0)
                    isLoading = false
                    // Once an ad is loaded, canLoad stays false until the ad is used, so requestAd
                    // answers from isReady instead of reloading.
                    canLoad = false
                    listener?.onSuccess()
                }

                override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                    Log.d("adStrategy","applovin广告显示 $p0 ${p1.message}")
                    super.onAdDisplayFailed(p0, p1)
                    showing = false
                    canLoad = true
                    if (UnlockAdManager.unlockKeywords.contains(AdSessionState.placement)) {
                        CustomToast().apply { showMessage(DisplayTextUtils.resolveString(R.string.ad_failed_to_load)); show() }
                    } else if (AdSessionState.placement == "sign_reward") {
                    }
                }

                override fun onAdHidden(p0: MaxAd) {
                    super.onAdHidden(p0)
                    showing = false
                    canLoad = true
                    if (UnlockAdManager.unlockKeywords.contains(AdSessionState.placement)) {
                        // Posts a single-entry map keyed by whether a reward arrived. For example,
                        // a user who closes early gets {false to bean} and also sees the toast.
                        UnlockAdManager.unlockResultEvent.postValue(mapOf(Pair(rewarded, adBean)))
                        if (!rewarded) {
                            CustomToast().apply { showMessage(DisplayTextUtils.resolveString(R.string.ad_failed_to_load)); show() }
                        }
                    } else if (AdSessionState.placement == "reward") {
                        if (!rewarded) {
                            CustomToast().apply { showMessage(DisplayTextUtils.resolveString(R.string.ad_failed_to_load)); show() }
                        }
                    } else if (AdSessionState.placement == "sign_reward") {
                    }
                    // Runs for every placement, so a fresh ad starts loading as soon as the
                    // previous one closes.
                    reloadAd()
                }

                override fun onAdClicked(p0: MaxAd) {
                    super.onAdClicked(p0)
                    try {
                        (AppUtils.getApp() as App).logAdClick()
                    } catch (_: Exception) {
                    }
                }

                override fun onUserRewarded(p0: MaxAd, p1: MaxReward) {
                    super.onUserRewarded(p0, p1)
                    // Only sign-in rewards get a timestamp, and it is set before getRewardAd
                    // builds the record to insert.
                    if (adBean.scene == RewardAdScene.SignSuccess) {
                        adBean.signTime = System.currentTimeMillis()
                    }
                    val repository = DatabaseService.instance
                    // The insertion is queued on TaskExecutor under the "insertRewardAd" name
                    // rather than written on the callback thread.
                    TaskExecutor.instance.addTask(ObserverCallback(3, repository, adBean.getRewardAd()), "insertRewardAd")
                    Log.d("adLog", "insert ${adBean.scene}")
                    canLoad = true
                    if (UnlockAdManager.unlockKeywords.contains(AdSessionState.placement)) {
                        rewarded = true
                        UnlockAdManager.unlockAdBeanEvent?.postValue(adBean)
                    } else if (AdSessionState.placement == "sign_reward") {
                        UnlockAdManager.unlockLoading.postValue(true)
                        AdStateLiveData.rewardEarnedEvent.postValue(true)
                    } else if (AdSessionState.placement == "reward") {
                        rewarded = true
                        UnlockAdManager.unlockOutcomeEvent.postValue(mapOf(Pair(true, adBean)))
                    } else if (AdSessionState.placement == "retention") {
                        UnlockAdManager.unlockFailEvent.call()
                    } else if (AdSessionState.placement == "task_double") {
                        UnlockAdManager.unlockSuccessEvent.call()
                    }
                }
            })
            reloadAd()
        }
    }

    override fun hasAd(request: AdRequest): Boolean {
        val ready = rewardedAd.isReady
        Log.d("adStrategy", "applovin准备好了吗 $ready")
        return ready
    }

    override fun showUnlockAd(activity: Activity, request: AdRequest, adBean: UnlockEpisodesAdBean) {
        // Reset before showing, so onAdHidden reflects only the reward from this show.
        rewarded = false
        // Set before showAd because every callback routes on this placement.
        AdSessionState.placement = adBean.placement
        AdLoadCallback.preload()
        // The copy keeps the channel change below from altering the caller's bean.
        this.adBean = adBean.copy()
        this.adBean.channel = 3 // 设置AppLovin渠道
        showing = true
        rewardedAd.showAd(adBean.placement, activity)
    }

    private fun reloadAd() {
        // An AD_LOAD_START event is logged right after each loadAd request.
        rewardedAd.loadAd()
        EventLogger.logAdEventWithOptions(
            AdPlatform.APPLOVIN.value,
            "YOUR_MAX_AD_UNIT_ID",
            AdType.REWARD.value,
            AdEvent.AD_LOAD_START.value
        )
    }

    /**
     * Returns true from showUnlockAd until onAdHidden or onAdDisplayFailed.
     */
    override fun canShowAd(): Boolean {
        return showing
    }

    override fun isInitialized(): Boolean {
        // Reports the shared AdLoadCallback flag rather than any state of rewardedAd.
        return AdLoadCallback.applovinInitialized
    }

}
