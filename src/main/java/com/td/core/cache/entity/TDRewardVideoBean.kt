/*
 * Keeps a reward video ad's VAST text, read from videoVast, in the vast column of td_rewardvideo.
 */
package com.td.core.cache.entity

import com.td.common.iso.annotation.Column
import com.td.common.iso.annotation.Entity
import com.td.core.base.bean.AdBean
import com.td.core.vast.VastAd
import org.json.JSONObject

@Entity(tableName = "td_rewardvideo")
data class TDRewardVideoBean(@Column(name = "vast") var vast: String = ""
) : AdBean() {
    //该属性不需要在数据库中体现
    var vastBean: VastAd? = null
    override fun parseExtra(jsonObj: JSONObject) {
        vast = jsonObj.optString("videoVast")
    }

    /**
     * This passes for any non-empty VAST text and does not look at vastBean.
     */
    override fun isUsable(): Boolean {
        return vast.isNotEmpty()
    }
}
