/*
 * Reads and writes cached reward video ad beans in the cache database through the AdLoadDao
 * helpers, filtering on the columns named by each parameter's ColumnInfo annotation. saveBean
 * first calls queryByIdAndUnit, then inserts only when nothing matches and otherwise updates the
 * matching row, so saving the same id and unit pair a second time overwrites instead of adding a
 * row.
 */
package com.td.rewardvideo

import com.td.common.iso.annotation.ColumnInfo
import com.td.core.base.load.AdLoadDao
import com.td.core.cache.CacheDatabase
import com.td.core.cache.entity.TDRewardVideoBean

object RewardVideoDao : AdLoadDao<TDRewardVideoBean>(CacheDatabase.getInstance()) {

    override fun queryById(@ColumnInfo(columnName = "unit_id") unitId: String): TDRewardVideoBean? {
        // Several rows can share a unit id, and sorting by cache_time DESC makes the first element
        // the most recently cached bean.
        val beans = select(TDRewardVideoBean::class.java, { arrayOf(unitId) }, { arrayOf("=") }, "cache_time DESC", null)
        return if (!beans.isNullOrEmpty()) beans[0] else null
    }

    override fun queryByIdAndUnit(@ColumnInfo(columnName = "id") id: String, @ColumnInfo(columnName = "unit_id") unitId: String): TDRewardVideoBean? {
        val beans = select(TDRewardVideoBean::class.java, { arrayOf(id, unitId) }, null, "", 1)
        return if (!beans.isNullOrEmpty()) beans[0] else null
    }

    override fun exists(@ColumnInfo(columnName = "id") id: String, @ColumnInfo(columnName = "unit_id") unitId: String): Boolean {
        return delete(TDRewardVideoBean::class.java, { arrayOf(id, unitId) }, null) > 0
    }

    override fun saveBean(bean: TDRewardVideoBean, @ColumnInfo(columnName = "id") id: String, @ColumnInfo(columnName = "unit_id") unitId: String) {
        val oldBean = queryByIdAndUnit(id, unitId)
        if (oldBean == null)
            insert(bean)
        else
            update(bean, { arrayOf(id, unitId) }, null)
    }
}
