/*
 * Adapts three callback interfaces to app code, reading owner and payload differently for each
 * callback. Progress ticks go to VideoPlayerActivity together with the ExoPlayer. An earned reward
 * sets the strategy's pendingReward flag, records the sign time, and queues a database insert of
 * the reward ad. It then posts one event chosen by the current placement and logs analytics. A
 * list click is passed to the binder's handler and tracked. Each callback casts owner and payload
 * without checking, so an instance must only be registered where those casts hold, or a
 * ClassCastException is thrown.
 */
package ad.strategy

import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import app.ads.AdStateLiveData
import app.ads.UnlockAdManager
import app.common.MapUtils
import app.tasks.ObserverCallback
import app.update.AdSessionState
import app.db.DatabaseService
import app.util.LogUtils
import app.util2.TaskExecutor
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import androidx.media3.exoplayer.ExoPlayer
import analytics.PagePathTracker
import app.home.HomeFragment
import app.home.LimitFreeSectionBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import android.view.View

/**
 * The rewarded-ad (AdMob) earned-reward callback that RewardedAdStrategy hands to show(), a player
 * progress listener and the limited-free list's click listener. The other callbacks merged into this
 * class (AppLovin, media3 analytics and Firebase internals) call SDK internals: left out.
 */
class RewardCallbacks(val kind: Int, val owner: Any?, val payload: Any?) :
    OnUserEarnedRewardListener,
    OnItemClickListener,
    PlayVideoView.ProgressListener {

    /**
     * Here owner must be the VideoPlayerActivity and payload its ExoPlayer; every argument is
     * forwarded unchanged.
     */
    override fun onProgress(currentPosition: Long, duration: Long, bufferedPosition: Long, percent: Int) {
        VideoPlayerActivity.onPlaybackProgress(
            owner as VideoPlayerActivity,
            payload as ExoPlayer,
            currentPosition,
            duration,
            bufferedPosition,
            percent
        )
    }

    /**
     * Owner must be the RewardedAdStrategy that showed the ad, and payload the AdMob RewardedAd it
     * came from.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val rewardAmount = rewardItem.amount
        val rewardType = rewardItem.type
        LogUtils.logDebug("加载广告", "User earned the reward. rewardAmount:$rewardAmount  rewardType:$rewardType")
        val strategy = owner as RewardedAdStrategy
        // The flag is set before any placement branch runs, so it is true whichever event fires
        // afterwards.
        strategy.pendingReward = true
        if (strategy.currentAdBean.scene == RewardAdScene.SignSuccess) {
            // In milliseconds, as the next start's DateUtils.isToday reads it.
            strategy.currentAdBean.signTime = System.currentTimeMillis()
        }
        // The reward ad is built here, on the calling thread, and is then handed to the task as a
        // finished value.
        val repository = DatabaseService.Holder.instance
        val rewardAd = strategy.currentAdBean.getRewardAd()
        // store the rewarded ad off the main thread
        TaskExecutor.instance.addTask(ObserverCallback(3, repository, rewardAd), "insertRewardAd")
        // Only the first matching branch runs, so a placement that is listed in unlockKeywords
        // never reaches the string checks below. For example, if "reward" were a keyword, the
        // unlock event would be posted and unlockOutcomeEvent would not. A placement that matches
        // nothing posts no event, but the analytics calls below still run.
        when {
            UnlockAdManager.unlockKeywords.contains(AdSessionState.placement) -> {
                strategy.pendingReward = true
                val unlockEvent = UnlockAdManager.unlockAdBeanEvent
                // If no unlock event is set, this branch posts nothing.
                if (unlockEvent != null) {
                    unlockEvent.postValue(strategy.currentAdBean)
                }
            }

            AdSessionState.placement == "sign_reward" -> {
                AdStateLiveData.rewardEarnedEvent.postValue(true)
            }

            AdSessionState.placement == "reward" -> {
                strategy.pendingReward = true
                // The single-entry map pairs the success flag true with the bean that earned the
                // reward.
                UnlockAdManager.unlockOutcomeEvent.postValue(mapOf(Pair(true, strategy.currentAdBean)))
            }

            AdSessionState.placement == "retention" -> {
                UnlockAdManager.unlockFailEvent.call()
            }
            AdSessionState.placement == "task_double" -> {
                UnlockAdManager.unlockSuccessEvent.call()
            }
        }
        // The ad unit id is read from the payload, so a payload that is not a RewardedAd throws
        // here, after the events above have already been posted.
        EventLogger.logAdEventWithOptions(
            AdPlatform.ADMOB.value,
            (payload as com.google.android.gms.ads.rewarded.RewardedAd).adUnitId,
            AdType.REWARD.value,
            AdEvent.AD_EARNED_REWARD.value
        )
        val params = MapUtils.pairMap("adid", "ca-app-pub-0000000000000000/0000000000")
        val targetClass = strategy.targetClass
        // The reward-received event is only logged when the strategy has a target class.
        if (targetClass != null) {
            EventLogger.logAdGetReward(targetClass, params)
        }
    }

    /**
     * Owner must be a LimitFreeSectionBinder and payload the HomeSection that the list shows.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragmentClickHandler = (owner as LimitFreeSectionBinder).fragmentClickHandler
        if (fragmentClickHandler != null) {
            fragmentClickHandler.dispatchClick(
                view,
                position,
                adapter.data?.get(position)
            )
        }
        EventLogger.trackers.trackTypeEvent(
            (adapter.data?.get(position) as? DiscoverBean)?.id ?: 0,
            "limit_free",
            (payload as HomeSection).recommendId,
            PagePathTracker.pageNameOf(HomeFragment::class.java)
        )
    }
}
