/*
 * Presents a cached interstitial and turns its playback and click events into tracking reports and
 * publisher callbacks. A companion map holds one implementation per unit id: onBeanBound registers
 * the instance, isReady and show look it up, and releaseImpl clears the slot. show starts either
 * the image or the video activity with the unit id as an extra. The listener from createListener
 * sends each UI event to TrackReporter URLs, placement events and the public listener. A
 * successful show also deletes the bean's cache row through InterstitialDao.
 */
package com.td.interstitial

import android.content.Intent
import com.td.common.nohttp.rest.Response
import com.td.common.utils.LogUtil
import com.td.common.utils.MarketHelper
import com.td.core.TDError
import com.td.core.base.ad.TrackingAd
import com.td.core.cache.entity.TDInterstitialBean
import com.td.core.context.TDContext
import com.td.core.http.HttpHelper
import com.td.core.http.JsonHttpCallback
import com.td.core.http.RequestParams
import com.td.core.setting.SettingManager
import com.td.core.track.TrackReporter
import com.td.out.TDInterstitial
import com.td.out.TDInterstitialConfig
import com.td.out.TDInterstitialEventListener

class TDInterstitialImpl(
    bean: TDInterstitialBean, config: TDInterstitialConfig
) : TrackingAd<TDInterstitialBean, TDInterstitialConfig, TDInterstitialEventListener>(
    bean, config
), TDInterstitial {

    companion object {
        /**
         * Shared by all instances and not synchronized. releaseImpl stores null instead of
         * removing the key, and getImpl and putImpl treat that the same as a missing entry.
         */
        private val implMap = HashMap<String, TDInterstitialImpl?>()

        fun getImpl(unitId: String): TDInterstitialImpl? {
            return implMap[unitId]
        }

        fun putImpl(unitId: String, tdInterstitialImpl: TDInterstitialImpl) {
            // The first instance registered for a unit wins; later ones are ignored until
            // releaseImpl nulls the slot.
            if (implMap[unitId] != null) return
            implMap[unitId] = tdInterstitialImpl
        }

        fun releaseImpl(unitId: String) {
            implMap[unitId] = null
        }
    }

    override fun createListener(): ExtendedBannerEventListener {
        return object : ExtendedBannerEventListener {
            override fun onBannerImpressed() {
                LogUtil.d("inter on banner impressed")
                // Only the first VAST icon is tracked; with no vastBean, linear, icons or icon
                // view tracking, nothing is reported.
                val icon = bean.vastBean?.linear?.icons?.getOrNull(0) ?: return
                icon.iconViewTracking?.let { TrackReporter.reportUrl(it) }
            }

            override fun onBannerClicked() {
                LogUtil.d("inter on banner clicked")
                // The icon's own click-through is preferred, and an empty one falls back to the
                // linear click-through. onAdClicked below fires even when there is no icon to
                // open.
                bean.vastBean?.linear?.icons?.getOrNull(0)?.let { icon ->
                    TrackReporter.reportUrls(icon.iconClickTrackings)
                    if (icon.iconClickThrough.isNotEmpty()) {
                        MarketHelper.openUrlWithFallback(TDContext.getContext(), icon.iconClickThrough)
                    } else {
                        bean.vastBean?.linear?.clickThrough?.let {
                            MarketHelper.openUrlWithFallback(TDContext.getContext(), it)
                        }
                    }
                }
                onAdClicked()
            }

            override fun onEndCardImpressed() {
                LogUtil.d("inter on end card impressed")
                val endCard = bean.vastBean?.companionAds?.getOrNull(0) ?: return
                endCard.createViewTrackings?.let { TrackReporter.reportUrls(it) }
            }

            override fun onEndCardClicked() {
                LogUtil.d("inter on end card clicked")
                val endCard = bean.vastBean?.companionAds?.getOrNull(0)
                // success holds whatever openUrlWithFallback returns, or null when there is no end
                // card or no linear click-through to fall back to.
                val success = if (endCard != null) {
                    TrackReporter.reportUrls(endCard.companionClickTrackings)
                    if (endCard.companionClickThrough.isNotEmpty()) {
                        MarketHelper.openUrlWithFallback(
                            TDContext.getContext(), endCard.companionClickThrough
                        )
                    } else {
                        bean.vastBean?.linear?.clickThrough?.let {
                            MarketHelper.openUrlWithFallback(TDContext.getContext(), it)
                        }
                    }
                } else {
                    null
                }

                // A click is reported on both branches; the null branch also tries the linear
                // click-through, for example when the ad has no companion ads at all.
                if (success != null) {
                    onAdClicked()
                } else {
                    bean.vastBean?.linear?.clickThrough?.let {
                        MarketHelper.openUrlWithFallback(TDContext.getContext(), it)
                    }
                    onAdClicked()
                }
            }

            override fun onVideoImpressed() {
                LogUtil.d("inter on video impressed")
                onAdShowed()
            }

            override fun onVideoShowedError() {
                LogUtil.d("inter on video showed error")
                TrackReporter.reportPlacementEvent("VIDEO_ERROR", bean)
            }

            override fun onProgressChanged(progress: Int, currentPositionMs: Int) {
                LogUtil.d("inter on progress changed: progress $progress, currentPosition $currentPositionMs")
                // Removal and reporting happen in one step, so whatever entry remove yields for
                // currentPositionMs is taken out of linearProgressTracking once it is reported.
                bean.vastBean?.linear?.linearProgressTracking?.remove(currentPositionMs)
                    ?.let { TrackReporter.reportUrls(it) }
            }

            override fun onVideoPaused() {
                LogUtil.d("inter on video paused")
                bean.vastBean?.linear?.pauseTrackings?.let {
                    TrackReporter.reportUrls(it)
                }
            }

            override fun onVideoResumed() {
                LogUtil.d("inter on video resumed")
                bean.vastBean?.linear?.resumeTrackings?.let {
                    TrackReporter.reportUrls(it)
                }
            }

            override fun onMuteStateChanged(muteState: Boolean) {
                LogUtil.d("inter on mute state changed, muteState: $muteState")
                // A mute change sends a placement event and the matching VAST URLs. Both come from
                // the same muteState, so true pairs VIDEO_VOLUME_OFF with muteTrackings.
                TrackReporter.reportPlacementEvent(
                    if (muteState) "VIDEO_VOLUME_OFF" else "VIDEO_VOLUME_ON",
                    bean
                )
                if (muteState) {
                    bean.vastBean?.linear?.muteTrackings
                } else {
                    bean.vastBean?.linear?.unmuteTrackings
                }?.let { TrackReporter.reportUrls(it) }
            }

            override fun onVideoEnd() {
                LogUtil.d("inter on video end")
                TrackReporter.reportPlacementEvent("VIDEO_END", bean)
            }

            override fun onVideoClicked() {
                LogUtil.d("inter on video clicked")
                bean.vastBean?.linear?.let {
                    TrackReporter.reportUrls(it.clickTrackings)
                    MarketHelper.openUrlWithFallback(TDContext.getContext(), it.clickThrough)
                }
                onAdClicked()
            }

            override fun onVideoClosed(isSkip: Boolean) {
                LogUtil.d("inter on video close, isSkip: $isSkip")
                TrackReporter.reportPlacementEvent("VIDEO_CLOSE", bean)
                // Skip URLs go out only for a skip, while close URLs are sent on every close, so a
                // skipped video reports both.
                if (isSkip) {
                    bean.vastBean?.linear?.skipTrackings?.let {
                        TrackReporter.reportUrls(it)
                    }
                }
                bean.vastBean?.linear?.closeLinearTrackings?.let {
                    TrackReporter.reportUrls(it)
                }
            }

            override fun onAdClicked() {
                LogUtil.i("inter on ad clicked, placementId is ${bean.unitId}")
                TrackReporter.reportPlacementEvent("CLICK", bean)
                listener?.onAdClicked()
            }

            override fun onAdShowed() {
                LogUtil.i("inter on ad showed, placementId is ${bean.unitId}")
                // Success and effective impression are reported, then the VAST impression URLs,
                // before the cache row is deleted and the publisher is notified.
                TrackReporter.reportPlacementEvent("AD_SHOW_SUCCESS", bean)
                TrackReporter.reportPlacementEvent("EFFECTIVE_IMPRESSION", bean)
                bean.vastBean?.impressionTrackings?.let { TrackReporter.reportUrls(it) }

                // InterstitialDao.exists deletes the row for this id and unit. Because the call
                // sits inside the log message, the deletion runs whenever this line runs, and its
                // Boolean result is only logged.
                LogUtil.d("展示成功，删除inter缓存，删除结果为${InterstitialDao.exists(
                    bean.id, bean.unitId
                )}，" + " placementId: ${bean.unitId}, unitId: ${bean.id}")
                listener?.onAdShowed()
            }

            override fun onAdDismissed() {
                LogUtil.i("inter on ad dismissed, placementId is ${bean.unitId}")
                TrackReporter.reportPlacementEvent("CLOSE", bean)
                listener?.onAdDismissed()
            }

            override fun onAdShowedFail(error: TDError) {
                LogUtil.i("inter on ad showed fail, placementId is ${bean.unitId}")
                TrackReporter.reportPlacementEvent("AD_SHOW_FAIL", bean)
                // The error passed in is not forwarded; the publisher always receives
                // TDError.AD_IS_INVALID.
                listener?.onAdShowedFail(TDError.AD_IS_INVALID)
            }

            override fun onFeedBackSubmit(which: Int) {
                postFeedback(which)
            }
        }
    }

    override fun onBeanBound(bean: TDInterstitialBean) {
        // Registers this instance for its unit so isReady and show can find it. If another
        // instance already holds the unit, this one is not stored.
        putImpl(bean.unitId, this)
    }

    override fun isReady(): Boolean {
        // Checks the registry, not this instance, so the result is true when any instance holds
        // the unit id.
        return getImpl(bean.unitId) != null
    }

    override fun show() {
        // AD_SHOW is reported before the readiness check, so a failed show reports AD_SHOW
        // followed by AD_SHOW_FAIL.
        TrackReporter.reportPlacementEvent("AD_SHOW", bean)
        val tdInterstitialImpl = getImpl(bean.unitId)
        if (tdInterstitialImpl == null) {
            // A new listener is built only to route the failure through onAdShowedFail, which
            // reports the event and calls the publisher listener.
            createListener().onAdShowedFail(TDError.AD_IS_INVALID)
            return
        }
        val context = TDContext.getContext()
        // A null vastBean selects the image activity, otherwise the video activity; the unit id
        // extra is the only data passed.
        context.startActivity(Intent(
            context, if (bean.vastBean == null) {
                // 没有视频
                TDInterstitialImageActivity::class.java
            } else {
                TDInterstitialVideoActivity::class.java
            }
        ).apply {
            // This flag is required when starting an activity from a non-Activity context, which
            // TDContext.getContext() may return.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("unit_id", bean.unitId)
        })
    }

    private fun postFeedback(which: Int) {
        // Without an initialized strategy there is no feedback URL, so the feedback is dropped
        // silently.
        val strategyBean = SettingManager.initStrategy ?: return
        HttpHelper.postJson(
            strategyBean.feedbackUrl, RequestParams.withCommonParams(
                HashMap<String, Any>().apply {
                    put("requestId", bean.id)
                    // which selects one reason key, set to 1 next to the request id. For example,
                    // 1 sends requestId plus soundProblems=1. Values outside 0 to 3 take the else
                    // branch.
                    put(when (which) {
                        0 -> {
                            "notPlaying"
                        }
                        1 -> {
                            "soundProblems"
                        }
                        2 -> {
                            "misleading"
                        }
                        3 -> {
                            "fraud"
                        }
                        else -> {
                            ""
                        }
                    }, 1)
                }
            ), FeedbackCallback()
        )
    }

    /**
     * Success, code errors and failures are all ignored, so the caller of postFeedback never
     * learns the outcome.
     */
    class FeedbackCallback : JsonHttpCallback() {
        override fun onRequestSucceed(code: Int, data: String) {

        }

        override fun onCodeError(code: Int, response: Response<String>?) {

        }

        override fun onRequestFailed(code: Int, response: Response<String>?) {

        }
    }
}
