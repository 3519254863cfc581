/*
 * Reads and writes StrategyBean rows of the shared CacheDatabase, matched by unit_id. Writes that
 * go through addOrUpdateStrategy keep one row per unit id, because it looks the id up first.
 */
package com.td.core.cache.dao

import com.td.common.iso.AbstractDao
import com.td.common.iso.annotation.ColumnInfo
import com.td.core.cache.CacheDatabase
import com.td.core.cache.entity.StrategyBean

/**
 * 策略访问类
 */
object StrategyDao : AbstractDao(CacheDatabase.instance){

    /**
     * 存储或更新策略数据
     */
    fun addOrUpdateStrategy(strategy : StrategyBean,@ColumnInfo(columnName = "unit_id") unitId : String = strategy.unitId){
        if (getStrategyByUnitId(unitId) == null){
            insert(strategy)
        }else{
            // The unitId argument is the matched value. It defaults to strategy.unitId.
            update(strategy,{arrayOf(unitId)},null)
        }
    }

    /**
     * 获取全部策略数据
     */
    fun getAllStrategy() : List<StrategyBean>{
       return select(StrategyBean::class.java,null,null,null,null)
    }

    /**
     * 根据广告位id获取对应策略数据
     */
    fun getStrategyByUnitId(@ColumnInfo(columnName = "unit_id") unitId : String) : StrategyBean?{
        val select = select(StrategyBean::class.java,{arrayOf(unitId)},null,null,null)
       // If several rows match, only the first one returned is used.
       return if (select.isEmpty()) null
        else select[0]
    }

}
