/*
 * Holds one category parsed by Gson, with the JSON key cover mapped to imageUrl.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class CategoryBean(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("cover")
    var imageUrl: String? = null
)
