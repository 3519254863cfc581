/*
 * Gson model for a total bonus count, which defaults to 0.
 */
package com.alrera.kalostv.pojo.welfare

import com.google.gson.annotations.SerializedName

data class DailyBonus(
    @SerializedName("total_bonus")
    var totalBonus: Int = 0
)
