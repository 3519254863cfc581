/*
 * Gson model of a retention offer: whether it applies, its expire time and the offered
 * RetentionGood.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class VipRechargeRetention() {
    @SerializedName("is_retention")
    var isRetention = false

    @SerializedName("expire_time")
    var expireTime: Int? = 0

    @SerializedName("retention_good")
    var retentionGood: RetentionGood? = null
}
