/*
 * Gson model for a boolean is_show that is null when missing.
 */
package com.alrera.kalostv.pojo.welfare

import com.google.gson.annotations.SerializedName

data class WelfareClaimedData(
    @SerializedName("is_show")
    val isShow: Boolean? = null
)
