/*
 * Public native ad contract. Callers load through the companion, which queues the work on
 * TaskExecutor, builds a NativeAdLoader and turns its success or failure callback into
 * TDNativeLoadListener calls. A successful load wraps the returned TDNativeBean with the original
 * TDNativeConfig in a NativeAdImpl, so rendering and view binding happen on that object.
 */
package com.td.out

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.td.common.tools.TaskExecutor
import com.td.core.TDError
import com.td.core.base.ad.Ad
import com.td.core.cache.entity.TDNativeBean
import com.td.nativead.NativeAdImpl
import com.td.nativead.NativeAdLoader

interface TDNative : Ad<TDNativeEventListener> {
    fun bindViewsForInteraction(
        adContainerView: ViewGroup,
        clickViews: List<View>,
        creativeClickViews: View,
    ): Boolean
    fun destroy()
    fun getAdLogoView(context: Context): View
    fun getCTAText(): String
    fun getDescription(): String
    fun getIcon(): String
    fun getMediaView(context: Context): View
    fun getRating(): Double
    fun getTitle(): String
    fun renderForTemplate(templateContainerView: Context)

    companion object {
        @JvmStatic
        fun load(unitId: String, request: TDNativeConfig, loadListener: TDNativeLoadListener) {
            // load returns without waiting, and results reach loadListener later through the
            // loader callbacks.
            TaskExecutor.execute {
                loadAd(unitId, request, loadListener)
            }
        }

        private fun loadAd(
            unitId: String,
            request: TDNativeConfig,
            loadListener: TDNativeLoadListener
        ) {
            val nativeLoadListener = object : NativeAdLoader.NativeLoadListener {
                override fun onLoaderLoadFail(what: String, error: TDError) {
                    // The what argument is dropped, so only the error reaches the caller.
                    loadListener.onError(error)
                }

                override fun onLoaderLoadSuccess(bean: TDNativeBean) {
                    loadListener.onAdLoaded(NativeAdImpl(bean, request))
                }

            }
            NativeAdLoader(unitId, request, nativeLoadListener).load()
        }

    }

}
