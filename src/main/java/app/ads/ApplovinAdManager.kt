/*
 * Keeps a pool of loaded AppLovin native ads for each placement, which loadAd fills and takeAd
 * drains. loadAd starts a load on the placement's own loader with an ApplovinNativeAdListener.
 * That listener adds the result to adPool, raises failCount on error and reports clicks through
 * adCountListener. takeAd hands out the head of a placement's list and records it in currentAds,
 * and destroyAd checks that record so an ad still in the pool is not destroyed. Every entry point
 * returns early while AppConfig.showSubtitle is false.
 */
package app.ads

import analytics2.AppConfig
import android.util.Log
import app.ui.common.MixedCallbacks
import app.util2.Throttle
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.utils.AppUtils

/**
 * 管理 AppLovin 原生广告的加载池（Pool 机制）。
 */
object ApplovinAdManager : AdPoolStore<MaxData> {

    private val app = AppUtils.getApp() as App
    internal val TAG = "applovinAdSequence"
    private const val APPLOVIN_NATIVE_AD_UNIT = "YOUR_APPLOVIN_AD_UNIT_ID"

    private var nativeAdLoader: MaxNativeAdLoader? = null
    private val nativeAdLoaders = mutableMapOf<String, MaxNativeAdLoader>()

    // 核心数据结构：
    // Key: 场景 (Scene)
    // Value: 广告列表 (池子)
    // 注意：为了支持"取头舍尾"的操作，这里使用 MutableList
    internal val adPool = linkedMapOf<String, MutableList<MaxData>>()
    /**
     * Holds the last ad handed out for each placement; takeAd uses it to spot reuse, and destroyAd
     * uses it to pick what to destroy.
     */
    private val currentAds = linkedMapOf<String, MaxData?>()

    val adLoadedEvent = SingleLiveEvent<Void?>()

    override fun getAdPool(): LinkedHashMap<String, MutableList<MaxData>> {
        return adPool
    }

    internal var adCountListener: ((Int) -> Unit)? = null

    override fun setAdCountListener(listener: ((Int) -> Unit)?) {
        this.adCountListener = listener
    }

    private fun createNativeAdView(): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.ad_applovin_native)
            .setTitleTextViewId(R.id.native_ad_title)
            .setBodyTextViewId(R.id.native_ad_body)
            .setStarRatingContentViewGroupId(R.id.star_rating_view)
            .setAdvertiserTextViewId(R.id.native_ad_sponsored_label)
            .setIconImageViewId(R.id.native_ad_icon)
            .setMediaContentViewGroupId(R.id.native_ad_media)
            .setOptionsContentViewGroupId(R.id.ad_choices_container)
            .setCallToActionButtonId(R.id.native_ad_call_to_action)
            .build()
        return MaxNativeAdView(binder, AppUtils.getApp())
    }

    fun takeAd(placement: String): MaxData? {
        if (!AppConfig.showSubtitle) return null
        val ads = adPool[placement]
        if (ads == null || ads.isEmpty()) return null

        // 【取头舍尾】(FIFO 策略)
        // 取出列表第一个广告 (先进先出)
        val targetAd = ads[0]

        if (currentAds[placement] == targetAd) {
            Log.e(TAG, "这个广告复用了")
        }
        // 记录该场景当前上屏的广告
        currentAds[placement] = targetAd

        // With one ad left, that ad is returned but kept so it can be shown again. For example,
        // pool [A, B] gives A, leaves [B] and starts a refill; then [B] gives B and stays [B], so
        // the next call logs reuse.
        if(ads.size > 1){
            Log.e(TAG, "下一个广告不会复用")
            // 池中还有其他广告时，移除已取出的广告并补充加载
            ads.remove(targetAd)
            preloadAd(placement)
        }
        adCountListener?.invoke(0)

        return targetAd
    }

    override fun destroyAd(placement: String) {
        try {
            // 只有当池子里【没有】这个广告时，才允许销毁
            val ads = adPool[placement] ?: return
            val oldAd = currentAds[placement]
            // The current ad is still in the pool and may be taken again, so it must stay alive.
            if(ads.contains(oldAd)){
                return
            }
            nativeAdLoaders[placement]?.destroy(oldAd?.ad)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun preloadAd(placement: String) {
        if (!AppConfig.showSubtitle){
            return
        }
        // Resets the failure count so that an explicit preload can retry after loadAd has stopped
        // at two failures.
        failCount = 0
        loadAd(placement)
    }
    @Synchronized
    fun loadAd(placement: String) {
        if (!AppConfig.showSubtitle){
            return
        }
        if (Throttle.throttleCheck(1000, "applovinAdSequence_loadAd")) {
            return
        }
        // 如果池子中的数量已经等于或超过 2，则不加载
        val placePool = adPool[placement]
        // Loads only while the pool holds 0 or 1 ads, so each placement keeps at most two ready
        // ads from this path.
        if ((placePool?.size ?: 0) > 1) {
            return
        }
        // The listener raises failCount on each failed load; after two failures, loads stop until
        // preloadAd resets it.
        if (failCount > 1) {
            return
        }
        Log.e(TAG, "广告池中数量：${placePool?.size}")
        Log.e(TAG, "加载次数：${loadCount++}")

        // 开始加载
        nativeAdLoader = nativeAdLoaders.getOrPut(placement) {
            MaxNativeAdLoader(APPLOVIN_NATIVE_AD_UNIT, AppUtils.getApp())
        }
        // Each placement has its own loader, so results go to the placement that started the load.
        nativeAdLoader?.setPlacement(placement)
        nativeAdLoader?.setRevenueListener(MixedCallbacks(1))
        // 将 placement 传递给监听器
        nativeAdLoader?.setNativeAdListener(ApplovinNativeAdListener(placement))
        nativeAdLoader?.loadAd(createNativeAdView())
    }

    var loadCount = 0
    var failCount = 0
}
