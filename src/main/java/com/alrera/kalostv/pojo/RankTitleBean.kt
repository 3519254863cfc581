/*
 * Gson-mapped name and integer value pair, which keeps its defaults when the JSON omits either
 * field.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class RankTitleBean (
    // 名称
    @SerializedName( "name" )
    var name: String? = null,
@SerializedName( "value" )
var value: Int = 0
)
