/*
 * Reads the subscription offers of a BillingProductDetails and turns their Play Billing pricing
 * phases into prices. applySubscriptionPricing writes currency, sale price and original price into
 * a SubscribeRechargeGearBean, plus a billing period for two-phase offers. getPriceForOffer runs
 * the same offer search but returns a (currency, amount) pair instead. Both pick the offer whose
 * id equals the requested one, remember an offer without an id as the base plan, and fall back to
 * that base plan when nothing matches. Amounts come from getPriceAmount and periods from
 * parseBillingPeriod, and exceptions are caught and printed.
 */
package app.billing2

import android.util.Log
import analytics2.AppConfig
import billing.logging.BillingProductDetails
import com.android.billingclient.api.ProductDetails
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.utils.AppUtils

/**
 * 从订阅套餐中解析价格和周期信息，写入 cpb
 */
fun BillingProductDetails.applySubscriptionPricing(cpb: SubscribeRechargeGearBean) {
    try {
        // An empty offerId is treated like null, so a blank id and a missing id both select the
        // base plan.
        val targetOfferId = if (cpb.offerId.isNullOrEmpty()) null else cpb.offerId
        var hasMatchingOffer = false
        var basePlanOffer: ProductDetails.SubscriptionOfferDetails? = null

        Log.d("hmTAG", "************ start ************")
        // 遍历所有订阅套餐
        subscriptionOfferDetails?.forEach { offer ->
            val offerId = offer.offerId
            val pricing = offer.pricingPhases
            Log.d("hmTAG", "offerId ${offerId} 对应价格：")
            pricing.pricingPhaseList.forEachIndexed { i, price ->
                Log.d("hmTAG", "价格${i + 1}： ${price.getPriceAmount()}")
            }
            Log.d("hmTAG", "offerId ${offerId} 价格解析完成")

            // This check runs before the id filter, so the base plan is remembered even when
            // another offer is requested. If several offers lack an id, the last one wins.
            if (offerId.isNullOrEmpty()) {
                basePlanOffer = offer
            }

            if (offerId != targetOfferId) {
                return@forEach
            }

            hasMatchingOffer = true

            if (targetOfferId == null) {
                // offerId 为空，基础套餐
                val phase = pricing.pricingPhaseList.firstOrNull()
                cpb.currency_code = phase?.getCurrencyCode()
                cpb.goodPrice = phase?.getPriceAmount()
                cpb.isGoogleInit.set(true)
            } else {
                // offerId 不为空，指定的优惠套餐
                val phases = pricing.pricingPhaseList
                val allPrices = phases.map { it.getPriceAmount() }
                val currencyCode = phases.firstOrNull()?.getCurrencyCode()

                // 提取时长周期次数
                val billingCycleCount = phases.firstOrNull()?.billingCycleCount
                val billingPeriod = phases.firstOrNull()?.billingPeriod
                // The period comes from the first phase only. For example, billingPeriod P1W with
                // billingCycleCount 2 gives (2, "week").
                val periodResult = parseBillingPeriod(billingCycleCount, billingPeriod)

                // Only one- and two-phase offers are written. With any other count, cpb is left
                // unchanged and the fallback below is also skipped, because hasMatchingOffer is
                // already true.
                when (allPrices.size) {
                    1 -> {
                        // 一个价格：只设置售价
                        cpb.currency_code = currencyCode
                        cpb.goodPrice = allPrices[0]
                        cpb.isGoogleInit.set(true)
                    }

                    2 -> {
                        // 两个价格：原价（取最大值），售价（取最小值），周期（取重复次数时长）/周期次数
                        cpb.currency_code = currencyCode
                        // The result does not depend on phase order. Phases of 0.99 and 4.99 give
                        // goodPrice 0.99 and originPrice 4.99.
                        cpb.goodPrice = minOf(allPrices[0], allPrices[1])
                        cpb.originPrice = maxOf(allPrices[0], allPrices[1])
                        cpb.isGoogleInit.set(true)
                        cpb.periodCount = periodResult.first
                        cpb.periodUnit = periodResult.second
                        cpb.billingPeriod = billingPeriod
                        cpb.billingCycleCount = billingCycleCount
                    }
                }
            }
        }

        // 回退到基础套餐
        if (!hasMatchingOffer && basePlanOffer != null) {
            val pricing = basePlanOffer!!.pricingPhases
            // Clearing offerId marks that cpb now holds the base plan price, not the price of the
            // requested offer.
            cpb.offerId = null
            val phase = pricing.pricingPhaseList.firstOrNull()
            cpb.currency_code = phase?.getCurrencyCode()
            cpb.goodPrice = phase?.getPriceAmount()
            cpb.isGoogleInit.set(true)
        }

        //处理周卡金额
        if (cpb.level == 4) {
            // Only level 4 beans write this text, which joins cpb.priceStr and the localized week
            // string with a slash.
            AppConfig.userName = cpb.priceStr.toString() + "/" + AppUtils.getApp().getString(R.string.week)
        }

        Log.d("hmTAG", "************ end ************")
    } catch (e: Exception) {
        // A failure is only printed, and cpb keeps whatever fields were set before the exception.
        e.printStackTrace()
    }
}

/**
 * Returns (currency code, amount) for the requested offer, using the same matching as
 * applySubscriptionPricing, but stops at the first matching offer.
 */
fun BillingProductDetails.getPriceForOffer(targetOfferId: String?): Pair<String, Double> {
    try {
        val offerId = if (targetOfferId.isNullOrEmpty()) null else targetOfferId
        var hasMatchingOffer = false
        var basePlanOffer: ProductDetails.SubscriptionOfferDetails? = null

        Log.d("hmTAG", "************ start ************")
        // 遍历所有订阅套餐
        subscriptionOfferDetails?.forEach { offer ->
            val offerIdValue = offer.offerId
            val pricing = offer.pricingPhases
            Log.d("hmTAG", "offerId ${offerIdValue} 对应价格：")
            pricing.pricingPhaseList.forEachIndexed { i, price ->
                Log.d("hmTAG", "价格${i + 1}： ${price.getPriceAmount()}")
            }
            Log.d("hmTAG", "offerId ${offerIdValue} 价格解析完成")

            if (offerIdValue.isNullOrEmpty()) {
                basePlanOffer = offer
            }

            if (offerIdValue != offerId) {
                return@forEach
            }

            hasMatchingOffer = true

            if (offerId == null) {
                // offerId 为空，基础套餐
                val phase = pricing.pricingPhaseList.firstOrNull()
                // "USD" is used only when there is no phase at all. A phase with a null currency
                // code gives "~" from getCurrencyCode.
                val currencyCode = phase?.getCurrencyCode() ?: "USD"
                val priceAmount = phase?.getPriceAmount()?.toDouble() ?: 0.0
                // forEach is inline, so this return exits getPriceForOffer directly.
                return Pair(currencyCode, priceAmount)
            } else {
                // offerId 不为空，指定的优惠套餐
                val phases = pricing.pricingPhaseList
                val allPrices = phases.map { it.getPriceAmount() }
                val currencyCode = phases.firstOrNull()?.getCurrencyCode()

                // A matched offer with any other phase count falls out of the loop and ends at the
                // final ("USD", 0.0).
                when (allPrices.size) {
                    1 -> {
                        // 一个价格
                        return Pair(currencyCode ?: "USD", allPrices[0].toDouble())
                    }
                    2 -> {
                        // 两个价格（优惠价），取最小值
                        val salePrice = minOf(allPrices[0], allPrices[1])
                        return Pair(currencyCode ?: "USD", salePrice.toDouble())
                    }
                }
            }
        }

        // 回退到基础套餐
        if (!hasMatchingOffer) {
            // If there is no base plan either, the result is ("USD", 0.0).
            val phase = basePlanOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()
            val currencyCode = phase?.getCurrencyCode() ?: "USD"
            val priceAmount = phase?.getPriceAmount()?.toDouble() ?: 0.0
            return Pair(currencyCode, priceAmount)
        }

        Log.d("hmTAG", "************ end ************")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return Pair("USD", 0.0)
}

fun ProductDetails.PricingPhase?.getPriceAmount(): Float {
    // 价格以百万分之一为单位
    val priceAmountMicros = this?.priceAmountMicros ?: 0L
    // Converts micros to units. For example, 4990000 becomes 4.99, and a null phase gives 0.
    return priceAmountMicros.toFloat() / 1000000f * 100f / 100f
}

fun ProductDetails.PricingPhase.getCurrencyCode(): String {
    return this.priceCurrencyCode ?: "~"
}

/**
 * 解析 ISO 8601 格式的计费周期
 * @param count 周期次数
 * @param isoPeriod ISO 8601 格式的时长周期（如 P1D, P1W, P1M, P1Y）
 * @return Pair<Int?, String?> 返回计算后的数量和单位（如 Pair(2, "week")）
 */
fun parseBillingPeriod(count: Int?, isoPeriod: String?): Pair<Int?, String?> {
    // Both the count and the period are required; if either is missing, the result is (null,
    // null).
    if (isoPeriod == null || count == null) return Pair(null, null)
    return try {
        // 去掉前缀 P 后提取时长周期中的数字和单位
        val regex = Regex("(\\d+)([DWMY])").find(isoPeriod.uppercase().removePrefix("P"))
        val tLong = regex?.groupValues?.get(1) ?: return Pair(null, null)
        val unit = regex.groupValues[2]
        // The length of one period is multiplied by the cycle count. For example, P1M with count 3
        // gives (3, "month").
        val tIng = tLong.toInt() * count
        // 映射单位到英文
        val unitText = when (unit) {
            "D" -> "day"
            "W" -> "week"
            "M" -> "month"
            "Y" -> "year"
            else -> "unknown"
        }

        Pair(tIng, unitText)
    } catch (e: Exception) {
        // Reached when toInt throws, for example on a digit string beyond the Int range.
        Pair(null, null)
    }
}
