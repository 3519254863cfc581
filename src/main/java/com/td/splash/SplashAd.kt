/*
 * Holds a splash ad's bean and config, builds its TDSplashView, and turns the view's click and
 * visibility events into tracking reports and calls on the app's TDSplashEventListener. createView
 * must run before getAdView, which assumes the view exists. Each createListener call returns a new
 * object with no state of its own, so the view asks for one per event.
 */
package com.td.splash

import android.view.View
import com.td.common.utils.LogUtil
import com.td.core.base.ad.TrackingAd
import com.td.core.cache.entity.TDSplashBean
import com.td.core.context.TDContext
import com.td.core.track.TrackReporter
import com.td.out.TDSplash
import com.td.out.TDSplashConfig
import com.td.out.TDSplashEventListener

/**
 * 开屏广告的信息存储和分发类。
 * @property bean 广告信息
 * @property config 广告展示的配置信息
 */
class SplashAd(bean: TDSplashBean, config: TDSplashConfig) : TrackingAd<TDSplashBean, TDSplashConfig, TDSplashEventListener>(bean, config), TDSplash {

    private var splashView: TDSplashView? = null

    override fun createView(bean: TDSplashBean) {
        splashView = TDSplashView(TDContext.context, this@SplashAd)
    }

    override fun getAdView(): View {
        return splashView!!
    }

    override fun createListener(): ExtendedBannerEventListener = object : ExtendedBannerEventListener {

        override fun onAdClicked() {
            LogUtil.i("splash on ad clicked, placementId is ${bean.unitId}")
            TrackReporter.reportAdEvent("CLICK", bean)
            handleClick(TDContext.context)
            listener?.onAdClicked()
        }

        override fun onAdDismissed() {
            LogUtil.i("splash on ad dismissed, placementId is ${bean.unitId}")
            TrackReporter.reportAdEvent("CLOSE", bean)
            listener?.onAdDismissed()
        }

        // Reached when the view is not big or visible enough, so only a plain impression is
        // reported, without trackImpression and without telling the listener.
        override fun onAdNotFullyShow() {
            TrackReporter.reportAdEvent("IMPRESSION", bean)
        }

        override fun onAdShowed() {
            // Showing the ad deletes its cached row matching id and unitId through
            // SplashBeanDao.exists; the Boolean result is only written to the log.
            val deleteResult = SplashBeanDao.exists(bean.id, bean.unitId)
            LogUtil.d("展示成功，删除splash缓存，删除结果为" + deleteResult + "， placementId: ${bean.unitId}, unitId: ${bean.id}")
            LogUtil.i("splash on ad showed, placementId is ${bean.unitId}")
            TrackReporter.reportAdEvent("EFFECTIVE_IMPRESSION", bean)
            trackImpression()
            listener?.onAdShowed()
        }
    }

}
