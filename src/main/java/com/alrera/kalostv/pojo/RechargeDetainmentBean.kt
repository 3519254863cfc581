/*
 * Carries a recharge retention offer as a Parcelable so it can travel in an Intent or Bundle;
 * every property has a default, so a no-argument instance reads as not retained, with zero rate
 * and "0" amounts.
 */
package com.alrera.kalostv.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RechargeDetainmentBean(
    // 是否被挽留
    val is_retention: Boolean = false,
    //挽留有效期
    var expire_time: Int = 0,
    // 赠送比例
    var retention_giving_rate: Double = 0.0,
    // 原充值项价格
    var price: String = "0",
    // 原充值项金币
    var coin: String = "0",
    // 货币符号
    var currency_code: String = "€",
    // 原充值项旧赠送
    var oldBonus: String = "0",
    // 原充值项新赠送
    var newBonus: String = "0",
    var requestType: Int = 0,
    var retention_good: List<RetentionGood>? = null
) : Parcelable
