/*
 * Repeating banner loader whose parsing and DAO match BannerLoader. The interval in milliseconds,
 * the listener and the refresh interceptor pass straight to PeriodicAdLoader. BannerAdImpl builds
 * one per ad and pauses or resumes it from view events.
 */
package com.td.banner

import com.td.core.base.load.BaseAdLoader
import com.td.core.base.load.PeriodicAdLoader
import com.td.core.cache.entity.TDBannerBean
import com.td.out.TDBannerConfig

class BannerRefreshLoader(
    intervalMills: Long,
    unitId: String,
    request: TDBannerConfig,
    loaderListener: BaseAdLoader.LoaderLoadListener<TDBannerBean>,
    refreshInterceptor: () -> Boolean
) : PeriodicAdLoader<TDBannerBean, TDBannerConfig, BannerCacheDao>(
    intervalMills,
    unitId,
    request,
    loaderListener,
    refreshInterceptor
) {

    override fun parseResponse(jsonStr: String): TDBannerBean {
        val bannerBean = TDBannerBean()
        bannerBean.parseFromJson(placementId, jsonStr)
        return bannerBean
    }

    override fun getDao(): BannerCacheDao {
        return BannerCacheDao
    }
}
