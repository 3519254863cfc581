/*
 * Interstitial ad record in td_interstitial. It holds the VAST text from videoVast, the adm markup
 * and the creative size, all filled by parseExtra from the ad JSON.
 */
package com.td.core.cache.entity

import com.td.common.iso.annotation.Column
import com.td.common.iso.annotation.Entity
import com.td.core.base.bean.AdBean
import com.td.core.vast.VastAd
import org.json.JSONObject

@Entity(tableName = "td_interstitial")
data class TDInterstitialBean(
    @Column(name = "vast")
    var vast : String = "",
    @Column(name = "adm")
    var adm : String = "",
    @Column(name = "creativeHeight")
    var creativeHeight : Int = 0,
    @Column(name = "creativeWidth")
    var creativeWidth : Int = 0,
) : AdBean() {

    /**
     * vast解析得到的bean
     */
    var vastBean: VastAd? = null

    override fun parseExtra(jsonObj: JSONObject) {
        vast = jsonObj.optString("videoVast")
        adm = jsonObj.optString("adm")
        creativeHeight = jsonObj.optInt("creativeHeight")
        creativeWidth = jsonObj.optInt("creativeWidth")
    }

    override fun isUsable(): Boolean {
        // Either creative form is enough. Missing keys parse to empty strings, so an ad that has
        // neither one is unusable.
        return vast.isNotEmpty() || adm.isNotEmpty()
    }
}
