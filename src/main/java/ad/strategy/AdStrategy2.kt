/*
 * Routes rewarded-ad requests through a shared AdChain, which holds a primary and a second
 * platform strategy and a FailurePolicy. Until init assigns the router, isReady, isAdAvailable and
 * isApplovinPrimary return false, and showUnlockAd does nothing. loadAd instead keeps the request
 * in pendingRequests. init builds the router once, then replays the queued requests through
 * requestAd. While the router state is Loading, requestAd parks new requests in the router's
 * pendingAds map instead of starting another load.
 */
package ad.strategy

import android.app.Activity
import android.app.Application
import android.util.Log
import app.content.AdCallback
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

object AdStrategy2 {
    lateinit var router: AdChain

    /**
     * Filled only by loadAd before init, then drained and cleared by init; duplicates are kept
     * here and replayed one by one.
     */
    val pendingRequests = mutableListOf<AdRequest>()

    /**
     * 请求广告
     */
    fun requestAd(request: AdRequest) {
        val callback = AdCallback()
        val key = AdChain.unitKey(request)
        // 正在加载时先放入等待队列
        if (router.loadState == AdLoadState.Loading) {
            Log.d("adStrategy", "loading中，暂时放入队列 " + AdChain.unitKey(request))
            router.pendingAds[AdChain.unitKey(request)] = request
            return
        }
        router.loadState = AdLoadState.Loading
        // 达到失败上限时先用第二平台
        val reachedFailLimit = router.policy.reachedFailLimit(request.type.toString())
        val first = if (reachedFailLimit) router.second else router.primary
        val backup = if (reachedFailLimit) router.primary else router.second
        val loaded = AtomicBoolean(false)
        val retryCount = Ref.IntRef()
        Log.d("adStrategy", "现在准备加载" + (if (first is MaxRewardedStrategy) "applovin" else "admob") + "广告")
        // loaded and retryCount are created fresh here, so each request starts its own load
        // sequence.
        AdChain.loadNext(callback, router, request, first, backup, first, key, loaded, retryCount)
    }

    /**
     * 广告是否准备好了
     */
    @JvmStatic
    fun isReady(unitId: String?, page: String): Boolean {
        // Builds the same REWARD request shape as loadAd, so unitKey produces the key the load
        // used.
        val request = AdRequest(AdKind.REWARD.ordinal, unitId ?: "", page)
        if (::router.isInitialized.not()) {
            Log.d("adStrategy", "没准备好，因为applovin或者admobSDK还未初始化")
            return false
        }
        val key = AdChain.unitKey(request)
        val manager = router.platforms[key] ?: return false
        return manager.hasAd(request)
    }

    /**
     * 广告是否可用
     */
    fun isAdAvailable(request: AdRequest?): Boolean {
        if (request == null || ::router.isInitialized.not()) {
            return false
        }
        val manager = router.platforms[AdChain.unitKey(request)]
        return manager?.canShowAd() == true
    }

    /**
     * 加载广告
     */
    fun loadAd(unitId: String?, page: String) {
        val id = unitId ?: ""
        val request = AdRequest(AdKind.REWARD.ordinal, id, page)
        if (::router.isInitialized.not()) {
            Log.d("adStrategy", "因为applovin或者admobSDK还未初始化暂时无法加载广告 先添加到等待队列 $id $page")
            pendingRequests.add(request)
            return
        }
        Log.d("adStrategy", "加载广告 $id $page")
        requestAd(request)
    }

    /**
     * 展示广告
     */
    @JvmStatic
    fun showUnlockAd(activity: Activity, unitId: String?, page: String, adUnlockBean: UnlockEpisodesAdBean) {
        if (::router.isInitialized.not()) {
            Log.d("adStrategy", "没法观看广告，因为applovin或者admobSDK还未初始化")
            return
        }
        val request = AdRequest(AdKind.REWARD.ordinal, unitId ?: "", page)
        val manager = router.platforms[AdChain.unitKey(request)] ?: return
        if (!manager.hasAd(request)) {
            return
        }
        val targetManager = router.platforms[AdChain.unitKey(request)] ?: return
        if (!targetManager.hasAd(request)) {
            return
        }
        targetManager.showUnlockAd(
            activity,
            request,
            adUnlockBean
        )
    }

    /**
     * 主要平台是否为applovin
     */
    fun isApplovinPrimary(): Boolean {
        if (!::router.isInitialized) {
            return false
        }
        // Applies the same swap as requestAd, so the answer names the platform that would load
        // first.
        val p = if (!router.policy.reachedFailLimit("0")) router.primary else router.second
        return p is MaxRewardedStrategy
    }

    @Synchronized
    fun init(application: Application, applovinFirst: Boolean) {
        // With @Synchronized, this check lets only the first call build the router; later
        // applovinFirst values are ignored.
        if (::router.isInitialized) {
            return
        }
        router = AdChain(
            application,
            if (applovinFirst) MaxRewardedStrategy() else RewardedAdStrategy(),
            if (applovinFirst) RewardedAdStrategy() else MaxRewardedStrategy(),
            FailurePolicy()
        )
        Log.d(
            "adStrategy",
            "初始化AdCenter广告管理器成功，" + (if (applovinFirst) "applovin" else "admob") + " 为第一广告平台"
        )
        // 添加等待队列的
        if (pendingRequests.isNotEmpty()) {
            // After the first replayed request sets the state to Loading, later ones go into
            // pendingAds unless that state has changed by then.
            pendingRequests.forEach {
                requestAd(it)
                Log.d("adStrategy", "加载广告管理器未初始化之前需要加载的广告 ${it.unitId} ${it.page}")
            }
            pendingRequests.clear()
        }
    }
}
