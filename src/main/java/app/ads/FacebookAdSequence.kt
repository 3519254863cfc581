/*
 * Keeps pools of Facebook native ads keyed by ad id and refills them. takeAd hands out the head of
 * a pool and, when more ads remain, removes it and calls preloadAd. preloadAd resets pendingLoads
 * and calls loadAd, which starts one NativeAd load with a FacebookNativeAdListener. loadedAds
 * remembers the last ad handed out per id so that destroyAd can release it.
 */
package app.ads

import android.util.Log
import app.util2.SubscriptionCache
import app.util2.Throttle
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.alrera.kalostv.App
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.utils.AppUtils

/**
 * Facebook 原生广告池，按任务id存放已加载的广告
 */
object FacebookAdSequence : AdPoolStore<NativeAd> {

    internal var listener: ((Int) -> Unit)? = null

    //正在加载广告的数量
    internal var pendingLoads: Int = 0

    //记录每个任务id最近取出的广告
    private val loadedAds = mutableMapOf<String, NativeAd>()

    internal val adModIds: MutableList<String> = mutableListOf()

    //广告池，根据任务id来进行分类存储
    internal val adPools = LinkedHashMap<String, MutableList<NativeAd>>()

    //日志调试
    internal const val TAG = "FacebookAdSequence"

    //加载事件
    internal val loadEvent = SingleLiveEvent<Void>()

    //获取App
    private val app: App = AppUtils.getApp() as App
    private var loadCount = 0


    @JvmStatic
    fun takeAd(adModId: String): NativeAd? {
        val list = adPools[adModId]
        if (list.isNullOrEmpty()) {
            return null
        }
        // Example: pool [A, B] returns A and leaves [B] plus a refill; pool [A] returns A and
        // keeps it, so later calls return the same ad again.
        val top = list[0].also {
            loadedAds[adModId] = it
            Log.d(TAG, "${it.id}isAdInvalidated:${it.isAdInvalidated}")
        }
        // 池中还有其它广告时才移除取出的广告并补充加载
        if (list.size > 1) {
            list.remove(top)
            preloadAd(adModId)
        }
        return top
    }


    override fun getAdPool(): LinkedHashMap<String, MutableList<NativeAd>> {
        return adPools
    }


    override fun setAdCountListener(countListener: ((Int) -> Unit)?) {
        listener = countListener
    }

    override fun destroyAd(adModId: String) {
        try {
            adPools[adModId]?.let {
                // Destroys the last ad taken only once it has left the pool, since an ad still
                // pooled may be returned again. Nothing happens when the pool or the taken ad is
                // missing.
                val loadedAd = loadedAds[adModId] ?: return
                if (!it.contains(loadedAd)) {
                    loadedAd.destroy()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A load finished: keep filling this id's pool until it holds two ads.
     */
    internal fun notifyLoaded(adModId: String) {
        loadAd(adModId)
    }

    @Synchronized
    override fun preloadAd(adModId: String) {
        pendingLoads = 0
        loadAd(adModId)
    }


    @Synchronized
    private fun loadAd(adModId: String) {
        // Skips the load whenever Throttle.throttleCheck returns true for 1000 and this key.
        if (Throttle.throttleCheck(1000, "AdSequenceManager_loadAd")) {
            return
        }
        val list = adPools[adModId]
        // Stops at two ads: a pool of 0 or 1 gets another load, and a pool of 2 does not.
        if ((list?.size ?: 0) > 1 || pendingLoads > 1) {
            return
        }
        SubscriptionCache.logDebug(
            "nativeAd_adList.size",
            "广告池中数量：${list?.size}"
        )
        // Logs loadCount before the increment, so the logged value is the number of earlier loads.
        SubscriptionCache.logDebug(
            "nativeAd_loadCount",
            "加载次数：${loadCount}"
        )
        loadCount++
        val nativeAd = NativeAd(app, adModId)
        val listener = FacebookNativeAdListener(nativeAd, adModId)
        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL) //加载全部素材
                .withAdListener(listener).build()
        )
    }

}
