/*
 * One-shot banner loader. It parses the response JSON from the base loader into a new TDBannerBean
 * for placementId and uses BannerCacheDao for caching.
 */
package com.td.banner

import com.td.core.base.load.BaseAdLoader
import com.td.core.cache.entity.TDBannerBean
import com.td.out.TDBannerConfig

class BannerLoader(
    unitId: String,
    request: TDBannerConfig,
    loaderListener: BaseAdLoader.LoaderLoadListener<TDBannerBean>
) : BaseAdLoader<TDBannerBean, TDBannerConfig, BannerCacheDao>(
    unitId,
    request,
    loaderListener
) {

    override fun parseResponse(jsonStr: String): TDBannerBean {
        val bannerBean = TDBannerBean()
        bannerBean.parseFromJson(placementId, jsonStr)
        return bannerBean
    }

    override fun getDao(): BannerCacheDao {
        return BannerCacheDao
    }

    /**
     * Banner-typed form of the base listener, used by BannerAdImpl's refresh callbacks.
     */
    interface BannerLoadListener : BaseAdLoader.LoaderLoadListener<TDBannerBean>
}
