/*
 * Gson target for a recharge offer: its recharge gear list, an activity title and a retention
 * flag.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class ChargeProduct {

    @SerializedName("recharge_gear")
    var rechargeGear: List<ChargeProductBean>? = null

    @SerializedName("activity_title")
    var activityTitle: String? = ""

    @SerializedName("had_show_retention")
    var hadShowRetention: Boolean? = null
}
