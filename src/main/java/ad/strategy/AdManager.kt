/*
 * Declares the contract an ad backend implements: SDK setup with the Application, preloading an ad
 * unit described by an AdRequest, checking whether it has loaded, and showing an unlock ad for an
 * episode bean.
 */
package ad.strategy

import android.app.Activity
import android.app.Application
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean

/**
 * 广告管理器
 */
interface AdManager {

    /**
     * 初始化广告SDK
     */
    fun initSdk(app: Application)

    /**
     * 是否可以显示广告
     */
    fun canShowAd(): Boolean

    /**
     * 预加载广告位
     */
    fun requestAd(request: AdRequest, listener: AdLoadListener?)

    /**
     * 检查广告是否已加载
     */
    fun hasAd(request: AdRequest): Boolean

    /**
     * 显示广告位
     */
    fun showUnlockAd(
        activity: Activity,
        request: AdRequest,
        bean: UnlockEpisodesAdBean
    )

    fun isInitialized(): Boolean
}
