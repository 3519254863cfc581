package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

/**
 * A text of the app's site descriptions (app_site_desc), keyed by site.
 */
class DescBean(
    @SerializedName("site")
    var site: Int = 0,
    @SerializedName("desc")
    var desc: String? = null
)
