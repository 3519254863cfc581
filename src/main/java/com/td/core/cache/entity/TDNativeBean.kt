/*
 * Holds a native ad's icon, title, description, rating, media image with its size, and
 * call-to-action label as columns of the td_native table. parseExtra fills these fields from a
 * JSON object, and isUsable decides whether the result can be shown.
 */
package com.td.core.cache.entity

import com.td.common.iso.annotation.Column
import com.td.common.iso.annotation.Entity
import com.td.core.base.bean.AdBean
import org.json.JSONObject

@Entity(tableName = "td_native")
data class TDNativeBean(
        @Column(name = "icon") var icon: String = "",
        @Column(name = "title") var title: String = "",
        @Column(name = "description") var description: String = "",
        @Column(name = "rating") var rating: Double = 0.0,
        @Column(name = "media") var media: String = "",
        @Column(name = "media_height") var mediaHeight: Int = 0,
        @Column(name = "media_width") var mediaWidth: Int = 0,
        @Column(name = "cta") var cta: String = ""

) : AdBean() {

    override fun parseExtra(jsonObj: JSONObject) {
        icon = jsonObj.optString("iconUrl")
        title = jsonObj.optString("title")
        description = jsonObj.optString("description")
        // A missing rating falls back to 0.0. Missing text keys become empty strings through
        // optString, and missing sizes become 0.
        rating = jsonObj.optDouble("rating", 0.0)
        media = jsonObj.optString("imageUrl")
        mediaWidth = jsonObj.optInt("imageWidth")
        mediaHeight = jsonObj.optInt("imageHeight")
        // Without ctaText the button label defaults to INSTALL.
        cta = jsonObj.optString("ctaText", "INSTALL")
    }

    /**
     * Both image URL and title are required, so a title with an empty imageUrl is rejected.
     */
    override fun isUsable(): Boolean {
        return media.isNotEmpty() && title.isNotEmpty()
    }
}
