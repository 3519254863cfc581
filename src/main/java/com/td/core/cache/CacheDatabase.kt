/*
 * Declares the tdsdk.db database at version 3, with tables for the strategy and five ad bean
 * entities. The single shared instance is built through ISO.DatabaseBuilder.
 */
package com.td.core.cache

import com.td.common.iso.ISO
import com.td.common.iso.IsoDatabase
import com.td.common.iso.annotation.DatabaseConfig
import com.td.core.cache.entity.StrategyBean
import com.td.core.cache.entity.TDBannerBean
import com.td.core.cache.entity.TDInterstitialBean
import com.td.core.cache.entity.TDNativeBean
import com.td.core.cache.entity.TDRewardVideoBean
import com.td.core.cache.entity.TDSplashBean
import com.td.core.context.TDContext

/**
 * 数据库访问
 */
@DatabaseConfig(
    name = "tdsdk.db",
    version = 3,
    entities = [StrategyBean::class, TDBannerBean::class, TDSplashBean::class, TDRewardVideoBean::class, TDInterstitialBean::class, TDNativeBean::class]
)
class CacheDatabase : IsoDatabase() {
    companion object {
        /**
         * This is built when the companion is first touched, so TDContext must already hold a
         * context by then.
         */
        val instance: CacheDatabase = ISO.DatabaseBuilder(TDContext.getContext())
            .build(CacheDatabase::class.java)
    }
}
