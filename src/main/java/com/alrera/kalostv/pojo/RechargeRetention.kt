/*
 * Gson model of a retention check: whether to show an offer, which item to offer, how many seconds
 * it stays valid, and its giving ratio.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class RechargeRetention {
    @SerializedName("is_recharge")
    var isRecharge = 0

    // 标识挽留展示
    @SerializedName("is_retention")
    var isRetention = false

    // 挽留充值项
    @SerializedName("retention_good")
    var retentionGood: RetentionGood? = null

    // 挽留有效期
    @SerializedName("expire_second")
    var expireSecond: Int? = 1800

    /**
     * Nullable like expireSecond: an explicit JSON null replaces the 0.0 default, while an absent
     * field keeps it.
     */
    @SerializedName("retention_giving_rate")
    // 赠送比例
    var givingRatio: Double? = 0.0

    // 是否首次充值
    var isFirstRecharge = false
}
