/*
 * Gson maps JSON id, name and zh_name onto value, label and zhName.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class FilterOption(
    @SerializedName("id")
    val value: Int = 0,
    @SerializedName("name")
    val label: String? = "",
    @SerializedName("zh_name")
    val zhName: String? = "",
)
