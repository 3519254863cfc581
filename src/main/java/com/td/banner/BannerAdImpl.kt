/*
 * Wraps one cached banner bean as a public TDBanner that owns its view and a periodic refresh
 * loader. Each successful refresh replaces the bean and calls onBeanBound, which builds the view
 * on the first bind and reloads it after that. The view reports lifecycle events through the
 * listener from createListener. Those events pause or resume refreshing, remove the shown bean
 * from the cache, report tracking events and forward the public callbacks.
 */
package com.td.banner

import android.view.View
import com.td.common.utils.LogUtil
import com.td.core.TDError
import com.td.core.base.ad.TrackingAd
import com.td.core.cache.entity.TDBannerBean
import com.td.core.context.TDContext
import com.td.core.track.TrackReporter
import com.td.out.TDBanner
import com.td.out.TDBannerConfig
import com.td.out.TDBannerEventListener

class BannerAdImpl(bean: TDBannerBean, config: TDBannerConfig) :
    TrackingAd<TDBannerBean, TDBannerConfig, TDBannerEventListener>(bean, config),
    TDBanner {

    private var bannerView: TDBannerView? = null

    /**
     * The interval is the refresh pacing times 1000, so a pacing of 30 gives 30000 ms and a
     * missing strategy gives 5000 ms.
     */
    private val refreshLoader = BannerRefreshLoader(
        (strategy?.refreshPacing ?: 5) * 1000L,
        bean.unitId,
        config,
        object : BannerLoader.BannerLoadListener {
            // A failed refresh only logs, and the current bean and view stay in place.
            override fun onLoaderLoadFail(what: String, error: TDError) {
                LogUtil.w("banner刷新请求失败, placementId: ${bean.unitId} requestId: ${bean.id}")
            }

            override fun onLoaderLoadSuccess(bean: TDBannerBean) {
                LogUtil.d("banner刷新请求成功, placementId: ${bean.unitId} requestId: ${bean.id}")
                // This bean parameter shadows the constructor's bean, so the fresh bean replaces
                // the ad's bean before the view reloads.
                this@BannerAdImpl.bean = bean
                onBeanBound(bean)
            }
        },
        { !(bannerView?.isFullyShown() ?: false )}
    )

    override fun onBeanBound(bean: TDBannerBean) {
        bannerView.let {
            if (null == it) {
                bannerView = TDBannerView(TDContext.context, this)
            } else {
                it.reload()
            }
        }
    }

    /**
     * This throws until onBeanBound has created the view.
     */
    override fun getAdView(): View {
        return bannerView!!
    }

    override fun createListener(): ExtendedBannerEventListener {
        return object : ExtendedBannerEventListener {
            override fun onAdDetachedFromWindow() {
                refreshLoader.pause()
            }

            override fun onAdShowed() {
                if (null != strategy && strategy!!.refreshable()) {
                    refreshLoader.resume()
                }

                // This deletes the shown bean's cache row by id and unit id, and the result is
                // only logged.
                val deleted = BannerCacheDao.exists(bean.id, bean.unitId)
                LogUtil.d("展示成功，删除banner缓存，删除结果为$deleted， placementId: ${bean.unitId}, unitId: ${bean.id}")

                LogUtil.i("banner on ad showed, placementId is ${bean.unitId}")
                TrackReporter.reportPlacementEvent("EFFECTIVE_IMPRESSION", bean)
                listener?.onAdShowed()
            }

            override fun onAdClicked() {
                LogUtil.i("banner on ad clicked, placementId is ${bean.unitId}")
                TrackReporter.reportPlacementEvent("CLICK", bean)
                listener?.onAdClicked()
            }

            override fun onAdDismissed() {
                refreshLoader.pause()
                LogUtil.i("banner on ad dismissed, placementId is ${bean.unitId}")
                TrackReporter.reportPlacementEvent("CLOSE", bean)
                listener?.onAdDismissed()
            }

            /**
             * A partial exposure reports IMPRESSION but is not forwarded to the public listener.
             */
            override fun onAdNotFullyShow() {
                TrackReporter.reportPlacementEvent("IMPRESSION", bean)
            }

            /**
             * A repeat show only resumes refreshing, with no report and no cache removal.
             */
            override fun onAdNotFirstTimeShown() {
                if (null != strategy && strategy!!.refreshable()) {
                    refreshLoader.resume()
                }

            }

        }
    }

    /**
     * Refreshing pauses before the view is destroyed, and the view reference is kept.
     */
    override fun destroy() {
        refreshLoader.pause()
        bannerView?.destroy()
    }
}
