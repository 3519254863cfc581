package com.alrera.kalostv.pojo

import androidx.databinding.ObservableInt

import com.google.gson.annotations.SerializedName

/**
 * 广告观看次数
 */
data class AdWatchTimesBean(
    @SerializedName("remain") var remain: Int = 0,
    @SerializedName("total_num") var totalNum: Int = 0,
    var sleepTime: ObservableInt = ObservableInt(0)
)
