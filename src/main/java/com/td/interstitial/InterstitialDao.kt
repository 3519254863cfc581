/*
 * Stores interstitial beans in the cache database, keyed by id and unit_id, using the select,
 * insert, update and delete helpers of AdLoadDao. saveBean inserts or updates depending on what
 * queryByIdAndUnit finds, and exists removes the matching row instead of only checking for it.
 */
package com.td.interstitial

import com.td.common.iso.annotation.ColumnInfo
import com.td.core.base.load.AdLoadDao
import com.td.core.cache.CacheDatabase
import com.td.core.cache.entity.TDInterstitialBean

object InterstitialDao : AdLoadDao<TDInterstitialBean>(CacheDatabase.getInstance()) {

    /**
     * Filters on unit_id alone and sorts by cache_time DESC, so when a unit has several cached
     * beans the first row taken is the newest one; returns null when no row matches.
     */
    override fun queryById(@ColumnInfo(columnName = "unit_id") unitId: String): TDInterstitialBean? {
        return select(
            TDInterstitialBean::class.java, { arrayOf<Any>(unitId) }, { arrayOf("=") },
            "cache_time DESC", null
        ).firstOrNull()
    }

    /**
     * Deletes every row that matches both id and unit_id and returns true when at least one row
     * was removed; false means nothing was cached for that pair.
     */
    override fun exists(
        @ColumnInfo(columnName = "id") id: String,
        @ColumnInfo(columnName = "unit_id") unitId: String
    ): Boolean {
        return delete(
            TDInterstitialBean::class.java, { arrayOf<Any>(id, unitId) }, null
        ) > 0
    }

    override fun saveBean(
        bean: TDInterstitialBean,
        @ColumnInfo(columnName = "id") id: String,
        @ColumnInfo(columnName = "unit_id") unitId: String
    ) {
        // A lookup on the same id and unit_id pair decides between insert and update, so saving
        // the same pair twice keeps one row.
        if (queryByIdAndUnit(id, unitId) == null) {
            // 缓存不存在
            insert(bean)
        } else {
            update(
                bean, { arrayOf<Any>(id, unitId) }, null
            )
        }
    }

    override fun queryByIdAndUnit(
        @ColumnInfo(columnName = "id") id: String,
        @ColumnInfo(columnName = "unit_id") unitId: String
    ): TDInterstitialBean? {
        return select(
            TDInterstitialBean::class.java, { arrayOf<Any>(id, unitId) }, null, "", 1
        ).firstOrNull()
    }
}
