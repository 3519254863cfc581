/*
 * Full-screen player for a reward video ad, whose loaded VAST data is looked up by the unit_id
 * intent extra. onCreate fills vastAd, adHolder and the timing fields before calling
 * super.onCreate, and the overrides below answer from those fields. Playback and UI events from
 * BaseVideoActivity are mostly forwarded to the listener held by the ad impl. onDestroy reports
 * dismissal and then releases that impl.
 */
package com.td.rewardvideo

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.td.core.base.ad.BaseAdEventListener
import com.td.core.vast.VastAd
import com.td.playercommon.exoplayer2.source.u
import com.td.playercommon.ui.BaseVideoActivity
import com.td.playercommon.ui.VideoAdListener
import com.td.playercommon.video.VideoSourceFactory

internal class TDRewardVideoActivity : BaseVideoActivity() {

    private var vastAd: VastAd? = null
    private var adHolder: TDRewardVideoImpl? = null
    private var unitId: String = ""
    private var videoDuration: Int = 0
    private var rewardProgress: Int = 0

    /**
     * Uses the first companion ad's HTML, or its iframe resource when the HTML is empty. The
     * result is null when there is no VAST data or no companion ad.
     */
    override fun getEndCardHtml() = vastAd?.companionAds?.getOrNull(0)?.let {
        if (it.htmlResource.isEmpty()) it.iframeResource else it.htmlResource
    }

    override fun getEndCardImageUrl() = vastAd?.companionAds?.getOrNull(0)?.staticResource

    override fun getMediaSource(): u {
        val uri = Uri.parse(vastAd?.linear?.mediaUrl ?: "")
        return VideoSourceFactory.createMediaSource(this, uri)
    }

    /**
     * Caps the skip time at 30 seconds: a 45 second video gives 30, and a 12 second one gives 12.
     */
    override fun getSkipSeconds() = if (videoDuration >= 30) 30 else videoDuration

    override fun getCoverImageUrl() = vastAd?.linear?.mediaUrl ?: ""

    override fun hasBanner(): Boolean {
        // Elvis binds tighter than <=, so a missing icon list counts as size 0. A banner needs a
        // non-empty title, a non-empty description and at least one icon.
        return !(vastAd?.description.isNullOrEmpty() || vastAd?.title.isNullOrEmpty() || vastAd?.linear?.icons?.size ?: 0 <= 0)
    }

    override fun bindBannerViews(iconView: ImageView, titleView: TextView, descView: TextView) {
        descView.text = vastAd?.description
        titleView.text = vastAd?.title
        vastAd?.linear?.icons?.get(0)?.let {
            com.td.common.glide.c.a(this).a(it.staticResource).a(iconView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.getString("unit_id")?.let { unitId = it }
        // When no impl is registered for the unit, the activity finishes, but super.onCreate below
        // still runs, as Android requires of every onCreate.
        TDRewardVideoImpl.getImpl(unitId)?.apply {
            adHolder = this
            vastAd = this.bean.vastBean
            // Example: a 20 second video gives rewardProgress 18, and a 40 second one gives 27.
            videoDuration = vastAd?.linear?.mediaDuration ?: 0
            // Reward is granted at 90% of the video, but no later than 27 seconds in
            rewardProgress = if (videoDuration >= 30) 27 else (videoDuration * 0.9).toInt()
        } ?: finish()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Dismissal goes out through adHolder before the impl for this unit is released.
        adHolder?.listener<BaseAdEventListener>()?.onAdDismissed()
        TDRewardVideoImpl.releaseImpl(unitId)
        super.onDestroy()
    }

    override fun onVideoImpressed() {
        getEndCardImageUrl()?.let {
            com.td.common.glide.c.a(this).a(it).X()
        }
        // listener<T>() can yield null, and then the event is dropped. The remaining callbacks
        // forward to VideoAdListener the same way.
        adHolder?.listener<VideoAdListener>()?.onVideoImpressed()
    }

    override fun onProgressChanged(currentTime: Int, totalTime: Int) {
        if (totalTime == rewardProgress) {
            adHolder?.listener<RewardCallback>()?.onRewarded()
        }
        adHolder?.listener<VideoAdListener>()?.onProgressChanged(currentTime, totalTime)
    }

    override fun onBannerImpressed() {
        adHolder?.listener<VideoAdListener>()?.onBannerImpressed()
    }

    override fun onBannerClicked() {
        adHolder?.listener<VideoAdListener>()?.onBannerClicked()
    }

    override fun onEndCardClicked() {
        adHolder?.listener<VideoAdListener>()?.onEndCardClicked()
    }

    override fun onEndCardImpressed() {
        adHolder?.listener<VideoAdListener>()?.onEndCardImpressed()
    }

    override fun onVideoShowedError() {
        adHolder?.listener<VideoAdListener>()?.onVideoShowedError()
    }

    override fun onVideoClicked() {
        adHolder?.listener<VideoAdListener>()?.onVideoClicked()
    }

    override fun onVideoPaused() {
        adHolder?.listener<VideoAdListener>()?.onVideoPaused()
    }

    override fun onVideoResumed() {
        adHolder?.listener<VideoAdListener>()?.onVideoResumed()
    }

    override fun onVideoEnd() {
        adHolder?.listener<VideoAdListener>()?.onVideoEnd()
    }

    override fun onVideoClosed(isCompleted: Boolean) {
        adHolder?.listener<VideoAdListener>()?.onVideoClosed(isCompleted)
    }

    override fun onFeedBackSubmit(reasonId: Int) {
        adHolder?.listener<VideoAdListener>()?.onFeedBackSubmit(reasonId)
    }

    override fun onMuteStateChanged(isMuted: Boolean) {
        adHolder?.listener<VideoAdListener>()?.onMuteStateChanged(isMuted)
    }
}
