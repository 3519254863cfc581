/*
 * Holds the daily check-in state, with sign as rows of CheckinItemBean days. bg is true unless
 * today is signed and isIncentiveAd is nonzero.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class CheckinBean() {
    @JvmField
    @SerializedName("last_sign_day")
    var lastSignDay = 0

    /**
     * 今天是否签到
     */
    @JvmField
    @SerializedName("today_is_sign")
    var isSign = 0

    @JvmField
    @SerializedName("is_incentive_ad")
    var isIncentiveAd = 0

    @JvmField
    @SerializedName("bonus")
    var adBonus = 0

    @JvmField
    @SerializedName("sub_daily_bonus")
    var subDailyBonus = 0

    @SerializedName("sign_data")
    lateinit var sign: List<List<CheckinItemBean>>

    @JvmField
    @SerializedName("today")
    var today: Int = 0

    @JvmField
    @SerializedName("today_index")
    var todayIndex: Int = 0


    fun getIsSign(): Int = isSign

    fun setIsSign(isSign: Int) {
        this.isSign = isSign
    }


    val bg: Boolean
        get() {
            return isSign == 0 || (isSign == 1 && isIncentiveAd == 0)
        }


    val tomorrowBonus: Int?
        get() {
            // Reading sign before Gson sets it throws. With maxDay = 30, lastSignDay = 9 reaches
            // row 1, column 2, and lastSignDay = 30 reaches row 0, column 0. An empty grid gives
            // null.
            val maxDay = sign?.flatMap { it.orEmpty() }?.filterNotNull()?.maxOfOrNull { it.day } ?: return null
            // 签满最后一天后从第一天重新开始，每行 7 天
            val index = (if (lastSignDay >= maxDay) 1 else lastSignDay + 1) - 1
            return sign.getOrNull(index / 7)?.getOrNull(index % 7)?.bonus
        }
}
