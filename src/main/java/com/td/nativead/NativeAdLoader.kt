/*
 * Loads native ads: the base loader supplies the response text, and parseResponse fills a new
 * TDNativeBean from it together with placementId. getDao returns the NativeDao object that the
 * base class works with.
 */
package com.td.nativead

import com.td.core.base.load.BaseAdLoader
import com.td.core.cache.entity.TDNativeBean
import com.td.out.TDNativeConfig

/**
 * @Package: com.td.nativead
 *
 */

internal class NativeAdLoader(unitId: String, request: TDNativeConfig, loaderListener: BaseAdLoader.LoaderLoadListener<TDNativeBean>) :
    BaseAdLoader<TDNativeBean, TDNativeConfig, NativeDao>(unitId, request, loaderListener) {

    override fun parseResponse(jsonStr: String): TDNativeBean {
        return TDNativeBean().also {
            it.parseFromJson(placementId, jsonStr)
        }
    }

    override fun getDao(): NativeDao {
        return NativeDao
    }

    interface NativeLoadListener : BaseAdLoader.LoaderLoadListener<TDNativeBean>
}
