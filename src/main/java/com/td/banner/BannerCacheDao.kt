/*
 * Reads and writes the banner cache table in the shared cache database. It looks rows up by unit,
 * or by id and unit, deletes them, and saves with an insert-or-update. Each query takes its
 * positional arguments from the small argument classes in this package.
 */
package com.td.banner

import com.td.common.iso.annotation.ColumnInfo
import com.td.core.base.load.AdLoadDao
import com.td.core.cache.CacheDatabase
import com.td.core.cache.entity.TDBannerBean

object BannerCacheDao : AdLoadDao<TDBannerBean>(CacheDatabase.instance) {

    override fun queryById(@ColumnInfo(columnName = "unit_id") unitId: String): TDBannerBean? {
        // The results are sorted by cache_time DESC with no limit, so the first row is the unit's
        // most recently cached bean.
        val list = select(TDBannerBean::class.java, QueryByUnitIdArgs(unitId), OrderByCacheTimeOperator, "cache_time DESC", null)
        return if (list.isNotEmpty()) list[0] as TDBannerBean else null
    }

    /**
     * This deletes the matching rows and returns true when at least one was removed.
     */
    override fun exists(@ColumnInfo(columnName = "id") id: String, @ColumnInfo(columnName = "unit_id") unitId: String): Boolean {
        return delete(TDBannerBean::class.java, DeleteByIdArgs(id, unitId), null) > 0
    }

    override fun saveBean(bean: TDBannerBean, @ColumnInfo(columnName = "id") id: String, @ColumnInfo(columnName = "unit_id") unitId: String) {
        // The row is updated when its id and unit already exist, and inserted otherwise.
        queryByIdAndUnit(id, unitId)?.let {
            update(bean, UpdateByIdArgs(id, unitId), null)
        } ?: run {
            insert(bean)
        }
    }

    override fun queryByIdAndUnit(@ColumnInfo(columnName = "id") id: String, @ColumnInfo(columnName = "unit_id") unitId: String): TDBannerBean? {
        val list = select(TDBannerBean::class.java, QueryByIdArgs(id, unitId), null, "", 1)
        return if (list.isNotEmpty()) list[0] as TDBannerBean else null
    }

}
