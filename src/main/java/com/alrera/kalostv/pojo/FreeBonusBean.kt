/*
 * Gson model for bonus availability, amount and expired day; missing JSON keys keep the defaults
 * false and 0.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class FreeBonusBean(
    @SerializedName("can_bonus")
    var canBonus: Boolean = false,
    @SerializedName("bonus_amount")
    var bonusAmount: Int = 0,
    @SerializedName("expired_day")
    var expiredDay: Int = 0
)
