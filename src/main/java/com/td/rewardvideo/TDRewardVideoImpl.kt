/*
 * Represents one cached reward-video ad, keeps a per-unit registry of instances, launches the
 * playback activity and turns playback events into tracking reports and publisher callbacks.
 * Binding a bean registers the instance under its unitId, and readiness and show() check that
 * registry. The activity receives only the unit id through the intent. AdEventForwarder reads the
 * outer bean and listener, posts placement events and VAST tracking URLs, then forwards to the
 * publisher listener. Rewards and feedback can go through HTTP posts to URLs taken from
 * SettingManager.initStrategy.
 */
package com.td.rewardvideo

import android.content.Intent
import com.td.common.nohttp.rest.Response
import com.td.common.utils.LogUtil
import com.td.common.utils.MarketHelper
import com.td.core.TDError
import com.td.core.base.ad.TrackingAd
import com.td.core.cache.entity.TDRewardVideoBean
import com.td.core.context.TDContext
import com.td.core.http.HttpHelper
import com.td.core.http.JsonHttpCallback
import com.td.core.http.RequestParams
import com.td.core.setting.SettingManager
import com.td.core.track.TrackReporter
import com.td.out.TDRewardItem
import com.td.out.TDRewardVideo
import com.td.out.TDRewardVideoConfig
import com.td.out.TDRewardVideoEventListener

/**
 * Pairs the ad bean with its config; the tracking base class supplies bean, config, listener and
 * strategy to the forwarder and helpers below.
 */
internal class TDRewardVideoImpl(
    bean: TDRewardVideoBean,
    config: TDRewardVideoConfig
) : TrackingAd<TDRewardVideoBean, TDRewardVideoConfig, TDRewardVideoEventListener>(bean, config),
    TDRewardVideo {

    /**
     * A process-wide map from unitId to instance, shared by every instance of this class, so the
     * launched activity can look the instance up by the id passed in the intent.
     */
    companion object ImplRegistry {

        /**
         * Holds null rather than removing the key after release, so a released unit reads the same
         * as an unknown one.
         */
        private val impls = HashMap<String, TDRewardVideoImpl?>()

        fun getImpl(unitId: String): TDRewardVideoImpl? {
            return impls[unitId]
        }

        /**
         * Because release stores null, a unit that has been released can be registered again here.
         */
        fun putImpl(unitId: String, impl: TDRewardVideoImpl) {
            // the first instance registered for a unit is kept
            if (impls[unitId] != null) return
            impls[unitId] = impl
        }

        fun releaseImpl(unitId: String) {
            impls[unitId] = null
        }

    }

    /**
     * Each call returns a new forwarder; it holds no state of its own and reads the outer bean and
     * listener.
     */
    override fun createListener(): RewardCallback {
        return AdEventForwarder()
    }

    /**
     * True whenever any instance is registered for this unitId, not only this one; two instances
     * sharing a unit both report ready while the first stays registered.
     */
    override fun isReady(): Boolean {
        return ImplRegistry.getImpl(bean.unitId) != null
    }

    /**
     * AD_SHOW is reported before the readiness check, so it is sent even when the show then fails.
     */
    override fun show() {
        TrackReporter.reportPlacementEvent("AD_SHOW", bean)
        // No registered instance means the show fails at once and no activity is started.
        if (ImplRegistry.getImpl(bean.unitId) == null) {
            createListener().onAdShowedFail(TDError.AD_IS_INVALID)
        } else {
            val context = TDContext.getContext()
            val intent = Intent(context, TDRewardVideoActivity::class.java)
            // Android requires a new task when an activity is started from a context that is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("unit_id", bean.unitId)
            context.startActivity(intent)
        }
    }

    /**
     * Registers this instance so isReady() and show() can find it; a later instance for the same
     * unit is ignored.
     */
    override fun onBeanBound(bean: TDRewardVideoBean) {
        ImplRegistry.putImpl(bean.unitId, this)
    }

    inner class AdEventForwarder : RewardCallback {
        override fun onAdClicked() {
            LogUtil.i("reward video on ad clicked, placementId is ${bean.unitId}")
            TrackReporter.reportPlacementEvent("CLICK", bean)
            listener?.onAdClicked()
        }

        override fun onAdDismissed() {
            LogUtil.i("reward video on ad dismissed, placementId is ${bean.unitId}")
            TrackReporter.reportPlacementEvent("CLOSE", bean)
            listener?.onAdDismissed()
        }

        /**
         * Reports both show-success and effective-impression events and any VAST impression URLs,
         * then removes the cached row for this ad before notifying the listener.
         */
        override fun onAdShowed() {
            LogUtil.i("reward video on ad showed, placementId is ${bean.unitId}")
            TrackReporter.reportPlacementEvent("AD_SHOW_SUCCESS", bean)
            TrackReporter.reportPlacementEvent("EFFECTIVE_IMPRESSION", bean)
            bean.vastBean?.impressionTrackings?.let {
                TrackReporter.reportUrls(it)
            }
            // Deletes by both the bean id and the unit id; the returned row count is only logged.
            val deleteRows = RewardVideoDao.delete(bean.id, bean.unitId)
            LogUtil.d("展示成功，删除rewardvideo缓存，删除结果为$deleteRows， placementId: ${bean.unitId}, unitId: ${bean.id}")
            listener?.onAdShowed()
        }

        override fun onAdShowedFail(error: TDError) {
            LogUtil.d("reward video on ad showed fail")
            TrackReporter.reportPlacementEvent("AD_SHOW_FAIL", bean)
            listener?.onAdShowedFail(error)
        }

        /**
         * Only the first VAST icon counts. Its click URLs are reported, then its own click-through
         * opens if non-empty; otherwise the linear click-through opens if present.
         */
        override fun onBannerClicked() {
            LogUtil.d("reward video on banner clicked")
            bean.vastBean
                ?.linear
                ?.icons
                ?.getOrNull(0)
                ?.let {
                    TrackReporter.reportUrls(it.iconClickTrackings)
                    if (it.iconClickThrough.isNotEmpty()) {
                        val context = TDContext.getContext()
                        MarketHelper.openUrlWithFallback(context, it.iconClickThrough)
                        return@let
                    }
                    bean.vastBean
                        ?.linear
                        ?.clickThrough
                        ?.let { clickThroughUrl ->
                            val context = TDContext.getContext()
                            MarketHelper.openUrlWithFallback(context, clickThroughUrl)
                        }
                }
            // The click is reported and forwarded even when there is no VAST data or no icon.
            onAdClicked()
        }

        override fun onBannerImpressed() {
            LogUtil.d("reward video on banner impressed")
            bean.vastBean
                ?.linear
                ?.icons
                ?.getOrNull(0)
                ?.let {
                    it.iconViewTracking?.let { viewTracking ->
                        TrackReporter.reportUrl(viewTracking)
                    }
                }
        }

        /**
         * Prefers the first companion ad's click-through and falls back to the linear
         * click-through; with no companion, only the linear click-through is tried.
         */
        override fun onEndCardClicked() {
            LogUtil.d("reward video on end card clicked")
            bean.vastBean
                ?.companionAds
                ?.getOrNull(0)
                ?.let { companion ->
                    TrackReporter.reportUrls(companion.companionClickTrackings)
                    // Holds whatever the open call returns, or null when the linear fallback has
                    // no URL.
                    val jumped = if (companion.companionClickThrough.isNotEmpty()) {
                        val context = TDContext.getContext()
                        MarketHelper.openUrlWithFallback(context, companion.companionClickThrough)
                    } else {
                        bean.vastBean
                            ?.linear
                            ?.clickThrough
                            ?.let {
                                val context = TDContext.getContext()
                                MarketHelper.openUrlWithFallback(context, it)
                            }
                    }
                    // A non-null result ends here so the click is counted once; otherwise control
                    // falls through to the linear click-through below.
                    if (jumped != null) {
                        onAdClicked()
                        return
                    }
                }
            bean.vastBean
                ?.linear
                ?.clickThrough
                ?.let {
                    val context = TDContext.getContext()
                    MarketHelper.openUrlWithFallback(context, it)
                }
            onAdClicked()
        }

        override fun onEndCardImpressed() {
            LogUtil.d("reward video on end card impressed")
            bean.vastBean
                ?.companionAds
                ?.getOrNull(0)
                ?.let {
                    it.createViewTrackings?.let { createViewTrackings ->
                        TrackReporter.reportUrls(createViewTrackings)
                    }
                }
        }

        /**
         * Feedback is posted without telling the publisher listener.
         */
        override fun onFeedBackSubmit(reason: Int) {
            submitFeedback(reason)
        }

        /**
         * One placement event is sent for each toggle, followed by the matching mute or unmute
         * URLs.
         */
        override fun onMuteStateChanged(isMute: Boolean) {
            LogUtil.d("reward video on muteState changed: $isMute")
            TrackReporter.reportPlacementEvent(
                if (isMute) "VIDEO_VOLUME_OFF" else "VIDEO_VOLUME_ON",
                bean
            )
            val muteTrackings = if (isMute) {
                bean.vastBean?.linear?.muteTrackings
            } else {
                bean.vastBean?.linear?.unmuteTrackings
            }
            muteTrackings?.let {
                TrackReporter.reportUrls(it)
            }
        }

        /**
         * Removes the entry keyed by currentPosition, so each progress point's URLs are reported
         * at most once; positions with no entry report nothing. The progress value is only logged.
         */
        override fun onProgressChanged(progress: Int, currentPosition: Int) {
            LogUtil.d("reward video on progress changed: progress $progress currentPosition $currentPosition")
            bean.vastBean
                ?.linear
                ?.linearProgressTracking
                ?.remove(currentPosition)
                ?.let {
                    TrackReporter.reportUrls(it)
                }
        }

        /**
         * Missing strategy values fall back to empty strings in the reward item.
         */
        override fun onRewarded() {
            TrackReporter.reportPlacementEvent("REWARD", bean)
            val strategy = this@TDRewardVideoImpl.strategy
            val item = TDRewardItem(
                strategy?.rewardName ?: "",
                strategy?.rewardNumber ?: ""
            )
            LogUtil.d("reward video on rewarded")
            // With server callback on, the publisher hears success or failure only after the HTTP
            // post returns. Otherwise success is sent at once.
            if (strategy != null && strategy.isServerCallback) {
                reportCallback(
                    { onRewardedSuccess(item) },
                    { onRewardedFail() }
                )
            } else {
                onRewardedSuccess(item)
            }
        }

        override fun onRewardedFail() {
            LogUtil.i("reward video on reward failed, placementId is ${bean.unitId}")
            TrackReporter.reportPlacementEvent("REWARD_FAIL", bean)
            listener?.onRewardedFail()
        }

        override fun onRewardedSuccess(rewardItem: TDRewardItem) {
            LogUtil.i(
                "reward video on reward success, placementId is ${bean.unitId}, rewardItem: ${rewardItem.itemName} ${rewardItem.itemNumber}"
            )
            TrackReporter.reportPlacementEvent("REWARD_SUCCESS", bean)
            listener?.onRewardedSuccess(
                rewardItem
            )
        }

        /**
         * The click-through opens without a null or empty check, unlike the icon and end-card
         * paths.
         */
        override fun onVideoClicked() {
            LogUtil.d("reward video on video clicked")
            bean.vastBean
                ?.linear
                ?.let {
                    TrackReporter.reportUrls(it.clickTrackings)
                    MarketHelper.openUrlWithFallback(TDContext.getContext(), it.clickThrough)
                }
            onAdClicked()
        }

        /**
         * Skip URLs go out only for a skip; close URLs go out for every close.
         */
        override fun onVideoClosed(isSkip: Boolean) {
            LogUtil.d("reward video on video close, isSkip: $isSkip")
            TrackReporter.reportPlacementEvent("VIDEO_CLOSE", bean)
            if (isSkip) {
                bean.vastBean?.linear?.skipTrackings?.let {
                    TrackReporter.reportUrls(it)
                }
            }
            bean.vastBean
                ?.linear
                ?.closeLinearTrackings
                ?.let {
                    TrackReporter.reportUrls(it)
                }
        }

        override fun onVideoEnd() {
            LogUtil.d("reward video on video end")
            TrackReporter.reportPlacementEvent("VIDEO_END", bean)
        }

        /**
         * Impression of the video is what triggers the full show-success handling, including
         * removing the cached row.
         */
        override fun onVideoImpressed() {
            LogUtil.d("reward video on video impressed")
            onAdShowed()
        }

        /**
         * Missing pause URLs leave the let block early, so nothing is reported.
         */
        override fun onVideoPaused() {
            LogUtil.d("reward video on video paused")
            bean.vastBean
                ?.linear
                ?.let {
                    TrackReporter.reportUrls(it.pauseTrackings ?: return@let)
                }
        }

        override fun onVideoResumed() {
            LogUtil.d("reward video on video resumed")
            bean.vastBean
                ?.linear
                ?.let {
                    TrackReporter.reportUrls(it.resumeTrackings ?: return@let)
                }
        }

        /**
         * A playback error is reported as a failed reward, not as a show failure.
         */
        override fun onVideoShowedError() {
            LogUtil.d("reward video on video showed error")
            TrackReporter.reportPlacementEvent("VIDEO_ERROR", bean)
            onRewardedFail()
        }
    }

    /**
     * Turns the HTTP result into one of two lambdas; a server error code and a failed request both
     * count as failure.
     */
    private class CallbackRequestListener(
        private val onSuccess: () -> Unit,
        private val onFailure: () -> Unit
    ) :
        JsonHttpCallback() {

        override fun onRequestSucceed(what: Int, data: String) {
            onSuccess.invoke()
        }

        override fun onCodeError(what: Int, response: Response<String>) {
            onFailure.invoke()
        }

        override fun onRequestFailed(what: Int, response: Response<String>) {
            onFailure.invoke()
        }
    }

    /**
     * Feedback results are ignored whatever the outcome.
     */
    private class FeedbackCallback : JsonHttpCallback() {
        override fun onRequestSucceed(what: Int, data: String) {

        }

        override fun onCodeError(what: Int, response: Response<String>) {

        }

        override fun onRequestFailed(what: Int, response: Response<String>) {

        }

    }

    /**
     * Without an init strategy no feedback is sent.
     */
    private fun submitFeedback(reason: Int) {
        val strategy = SettingManager.initStrategy ?: return
        val feedbackUrl = strategy.feedbackUrl
        val map = HashMap<String, Any>()
        map["requestId"] = bean.id
        // Codes 0 to 3 map to named keys; any other code falls to the else branch.
        val reasonStr = when (reason) {
            0 -> "notPlaying"
            1 -> "soundProblems"
            2 -> "misleading"
            3 -> "fraud"
            else -> ""
        }
        // The chosen reason is sent as its own key with value 1, next to requestId. For example,
        // reason 2 sends misleading=1.
        map[reasonStr] = 1

        HttpHelper.postJson(feedbackUrl, RequestParams.withCommonParams(map), FeedbackCallback())
    }

    /**
     * Without an init strategy this returns before posting, and neither lambda runs.
     */
    private fun reportCallback(onSuccess: () -> Unit, onFailure: () -> Unit) {
        val strategy = SettingManager.initStrategy ?: return
        val callbackUrl = strategy.callbackUrl
        val map = HashMap<String, Any>()
        map["requestId"] = bean.id
        map["placementId"] = bean.unitId
        // The user id comes from the publisher's config, so the server can credit the reward to
        // that user.
        map["userId"] = config.userId

        HttpHelper.postJson(
            callbackUrl,
            RequestParams.withCommonParams(map),
            CallbackRequestListener(onSuccess, onFailure)
        )
    }

}
