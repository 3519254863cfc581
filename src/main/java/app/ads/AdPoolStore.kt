/*
 * Common contract for per-placement ad pools: read the pool, preload or destroy ads, and report
 * event codes.
 */
package app.ads

import java.util.LinkedHashMap

/**
 * 统一的广告操作接口
 */
interface AdPoolStore<T> {
    fun getAdPool(): LinkedHashMap<String, MutableList<T>>
    fun preloadAd(placement: String)
    fun destroyAd(placement: String)

    // 用于通知外部广告事件：0 展示，1 点击，2 加载失败
    fun setAdCountListener(listener: ((Int) -> Unit)?)
}
