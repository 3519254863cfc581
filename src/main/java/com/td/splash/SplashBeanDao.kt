package com.td.splash

import com.td.common.iso.annotation.ColumnInfo
import com.td.core.base.load.AdLoadDao
import com.td.core.cache.CacheDatabase
import com.td.core.cache.entity.TDSplashBean

/**
 * 开屏广告缓存的数据访问层
 */
object SplashBeanDao : AdLoadDao<TDSplashBean>(CacheDatabase.instance) {

    /**
     * 获取广告位最新缓存的广告
     * @param unitId 广告位ID
     * @return TDSplashBean?
     */
    override fun queryById(@ColumnInfo(columnName = "unit_id") unitId: String): TDSplashBean? = select(
        TDSplashBean::class.java,
            { arrayOf(unitId) },
            { arrayOf("=") },
            "cache_time DESC",
            null)
            .getOrElse(0) { null }

    /**
     * 删除保存了的广告信息
     * @param id 广告ID
     * @param unitId 广告位ID
     * @return Boolean
     */
    override fun exists(@ColumnInfo(columnName = "id") id: String, @ColumnInfo(columnName = "unit_id") unitId: String): Boolean = delete(
        TDSplashBean::class.java,
            { arrayOf(id, unitId) },
            null) > 0

    /**
     * 保存广告信息，不存在的话插入，存在的话更新。
     * @param bean 需要保存的广告信息
     * @param id 广告ID
     * @param unitId 广告位ID
     */
    override fun saveOrUpdate(bean: TDSplashBean, @ColumnInfo(columnName = "id") id: String, @ColumnInfo(columnName = "unit_id") unitId: String) {
        // A row matches only on both id and unitId; the same id under another unit inserts a new
        // row.
        if (queryByIdAndUnit(id, unitId) == null) {
            insert(bean)
            // Returning here keeps the new row from also being updated.
            return
        }
        // Only the row with this id and unitId is overwritten.
        update(bean, { arrayOf(id, unitId) }, null)

    }

    /**
     * 获取对应unitId和id的广告信息，没有的话返回null
     * @param id 广告ID
     * @param unitId 广告位ID
     * @return TDSplashBean?
     */
    override fun queryByIdAndUnit(@ColumnInfo(columnName = "id") id: String, @ColumnInfo(columnName = "unit_id") unitId: String): TDSplashBean? = select(
        TDSplashBean::class.java,
            { arrayOf(id, unitId) },
            null,
            "",
            1)
            .getOrElse(0) { null }
}
