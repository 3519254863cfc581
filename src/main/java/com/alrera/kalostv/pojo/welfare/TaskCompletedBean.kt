/*
 * Gson model for an integer is_show flag, which defaults to 0.
 */
package com.alrera.kalostv.pojo.welfare

import com.google.gson.annotations.SerializedName

data class TaskCompletedBean(

    @SerializedName("is_show")
    val isShow: Int = 0
)
