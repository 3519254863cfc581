/*
 * Gson-mapped page of results: a nullable item list plus a total count.
 */
package com.alrera.kalostv.api

import com.google.gson.annotations.SerializedName

data class TotalData<T>(
    @SerializedName("data")
    var data: List<T>?,

    @SerializedName("total")
    var total: Int = 0
)
