/*
 * Plays a VAST video interstitial through BaseVideoActivity, giving it the media URL, skip delay,
 * banner texts and end-card resources from the ad's VAST data. onCreate finds the ad object by the
 * "unit_id" extra and caches its VAST data before calling super.onCreate, so the overrides read
 * filled fields if the base class calls them during creation. Each player event is passed
 * unchanged to the ad's listener. onDestroy reports dismissal and releases the ad for the unit id.
 */
package com.td.interstitial

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.td.core.vast.VastAd
import com.td.playercommon.exoplayer2.source.u
import com.td.playercommon.ui.BaseVideoActivity
import com.td.playercommon.video.VideoSourceFactory

class TDInterstitialVideoActivity : BaseVideoActivity() {
    private var unitId: String = ""
    private var adHolder: TDInterstitialImpl? = null

    private var vastBean: VastAd? = null
    private var skipOffset = 0

    override fun getMediaSource(): u {
        // With no media URL, an empty string is parsed and passed to the factory.
        val mediaUrl = vastBean?.linear?.mediaUrl ?: ""
        return VideoSourceFactory.createMediaSource(this, Uri.parse(mediaUrl))
    }

    /**
     * The skip delay is capped at 6 seconds: a 15-second media duration gives 6, and a 4-second
     * one gives 4.
     */
    override fun getSkipSeconds(): Int
        = if (skipOffset >= 6) 6 else skipOffset

    override fun onVideoClicked() {
        adHolder?.createListener()?.onVideoClicked()
    }

    override fun onVideoImpressed() {
        // This runs only when the first companion ad has a static image URL.
        getEndCardImageUrl()?.let {
            com.td.common.glide.c.a(this).a(it).X()
        }
        adHolder?.createListener()?.onVideoImpressed()
    }

    override fun onVideoClosed(closeByUser: Boolean) {
        adHolder?.createListener()?.onVideoClosed(closeByUser)
    }

    override fun onVideoEnd() {
        adHolder?.createListener()?.onVideoEnd()
    }

    override fun onVideoPaused() {
        adHolder?.createListener()?.onVideoPaused()
    }

    override fun onVideoResumed() {
        adHolder?.createListener()?.onVideoResumed()
    }

    override fun onVideoShowedError() {
        adHolder?.createListener()?.onVideoShowedError()
    }

    override fun onMuteStateChanged(mute: Boolean) {
        adHolder?.createListener()?.onMuteStateChanged(mute)
    }

    override fun onBannerImpressed() {
        adHolder?.createListener()?.onBannerImpressed()
    }

    override fun onBannerClicked() {
        adHolder?.createListener()?.onBannerClicked()
    }

    override fun onEndCardImpressed() {
        adHolder?.createListener()?.onEndCardImpressed()
    }

    override fun onEndCardClicked() {
        adHolder?.createListener()?.onEndCardClicked()
    }

    override fun onProgressChanged(position: Int, duration: Int) {
        adHolder?.createListener()?.onProgressChanged(position, duration)
    }

    override fun onFeedBackSubmit(reason: Int) {
        adHolder?.createListener()?.onFeedBackSubmit(reason)
    }

    /**
     * A banner needs a non-empty title, a non-empty description and at least one icon. Missing
     * VAST data counts as empty.
     */
    override fun hasBanner(): Boolean {
        val isEmpty = vastBean?.description.isNullOrEmpty() ||
            vastBean?.title.isNullOrEmpty() ||
            vastBean?.linear?.icons?.size ?: 0 <= 0
        return !isEmpty
    }

    override fun bindBannerViews(iconView: ImageView, titleView: TextView, descView: TextView) {
        titleView.text = vastBean?.title
        descView.text = vastBean?.description
        // Only the first icon is used.
        val icon = vastBean?.linear?.icons?.get(0)
        icon?.let {
            com.td.common.glide.c.a(this).a(it.staticResource).a(iconView)
        }
    }

    override fun getCoverImageUrl(): String
        = vastBean?.linear?.mediaUrl ?: ""

    override fun getEndCardImageUrl()
        = vastBean?.companionAds?.getOrNull(0)?.run {
            staticResource
        }

    /**
     * The first companion's HTML resource is used, falling back to its iframe resource when the
     * HTML is empty. The result is null when there is no companion.
     */
    override fun getEndCardHtml()
        = vastBean?.companionAds?.getOrNull(0)?.run {
            if (htmlResource.isEmpty()) iframeResource else htmlResource
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.getString("unit_id")?.let { unitId = it }
        adHolder = TDInterstitialImpl.getImpl(unitId)
        if (adHolder == null) {
            finish()
        } else {
            vastBean = adHolder?.getBean()?.vastBean
            // skipOffset is taken from the media duration, and getSkipSeconds then limits it.
            skipOffset = vastBean?.linear?.mediaDuration ?: 0
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Dismissal is reported before the ad is released for this unit id.
        adHolder?.createListener()?.onAdDismissed()
        TDInterstitialImpl.releaseImpl(unitId)
        super.onDestroy()
    }
}
