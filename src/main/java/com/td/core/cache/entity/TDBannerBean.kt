/*
 * Banner ad record in td_banner. It holds only the adm markup read from the ad JSON and counts as
 * usable only when that markup is not empty.
 */
package com.td.core.cache.entity

import com.td.common.iso.annotation.Column
import com.td.common.iso.annotation.Entity
import com.td.core.base.bean.AdBean
import org.json.JSONObject

@Entity(tableName = "td_banner")
data class TDBannerBean(
    @Column(name = "adm")
    var adm:String = ""
) : AdBean() {

    override fun parseExtra(jsonObj: JSONObject) {
        adm = jsonObj.optString("adm")
    }

    override fun isUsable(): Boolean {
        return adm.isNotEmpty()
    }
}
