/*
 * Turns AppLovin MAX rewarded-ad callbacks into log lines and analytics events for one rewarded
 * unit. Each callback writes to logcat or the debug dispatcher, and most also send a message
 * through Analytics2. Every callback except onAdHidden records a details event through
 * EventLogger, giving the platform, unit, type and event kind. Events are attributed to the class
 * in the shared TargetHolder.target. When that is null, close and reward events are skipped and
 * details are logged with a null target. Subclasses can override every callback except
 * onAdDisplayed.
 */
package app.ads

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import android.util.Log
import analytics2.Analytics2
import app.dispatch.StartupDispatcher
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

open class RewardedAdListener : MaxRewardedAdListener {
    /**
     * A click is recorded twice: once as a click attributed to the target class, and once as a
     * details event with no message.
     */
    override fun onAdClicked(maxAd: MaxAd) {
        Log.d("rewardAdTAG", "click")
        // 记录广告点击
        EventLogger.logAdClick(
            TargetHolder.target,
            hashMapOf("adid" to "YOUR_MAX_REWARD_UNIT_ID")
        )
        // 记录广告详情
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value,
            "YOUR_MAX_REWARD_UNIT_ID",
            AdType.REWARD.value,
            AdEvent.AD_CLICKED.value,
            null,
            TargetHolder.target
        )
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        StartupDispatcher.logDebug("display failed ", maxError.message, "rewardAdTAG")
        // If building the message from maxError throws, a fixed message without the error text is
        // sent instead.
        try {
            Analytics2.instance.logRewardAdBack("收到 onAdDisplayFailed 回调：${maxError}")
        } catch (e: Exception) {
            Analytics2.instance.logRewardAdBack("收到 onAdDisplayFailed 回调")
        }
        // 记录广告详情
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value,
            "YOUR_MAX_REWARD_UNIT_ID",
            AdType.REWARD.value,
            AdEvent.AD_FAILED_SHOW.value,
            maxError.message,
            TargetHolder.target
        )
    }

    final override fun onAdDisplayed(maxAd: MaxAd) {
        Log.d("rewardAdTAG", "diplayed")
        // The network name is appended directly after the message text, with no separator.
        Analytics2.instance.logRewardAdBack("收到 onAdDisplayed 回调" + maxAd.networkName)
        // 记录广告详情
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value,
            "YOUR_MAX_REWARD_UNIT_ID",
            AdType.REWARD.value,
            AdEvent.AD_SHOW.value,
            null,
            TargetHolder.target
        )
    }

    override fun onAdHidden(maxAd: MaxAd) {
        Log.d("rewardAdTAG", "hidden")
        Analytics2.instance.logRewardAdBack("收到 onAdHidden 回调")
        // 记录广告关闭
        TargetHolder.target?.let {
            EventLogger.logAdClose(
                it,
                hashMapOf("adid" to "YOUR_MAX_REWARD_UNIT_ID")
            )
        }
    }

    /**
     * The first parameter, the unit id from the SDK, is not used; the fixed unit string is logged
     * instead.
     */
    override fun onAdLoadFailed(p0: String, maxError: MaxError) {
        StartupDispatcher.logDebug("load failed ", maxError.message, "rewardAdTAG")
        try {
            Analytics2.instance.logRewardAdBack("收到 onAdLoadFailed 回调：${maxError}")
        } catch (e: Exception) {
            Analytics2.instance.logRewardAdBack("收到 onAdLoadFailed 回调")
        }
        // 记录广告详情
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value,
            "YOUR_MAX_REWARD_UNIT_ID",
            AdType.REWARD.value,
            AdEvent.AD_LOAD_FAILED.value,
            maxError.message,
            TargetHolder.target
        )
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        Log.d("rewardAdTAG", "loaded")
        Analytics2.instance.logRewardAdBack("收到 onAdLoaded 回调" + maxAd.networkName)
        // 记录广告详情
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value,
            "YOUR_MAX_REWARD_UNIT_ID",
            AdType.REWARD.value,
            AdEvent.AD_LOAD_COMPLETE.value,
            null,
            TargetHolder.target
        )
    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        Log.d("rewardAdTAG", "earn reward")
        // 记录广告奖励
        TargetHolder.target?.let {
            EventLogger.logAdGetReward(
                it,
                hashMapOf("adid" to "YOUR_MAX_REWARD_UNIT_ID")
            )
        }
        Analytics2.instance.logRewardAdBack("收到 onUserRewarded 回调")
        // 记录广告详情
        EventLogger.logAdActionDetails(
            AdPlatform.APPLOVIN.value,
            "YOUR_MAX_REWARD_UNIT_ID",
            AdType.REWARD.value,
            AdEvent.AD_EARNED_REWARD.value,
            null,
            TargetHolder.target
        )
    }

    /**
     * Shared by every listener instance. A value set for one ad stays until something overwrites
     * it.
     */
    object TargetHolder {
        @JvmField
        var target: Class<*>? = null
    }
}
