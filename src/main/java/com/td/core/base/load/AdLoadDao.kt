/*
 * Declares the cache operations a loader needs for its bean type, keyed by an id and optionally a
 * unitId, on top of AbstractDao.
 */
package com.td.core.base.load

import com.td.common.iso.AbstractDao
import com.td.common.iso.IsoDatabase
import com.td.core.base.bean.AdBean

abstract class AdLoadDao<Bean:AdBean> (db:IsoDatabase): AbstractDao(db) {
    abstract fun queryById(id: String): Bean?
    abstract fun queryByIdAndUnit(id: String, unitId: String): Bean?
    abstract fun exists(id: String, unitId: String): Boolean
    abstract fun saveBean(bean: Bean, id:String,unitId:String)
}
