/*
 * Holds one retention offer parsed by Gson and converts it into a ChargeProductBean for first or
 * repeat recharge, or into a SubscribeRechargeGearBean, replacing null values with 0 or empty
 * strings. getPriceStr and both charge beans depend on isGoogleInit, which JSON never sets.
 * Parcelling writes only a marker.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean

import com.google.gson.annotations.SerializedName

import java.util.Locale

class RetentionGood() : Parcelable {

    @SerializedName("is_on_hold")
    var holdGoodIds: List<String>? = null

    //商品id标记
    @SerializedName("good_id")
    var goodId: String? = null

    @SerializedName("good_price")
    var goodPrice: Float? = null

    //充值额
    @SerializedName("good_coins")
    var goodCoins: Int? = null

    //充值奖励
    @SerializedName("good_bonus")
    var goodBonus: Int? = null


    //每日奖励
    @SerializedName("daily_bonus")
    var dailyBonus: Int? = null

    //BO前的历史赠送金币
    @SerializedName("before_good_bonus")
    var beforeBonus: Int? = null

    //充值限制档位
    @SerializedName("recharge_gear_id")
    var rechargeGearId: Int? = null

    //充值挡位模板id
    @SerializedName("recharge_gear_template_id")
    var rechargeGearTemplateId: Int? = null


    //注册时间-小于时间
    @SerializedName("register_hour_lt")
    var registerHourIt: String? = null

    @SerializedName("is_show_paywall")
    var isShowPaywall: Int? = null

    var sort: Int? = null
    var level = 0

    //商品标签
    @SerializedName("good_subscript")
    var goodSubscript: Int? = null

    var isRecharge = 0

    var desc: String? = null

    // 库存
    var supply: Int? = null

    @SerializedName("is_show_countdown")
    var isShowCountdown: Int? = null
    /**
     * Prefix of getPriceStr's text and copied into both charge beans; empty unless JSON supplies
     * currency_code.
     */
    var currency_code: String = ""

    //折扣后的价格
    val sub_offer_price: Int? = 0

    @SerializedName("offer_id")
    var offerId: String? = ""

    /**
     * Set from sub_offer_price when the object is constructed, so both start at 0; each changes
     * only if its own key is present.
     */
    val renew_offer_price: Int? = sub_offer_price

    // 美元价格
    @SerializedName("good_us_price")
    var goodUsPrice: Int? = null

    @SerializedName("is_activity_gear")
    var isActivityGear = 0

    var offer_type = 0
    var offer_period = 0
    var third_good_us_price = 0
    var third_offer_us_price = 0
    var oldBonus = "0"
    var newBonus = "0"
    var expireSecond: Int? = 1800
    var givingRate = 10.0

    @Transient
    var isGoogleInit = ObservableBoolean()

    /**
     * Joins currency_code, a space and goodPrice to two decimals under Locale.US, e.g. "USD" with
     * 4.5f gives "USD 4.50". It returns "~" before isGoogleInit is true or on any exception.
     */
    fun getPriceStr(): String {
        try {
            return if (isGoogleInit.get()) {
                currency_code + String.format(Locale.US, " %.2f", goodPrice)
            } else {
                "~"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return "~"
        }
    }

    /**
     * Builds a ChargeProductBean marked isFirstRetention, turning null numbers into 0 and a null
     * goodId into "". It passes isGoogleInit as this object's ObservableBoolean instance.
     */
    fun getFirstRechargeRetentionBean() =
        ChargeProductBean().apply {
            isFirstRetention = true
            templateId = this@RetentionGood.rechargeGearTemplateId ?: 0
            goodPrice = this@RetentionGood.goodPrice ?: 0f
            rechargeGearId = this@RetentionGood.rechargeGearId ?: 0
            currency_code = this@RetentionGood.currency_code
            isGoogleInit = this@RetentionGood.isGoogleInit
            supply = this@RetentionGood.supply ?: 0
            goodId = this@RetentionGood.goodId ?: ""
            goodCoin = this@RetentionGood.goodCoins ?: 0
            goodBonus = this@RetentionGood.goodBonus ?: 0
            isActivityGear = this@RetentionGood.isActivityGear
        }

    /**
     * Same mapping as getFirstRechargeRetentionBean, but isFirstRetention is left at
     * ChargeProductBean's own value.
     */
    fun getRepeatRechargeRetentionBean() =
        ChargeProductBean().apply {
            templateId = this@RetentionGood.rechargeGearTemplateId ?: 0
            goodPrice = this@RetentionGood.goodPrice ?: 0f
            rechargeGearId = this@RetentionGood.rechargeGearId ?: 0
            currency_code = this@RetentionGood.currency_code
            isGoogleInit = this@RetentionGood.isGoogleInit
            supply = this@RetentionGood.supply ?: 0
            goodId = this@RetentionGood.goodId ?: ""
            goodCoin = this@RetentionGood.goodCoins ?: 0
            goodBonus = this@RetentionGood.goodBonus ?: 0
            isActivityGear = this@RetentionGood.isActivityGear
        }

    // 订阅使用放回
    fun getSubGearBean() =
        SubscribeRechargeGearBean(
            goodId,
            rechargeGearId,
            rechargeGearTemplateId,
            false,
            0,
            goodCoins,
            goodBonus,
            0,
            0,
            level,
            0,
            goodUsPrice,
            sub_offer_price,
            renew_offer_price,
            supply,
            0,
            "",
            goodPrice,
            offerId = offerId,
            offer_type = offer_type,
            offer_period = offer_period,
            third_good_us_price = third_good_us_price,
            third_offer_us_price = third_offer_us_price
        )

    /**
     * Adds percent of goodCoins to goodBonus, truncating toward zero and treating nulls as 0. For
     * example, goodBonus 100, goodCoins 499 and percent 10 give 100 + 49 = 149.
     */
    fun realBonus(percent: Int): Int {
        var res = 0
        if (percent == 0) {
            res += goodBonus ?: 0
        } else {
            res += (goodBonus ?: 0) + ((goodCoins ?: 0).toDouble() * percent * 0.01).toInt()
        }
        return res
    }

    /**
     * Writes the single int 1 and no fields, so createFromParcel must read exactly one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RetentionGood> {
        override fun createFromParcel(parcel: Parcel): RetentionGood {
            // Consumes the marker and returns a new instance with every field at its default.
            parcel.readInt()
            return RetentionGood()
        }

        override fun newArray(size: Int): Array<RetentionGood?> {
            return arrayOfNulls(size)
        }
    }
}
