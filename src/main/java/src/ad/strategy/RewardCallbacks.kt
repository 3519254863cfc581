package ad.strategy

import com.chad.library.adapter.base.BaseQuickAdapter as AdapterHost
import analytics.AdEvent
import analytics.AdPlatform
import analytics.AdType
import analytics.EventLogger
import analytics.PagePathTracker
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.AudioSink
import app.common.MapUtils
import app.event.AdEventBus
import app.home.HomeFragment
import app.home.LimitFreeSectionBinder
import app.tasks.DatabaseTask
import app.update.AdSessionState
import app.db.DatabaseService as RewardRepository
import app.util.AppExecutors
import app.util.LogUtils
import com.applovin.impl.d2
import com.applovin.impl.j2
import com.applovin.impl.k2
import com.applovin.impl.q0
import com.applovin.impl.sdk.j
import com.applovin.impl.v6
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import config.ConfigCache
import listener.OnItemClickListener
import android.content.Intent
import android.view.View

/**
 * Each instance serves one callback, so owner and payload must be built with the types that
 * callback casts them to. A mismatch throws ClassCastException only when the callback fires. kind
 * is read only by invoke.
 */
class RewardCallbacks(val kind: Int, val owner: Any?, val payload: Any?) :
    OnUserEarnedRewardListener,
    ListenerSet.Event<AnalyticsListener>,
    q0.b,
    k2.a,
    OnCompleteListener<Any>,
    OnItemClickListener,
    SuccessContinuation<Void, com.google.firebase.remoteconfig.internal.iII1lliI1LL1_2>,
    PlayVideoView.OnProgressListener {

    override fun a(data: d2?, result: j2?) {
        v6.zenmeRel1L1(owner as v6, payload as j?, data, result)
    }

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
     * Here owner must be a RewardedAdStrategy and payload the RewardedAd whose adUnitId is logged.
     * pendingReward is set before anything is posted below.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val rewardAmount = rewardItem.amount
        val rewardType = rewardItem.type
        LogUtils.logDebug("加载广告", "User earned the reward. rewardAmount:$rewardAmount  rewardType:$rewardType")
        val strategy = owner as RewardedAdStrategy
        strategy.pendingReward = true
        if (strategy.currentAdBean.scene == RewardAdScene.SignSuccess) {
            // The time is stored in whole seconds, and integer division drops the remainder: 5_250
            // ms becomes 5.
            strategy.currentAdBean.signTime = System.currentTimeMillis() / 1000
        }
        val repository = RewardRepository.Holder.instance
        val rewardAd = strategy.currentAdBean.rewardAd
        // store the rewarded ad off the main thread
        AppExecutors.io.execute(DatabaseTask(3, repository, rewardAd), "insertRewardAd")
        // The first match wins. An unlock position is checked before the fixed strings, so it
        // never reaches those branches. A position that matches nothing posts no event, but the
        // logging below still runs.
        when {
            AdEventBus.unlockPositions.contains(AdSessionState.adPosition) -> {
                strategy.pendingReward = true
                val unlockEvent = AdEventBus.unlockEpisodesEvent
                // If the unlock event holder is null, nothing is posted, yet pendingReward stays
                // true.
                if (unlockEvent != null) {
                    unlockEvent.postValue(strategy.currentAdBean)
                }
            }

            AdSessionState.adPosition == "sign_reward" -> {
                // nothing is posted for the sign-in reward
            }

            AdSessionState.adPosition == "reward" -> {
                strategy.pendingReward = true
                // The event always carries a single pair with the flag true.
                AdEventBus.rewardEvent.postValue(listOf(Pair(true, strategy.currentAdBean)))
            }

            AdSessionState.adPosition == "retention" -> {
                AdEventBus.retentionEvent.call()
            }
            AdSessionState.adPosition == "task_double" -> {
                AdEventBus.taskDoubleEvent.call()
            }
        }
        // This runs for every position, including "sign_reward" and positions that match no
        // branch.
        EventLogger.logAdEventWithOptions(
            AdPlatform.ADMOB.value,
            (payload as com.google.android.gms.ads.rewarded.RewardedAd).adUnitId,
            AdType.REWARD.value,
            AdEvent.AD_EARNED_REWARD.value
        )
        val params = MapUtils.pairMap("adid", "ca-app-pub-0000000000000000/0000000000")
        val targetClass = strategy.targetClass
        // A page event is tracked only when the strategy has a target class.
        if (targetClass != null) {
            EventLogger.trackPageEvent(targetClass, params)
        }
    }

    // kind selects which analytics event this instance dispatches
    override fun invoke(listener: AnalyticsListener) {
        // Kinds 2 to 6 pick a typed payload. Every other kind, including 0 and 1, falls to the
        // TrackSelectionParameters cast.
        when (kind) {
            2 -> {
                DefaultAnalyticsCollector.Iil1I1Lili1(
                    owner as AnalyticsListener.EventTime,
                    payload as PlaybackParameters?,
                    listener
                )
            }

            3 -> {
                DefaultAnalyticsCollector.i1lIilIL(owner as AnalyticsListener.EventTime, payload as List<*>?, listener)
            }

            4 -> {
                DefaultAnalyticsCollector.I1LI1IlIIiLI(
                    owner as AnalyticsListener.EventTime,
                    payload as PlaybackException?,
                    listener
                )
            }

            5 -> {
                DefaultAnalyticsCollector.iLllili(
                    owner as AnalyticsListener.EventTime,
                    payload as AudioSink.AudioTrackConfig?,
                    listener
                )
            }

            6 -> {
                DefaultAnalyticsCollector.ILil1IIlli1(
                    owner as AnalyticsListener.EventTime,
                    payload as CueGroup?,
                    listener
                )
            }

            else -> {
                DefaultAnalyticsCollector.IiL1iILi(
                    owner as AnalyticsListener.EventTime,
                    payload as TrackSelectionParameters?,
                    listener
                )
            }
        }
    }

    override fun onItemClick(adapter: AdapterHost<*>, view: View, position: Int) {
        val fragmentClickHandler = (owner as LimitFreeSectionBinder).fragmentClickHandler
        // A click is forwarded only when a handler is set, but the tracking below runs either way.
        if (fragmentClickHandler != null) {
            fragmentClickHandler.dispatchClick(
                view,
                position,
                adapter.getData()?.get(position)
            )
        }
        // The id falls back to 0 when the adapter has no data or the item is not a DiscoverBean.
        // payload must be the HomeSection.
        EventLogger.trackers.trackTypeEvent(
            (adapter.getData()?.get(position) as? DiscoverBean)?.id ?: 0,
            "limit_free",
            (payload as HomeSection).recommendId,
            PagePathTracker.pageNameOf(HomeFragment::class.java)
        )
    }

    override fun onComplete(task: Task<Any>) {
        com.google.firebase.messaging.iILiL1iiLL_2.iII1lliI1LL1(
            owner as com.google.firebase.messaging.iILiL1iiLL_2,
            payload as Intent,
            task
        )
    }

    /**
     * The incoming result is ignored. The container is stored as an already-completed task under
     * the cache's lock. A second completed task with the same value is returned.
     */
    override fun then(result: Void?): Task<com.google.firebase.remoteconfig.internal.iII1lliI1LL1_2> {
        val cache = owner as ConfigCache
        val container = payload as com.google.firebase.remoteconfig.internal.iII1lliI1LL1_2
        synchronized(cache) { cache.cachedTask = Tasks.forResult(container) }
        return Tasks.forResult(container)
    }

    override fun a(event: q0.a?) {
        q0.ILLllIiili(owner as q0, payload as q0.b?, event)
    }
}
