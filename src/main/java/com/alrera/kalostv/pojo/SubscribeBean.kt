/*
 * Holds subscription data parsed by Gson: recharge tiers, daily bonus state and held goods ids.
 * appendHoldGoodIds joins the ids with commas, so ["a","b"] gives "a,b", and it returns an empty
 * string when the list is null.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class SubscribeBean(
    val recharge_gear: List<SubscribeRechargeGearBean>? = null,
    val day_get_bonus: Int? = 0,
    var day_can_receive: Boolean = false,
    var needShowBounds: Boolean = false,
    @SerializedName("hold_good_ids") var holdGoodIds: MutableList<String>? = null
) {
    //返回逗号分隔字符串
    fun appendHoldGoodIds(): String = holdGoodIds?.joinToString(",") ?: ""
}
