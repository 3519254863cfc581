/*
 * Gson fills these two retention offers, regular and VIP; each stays null without its key.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class RetentionBean {
    @SerializedName("recharge_retention")
    var rechargeRetention: RechargeRetention? = null

    @SerializedName("vip_recharge_retention")
    var vipRechargeRetention: VipRechargeRetention? = null
}
