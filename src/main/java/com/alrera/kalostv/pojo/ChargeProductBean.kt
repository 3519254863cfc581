/*
 * Models one recharge gear that Gson fills from the JSON keys named in its @SerializedName
 * annotations, plus client-side order fields and observable UI flags. Getters turn raw values into
 * display text: coin amounts with a separately coloured extra, a price shown only once
 * isGoogleInit is set, and the numeric part of real_price. getRetentionGood copies the purchase
 * fields into a RetentionGood.
 */
package com.alrera.kalostv.pojo

import android.text.Html
import androidx.databinding.ObservableBoolean
import app.util2.NumberFormatter
import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

/**
 * 充值金额分布
 */
class ChargeProductBean {
    @SerializedName("recharge_gear_id")
    var rechargeGearId = 0

    @SerializedName("good_subscript")
    var goodSubscript = 0

    @SerializedName("good_price")
    var goodPrice = 0f


    var isFirstCharge = false

    var isFirstRetention = false
    @SerializedName("good_us_price")
    var goodUsPrice: Int? = 0


    @SerializedName("good_id")
    var goodId: String = ""

    @SerializedName("good_coins")
    var goodCoin = 0

    @SerializedName("good_bonus")
    var goodBonus = 0

    /**
     * 挡位类型
     */
    @SerializedName("grade_type")
    var gradeType = 0


    var orderId: String? = null

    var orderUrl: String? = null //充值跳转链接


    var activityTitle: String? = "" //充值档位活动标题


    var orderNum: String? = null


    var yuedubi = 0

    var giving = 0

    @SerializedName("time")
    var time: Long = 0


    @SerializedName("sort")
    var sort = 0

    var real_price: String? = null

    var currency_code: String = ""

    @SerializedName("recharge_gear_template_id")
    var templateId = 0

    var is_discount_recharge = -1

    var isSelected: ObservableBoolean = ObservableBoolean() //是否被选中


    var isChecked: Boolean = false

    var isGoogleInit: ObservableBoolean = ObservableBoolean()


    @SerializedName("is_retention_gear")
    var isRetentionGear = 0

    @SerializedName("is_activity_gear")
    var isActivityGear = 0

    var limitTimeStart: Long = 0
    var playAnimation = true
    var present = 0
    @SerializedName("supply")
    var supply = 0


    val moneyStr: CharSequence
        get() {
            // With yuedubi = 100, giving = 0 yields 100阅读币, while giving = 20 yields 100 +20阅读币
            // with the +20 part coloured separately.
            if (giving == 0) {
                return Html.fromHtml("<font color=\"#1F1F24\">${yuedubi}阅读币</font>")
            } else {
                return Html.fromHtml("$yuedubi<font color=\"#fd7454\"> +$giving</font>阅读币")
            }
        }

    /**
     * The argument acts as a percentage of goodCoin, truncated toward zero and added to goodBonus:
     * 10 with goodCoin = 500 and goodBonus = 20 gives 50 + 20 = 70. An argument of 0 returns
     * goodBonus alone.
     */
    fun getRealBonus(goodId: Int): Int {
        if (goodId == 0) return goodBonus
        if (goodBonus == 0) {
            return (0.01 * goodId * this.goodCoin).toInt() //整数部分
        } else {
            return (0.01 * goodId * this.goodCoin).toInt() + this.goodBonus //整数部分
        }
    }

    /**
     * real_price 中的数字部分，取不到时返回 "NAN"
     */
    val priceNumber: String
        get() {
            try {
                // Takes the first run of digits plus the non-space characters after it, so US$4.99
                // gives 4.99. A null real_price or no match throws inside the try and yields NAN.
                // A lone digit such as $5 also yields NAN, since \S+ needs at least one more
                // character.
                val pa = Pattern.compile("\\d+\\S+")
                val ma = pa.matcher(real_price)
                ma.find()
                return ma.group()
            } catch (e: Exception) {
                return "NAN"
            }
        }

    val priceStr1: String
        get() {
            return if (isGoogleInit.get() == true) {
                NumberFormatter.formatTwoDecimals(goodPrice)
            } else {
                "~"
            }
        }


    fun getRetentionGood(): RetentionGood {
        val retentionGood = RetentionGood()
        retentionGood.rechargeGearTemplateId = this.templateId
        retentionGood.rechargeGearId = this.rechargeGearId
        retentionGood.goodPrice = this.goodPrice
        retentionGood.currency_code = this.currency_code
        retentionGood.isGoogleInit = this.isGoogleInit
        retentionGood.goodId = this.goodId
        retentionGood.goodCoins = this.goodCoin
        retentionGood.goodBonus = this.goodBonus
        retentionGood.isActivityGear = this.isActivityGear


        return retentionGood
    }

    /** PRODUCT_SUB for a subscription good (by its id), PRODUCT_COIN for coins. */
    fun chargeType(): Int =
        if (app.util2.DisplayTextUtils.isSubscribeLink(goodId)) PRODUCT_SUB else PRODUCT_COIN

    companion object {
        const val PRODUCT_COIN = 1
        const val PRODUCT_SUB = 2
    }
}
