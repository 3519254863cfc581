/*
 * Stores a splash ad's image URL and size in td_splash, filled by parseExtra from imageUrl,
 * imageWidth and imageHeight.
 */
package com.td.core.cache.entity

import com.td.common.iso.annotation.Column
import com.td.common.iso.annotation.Entity
import com.td.core.base.bean.AdBean
import org.json.JSONObject

@Entity(tableName = "td_splash")
data class TDSplashBean(
        @Column(name = "image_url") var imageUrl: String = "",
        @Column(name = "image_width") var imageWidth: Double = 0.0,
        @Column(name = "image_height") var imageHeight: Double = 0.0
) : AdBean() {

    override fun parseExtra(jsonObj: JSONObject) {
        imageUrl = jsonObj.optString("imageUrl")
        // optDouble without a fallback yields NaN for a missing or non-numeric key, so a size can
        // be NaN rather than 0.0.
        imageWidth = jsonObj.optDouble("imageWidth")
        imageHeight = jsonObj.optDouble("imageHeight")

    }

    /**
     * Only the URL decides usability, so a NaN size still passes.
     */
    override fun isUsable(): Boolean {
        return imageUrl.isNotEmpty()
    }
}
