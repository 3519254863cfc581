/*
 * Implements the native ad for both template rendering and self-rendering. In template mode,
 * renderForTemplate builds one TDNativeView on the main thread and reports success or failure. In
 * self-rendering mode, bindViewsForInteraction passes the publisher's views to NativeViewBinder.
 * It also passes a listener from createListener, which turns view events into logging, tracking
 * reports, click handling and NativeDao shown-marking before forwarding them to the publisher's
 * listener. destroy releases the binder and the view. After destroy, binding returns false because
 * the binder is null.
 */
package com.td.nativead

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.td.common.tools.runOnMainThread
import com.td.common.utils.LogUtil
import com.td.core.base.ad.TrackingAd
import com.td.core.cache.entity.TDNativeBean
import com.td.core.context.TDContext
import com.td.core.track.TrackReporter
import com.td.out.TDNative
import com.td.out.TDNativeConfig
import com.td.out.TDNativeEventListener

/**
 * @Package: com.td.nativead
 * @Description: [TDNative]接口实现类，含模版渲染和自渲染功能
 *
 */

internal class NativeAdImpl(bean: TDNativeBean, config: TDNativeConfig) : TrackingAd<TDNativeBean, TDNativeConfig, TDNativeEventListener>(bean, config), TDNative {

    private var nativeView: TDNativeView? = null
    private var binder: NativeViewBinder? = NativeViewBinder()

    override fun onBind(bean: TDNativeBean) {
        // no ops
    }

    /**
     * Returns false in template mode, off the main thread, after destroy, or when the binder
     * rejects the views.
     */
    override fun bindViewsForInteraction(container: ViewGroup, creativeViews: List<View>, dislikeView: View): Boolean {
        if (config.nativeType == TDNativeConfig.NativeType.TEMPLATE_RENDERING) {
            return false
        }

        return when {
            // The check compares against the main looper's thread, so a call from a background
            // thread is refused rather than posted.
            Thread.currentThread() != Looper.getMainLooper().thread -> {
                false
            }

            else -> {
                // The "== true" comparison maps a null binder (after destroy) to false.
                binder?.bindViews(container, creativeViews, dislikeView, createListener()) == true
            }
        }
    }

    override fun destroy() {
        binder?.release()
        binder = null

        nativeView?.release()
        nativeView = null
    }

    /**
     * Each call builds a fresh stateless object, so all state lives in bean, listener and
     * NativeDao.
     */
    override fun createListener(): ExtendedBannerEventListener {
        return object : ExtendedBannerEventListener {
            override fun onAdClicked() {
                LogUtil.i("native on ad clicked, placementId is ${bean.unitId}")
                handleClick(TDContext.context)
                TrackReporter.reportPlacementEvent("CLICK", bean)
                listener?.onAdClicked()
            }

            override fun onAdDismissed() {
                LogUtil.i("native on ad dismissed, placementId is ${bean.unitId}")
                TrackReporter.reportPlacementEvent("CLOSE", bean)
                listener?.onAdDismissed()
            }

            override fun onAdNotFirstTimeShow() {
                LogUtil.i("native on ad not first time showed, placementId is ${bean.unitId}")
            }

            /**
             * A visibility-check timeout still reports IMPRESSION, but only onAdShowed calls
             * trackImpression, reports EFFECTIVE_IMPRESSION and marks the bean shown.
             */
            override fun onAdNotFullyShow() {
                LogUtil.i("native on ad not fully showed, placementId is ${bean.unitId}")
                TrackReporter.reportPlacementEvent("IMPRESSION", bean)
            }

            override fun onAdShowed() {
                LogUtil.i("native on ad showed, placementId is ${bean.unitId}")
                trackImpression()
                TrackReporter.reportPlacementEvent("EFFECTIVE_IMPRESSION", bean)
                NativeDao.markShown(bean.id, bean.unitId)
                listener?.onAdShowed()
            }

            override fun onRenderFail() {
                LogUtil.i("native on ad render fail, placementId is ${bean.unitId}")
                listener?.onRenderFail()
            }

            override fun onRenderSuccess(view: TDNativeView) {
                LogUtil.i("native on ad render success, placementId is ${bean.unitId}")
                listener?.onRenderSuccess(view)
            }
        }
    }

    override fun getCTAText() = bean.cta
    override fun getDescription() = bean.description
    override fun getIcon() = bean.icon
    override fun getRating() = bean.rating
    override fun getTitle() = bean.title

    /**
     * Self-rendering ads fail here at once on the caller's thread; other types post view creation
     * through runOnMainThread.
     */
    override fun renderForTemplate(context: Context) {
        when (config.nativeType) {
            TDNativeConfig.NativeType.SELF_RENDERING -> {
                createListener().onRenderFail()
            }

            else -> {
                runOnMainThread({ createNativeView(context) })
            }
        }
    }

    private fun createNativeView(context: Context) {
        // While a view exists, a repeat call reports render fail instead of replacing it; after
        // destroy clears nativeView, a new view can be built.
        when (nativeView) {
            null -> {
                val view = TDNativeView(context, this)
                nativeView = view
                createListener().onRenderSuccess(view)
            }

            else -> {
                createListener().onRenderFail()
            }
        }
    }

    /**
     * Returns a new TDMediaView on every call; the binder only accepts creative views that include
     * one.
     */
    override fun getMediaView(context: Context) = TDMediaView(context, bean)

    override fun getAdLogoView(context: Context) = TDLogoView(context)
}
