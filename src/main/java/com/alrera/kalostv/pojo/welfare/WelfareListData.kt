/*
 * Groups the four task lists (new, daily, one-time, daily watch), each nullable when its JSON key
 * is absent.
 */
package com.alrera.kalostv.pojo.welfare

import com.google.gson.annotations.SerializedName

data class WelfareListData(
    @SerializedName("new")
    val new: WelfareList? = null,
    @SerializedName("daily")
    val daily: WelfareList? = null,
    @SerializedName("one_time")
    val oneTime: WelfareList? = null,
    @SerializedName("daily_watch")
    val dailyWatch: WelfareList? = null,
)
