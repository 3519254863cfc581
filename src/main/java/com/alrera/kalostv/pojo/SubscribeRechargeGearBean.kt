/*
 * Holds one subscription or recharge tier and turns its fields into display strings, styled spans,
 * colors and discount figures. Server fields such as level, is_sub, deadline_date and the cent
 * amounts are read as they arrive, while goodPrice, originPrice and currency_code are mutable and
 * read only once isGoogleInit is true. Until then the text getters return "~", a padded "~" or an
 * empty string. Many methods take a type argument: 0 selects goodPrice and originPrice, and other
 * values select the third_* amounts, which are integer cents shown with a "USD" prefix. Styled
 * results are SpannableStringBuilder instances whose spans come from getTypefaceSpan,
 * AbsoluteSizeSpan, StrikethroughSpan and ForegroundColorSpan.
 */
package com.alrera.kalostv.pojo

import com.alrera.kalostv.pojo.MultiItemEntity
import app.web.layout.ActivityUtils
import analytics2.AppConfig
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TypefaceSpan
import androidx.databinding.ObservableBoolean
import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.R
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.widget.CustomTypefaceSpan
import app.font.FontLoader
import kotlinx.parcelize.Parcelize
import app.util2.DateUtils2
import app.util2.DimenUtils
import app.util2.NumberFormatter
import java.math.BigDecimal
import java.math.RoundingMode

@Parcelize
data class SubscribeRechargeGearBean(
    @get:JvmName("good_id")
    val good_id: String? = "",
    val recharge_gear_id: Int? = 0,
    val recharge_gear_template_id: Int? = 0,
    var is_sub: Boolean = false,
    val deadline_date: Long? = 0,
    val coin: Int? = 0,
    val bonus: Int? = 0,
    val gift: Int? = 0,
    val daily_bonus: Int? = 0,
    val level: Int? = 0,
    val total: Int? = 0,
    val good_us_price: Int? = 0,
    val sub_offer_price: Int? = 0,
    val renew_offer_price: Int? = 0,
    val supply: Int? = 0,
    val good_subscript: Int? = 0,
    val desc: String? = "",
    var goodPrice: Float? = 0f,
    var originPrice: Float? = 0f,
    var currency_code: String? = "€",
    var isGoogleInit: ObservableBoolean = ObservableBoolean(false),
    var orderId: String? = null,
    @SerializedName("offer_id")
    var offerId: String? = null,
    //订阅周期
    var periodCount: Int? = 0,
    var periodUnit: String? = null,
    var billingPeriod: String? = null,
    var billingCycleCount:Int? = null,
    override var itemType: Int = 1,
    var isSelected: ObservableBoolean = ObservableBoolean(false),

    var orderNum: String? = null,
    var orderUrl: String? = null,
    var playAnimation: Boolean = true,
    var offer_type: Int = 0,
    var offer_period: Int = 0,
    //第三方支付美元
    var third_good_us_price: Int = 0,
    var third_offer_us_price: Int = 0,
    var todayShow: Boolean = false
) : Parcelable, MultiItemEntity {

    /**
     * True only when level is 4 and offerId is neither null nor empty. Any other level, or a
     * missing offerId, gives false.
     */
    fun isWeekOff():Boolean{
        return if(level != null && level == 4){
            if (offerId.isNullOrEmpty()){
                false
            }else{
                true
            }
        }else{
            false
        }
    }

    /**
     * With rate 0 the stored bonus is returned unchanged, and may be null. Otherwise rate is taken
     * as a percentage of coin, truncated and added to the bonus, with null counted as 0. For
     * example, rate 10, coin 500 and bonus 20 give 20 + 50 = 70.
     */
    fun getRealBonus(rate:Int):Int?{
        return if (rate == 0){
            bonus
        }else{
            (bonus ?: 0)+(rate*0.01*(coin ?: 0)).toInt()
        }
    }

    /**
     * Same percentage rule as getRealBonus, but the share of coin is added to total instead. Rate
     * 0 returns total as is, null included.
     */
    fun getRealTotal(rate:Int):Int?{
        return if (rate ==0){
            total
        }else{
            (total ?: 0)+(rate*0.01*(coin ?: 0)).toInt()
        }
    }

    /** 计算折扣 */
    fun discountRatio2():Int{
       // Integer percentage off good_us_price. offer_type 1 compares against sub_offer_price, and
       // every other offer_type compares against renew_offer_price. Integer division truncates:
       // 999 and 499 give 500 * 100 / 999 = 50.
       return if (offer_type == 1){
            ((good_us_price ?: 0)-(sub_offer_price?:0)) * 100 / (good_us_price?:1)
        }else{
            ((good_us_price ?: 0)-(renew_offer_price?:0)) * 100 / (good_us_price?:1)
        }
    }

    /**
     * Type 0 is true only when offer_type is non-zero, sub_offer_price is non-zero and
     * sub_offer_price differs from good_us_price. Any other type is true only when offer_type is
     * non-zero and the two third_* amounts differ.
     */
    fun showFirstWeekTips(type: Int):Boolean{
        if(type == 0){
            if(offer_type != 0){
                if(good_us_price != sub_offer_price && sub_offer_price != 0){
                    return true
                }
            }
            return false
        }else{
            if(offer_type == 0){
                return false
            }else{
                if(third_offer_us_price == third_good_us_price){
                    return false
                }
            }
        }
        return true
    }


    /**
     * Returns the percentage off as a plain number string, or null when there is nothing to show.
     * Type 0 needs isGoogleInit and a non-zero originPrice: 9.99 and 4.99 give (5.0 * 100 / 9.99)
     * = 50.05, truncated to "50". Other types need offer_type non-zero and differing third_*
     * amounts, and use the same formula on the cent values: 999 and 499 give "50".
     */
    fun discountSupply(type: Int): String? {
        if(type == 0){
            val origin = originPrice
            val price = goodPrice
            return if (isGoogleInit.get() && origin != null && price != null){
                if(origin.toFloat() != 0f){
                   // The explicit return leaves the whole function here, bypassing the outer
                   // return-if expression.
                   return (((origin-price) * 100 / origin).toInt()).toString()
                }else{
                    null
                }
            }else{
                null
            }
        }else{
            return if(offer_type == 0){
                null
            }else{
                if (third_good_us_price == third_offer_us_price){
                    null
                }else{
                    // Multiplies by 100.0 so the division is done in Double before truncating.
                    // Integer division would lose the fraction before the toInt.
                    return (((third_good_us_price-third_offer_us_price) * 100.0/third_good_us_price).toInt()).toString()
                }
            }

        }
    }


   /**
    * The TypefaceSpan(Typeface) constructor exists only from API 28. Older devices load the font
    * through FontLoader and wrap it in CustomTypefaceSpan instead.
    */
   private fun getTypefaceSpan(fontResId: Int): android.text.style.MetricAffectingSpan {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return TypefaceSpan(AppUtils.getApp().resources.getFont(fontResId))
        } else {
            val typeface = FontLoader.loadTypeface(fontResId, AppUtils.getApp())
            // Derives a NORMAL-style Typeface from the loaded font before it is wrapped in the
            // span.
            val targetTypeface = Typeface.create(typeface, Typeface.NORMAL)
            return CustomTypefaceSpan(targetTypeface)
        }
    }

    /**
     * Empty when deadline_date is null or 0. Otherwise deadline_date is multiplied by 1000 before
     * DateUtils2.formatDate, and is_sub chooses between R.string.expires and R.string.expired_on.
     */
    fun expireTime(context: Context): String {
        if (deadline_date != null && deadline_date != 0L) {
            return if (is_sub) {
                context.getString(
                    R.string.expires,
                    DateUtils2.formatDate((deadline_date ?: 0) * 1000)
                )
            } else {
                context.getString(
                    R.string.expired_on,
                    DateUtils2.formatDate((deadline_date ?: 0) * 1000)
                )
            }
        } else {
            return ""
        }
    }

    /**
     * Returns a packed ARGB int chosen from the four combinations of level 4 versus any other
     * level and is_sub. priceColor returns the same values when the light theme is off.
     */
    fun minePriceColor(): Int {
        return if (level != null && level == 4) {
            if (is_sub) {
                -8302569
            } else {
                -3102
            }
        } else if (is_sub) {
            -7142634
        } else {
            -8481
        }
    }

    /**
     * Four cases. Not subscribed with deadline 0 gives the benefits text, and subscribed with
     * deadline 0 gives empty text. Any other deadline, null included, formats expiration_date into
     * R.string.expired or R.string.expires. A null deadline therefore produces those strings with
     * an empty date.
     */
    fun mineDescribe(): SpannableStringBuilder {
        return if (!is_sub) {
            if (deadline_date != null && deadline_date == 0L) {
                SpannableStringBuilder(ActivityUtils.getAppContext().getString(R.string.enjoy_exclusive_benefits))
            } else {
                SpannableStringBuilder(
                    ActivityUtils.getAppContext().getString(
                        R.string.expired,
                        expiration_date
                    )
                )
            }
        } else {
            if (deadline_date != null && deadline_date == 0L) {
                SpannableStringBuilder("")
            } else {
                SpannableStringBuilder(
                    ActivityUtils.getAppContext().getString(
                        R.string.expires,
                        expiration_date
                    )
                )
            }
        }
    }

    fun priceColor(): Int {

         // Under the light theme a subscribed tier returns -1 for both level groups, and only
         // unsubscribed tiers keep the level-specific color. Otherwise the result matches
         // minePriceColor.
         return if (level != null && level == 4) {
            if (AppConfig.isLightTheme) {
                if (is_sub) -1 else -8302569
            } else {
                if (is_sub) {
                    -8302569
                } else {
                    -3102
                }
            }
        } else {
             if (AppConfig.isLightTheme){
                 if (is_sub) -1 else -7142634
             }else{
                 if (is_sub) {
                     -7142634
                 } else {
                     -8481
                 }
             }


        }
    }

    fun profileBgStartColor(): Int {
        return if (is_sub) {
            // The Long literal is narrowed with toInt() to fit the Int return type. Unsubscribed
            // tiers, and subscribed tiers at level 4, return 255.
            if (level == null || level != 4) 4285417293
                .toInt() else 255
        } else {
            255
        }
    }

    fun vipButtonText(): SpannableStringBuilder {
        // Priced text appears only once prices are ready and the tier is not subscribed. A
        // subscribed tier shows its expiry date instead, and any other state shows "~".
        return if (isGoogleInit.get() && !is_sub) {
            val price = goodPrice
            if (price != null) {
                val priceStr = NumberFormatter.formatTwoDecimals(price)
                // With an offer, the text is the struck-through original price followed by the
                // current price, for example "€9.99 €4.99". Without one, it is the price plus a
                // per-month or per-week unit.
                if (!offerId.isNullOrEmpty()) {
                    val originPrice = NumberFormatter.formatTwoDecimals(originPrice ?: 0f)
                    val originStr = "$currency_code$originPrice"
                    val priceText = "$currency_code$priceStr"
                    val actionText = "$originStr $priceText"
                    val spanText = SpannableStringBuilder(actionText)
                    // Locates the current price segment so it can be set in bold at a pixel size
                    // derived from 13 dp.
                    val start = actionText.indexOf(priceText)
                    if (-1 != start) {
                        spanText.setSpan(
                            getTypefaceSpan(R.font.montserrat_bold),
                            start,
                            priceText.length + start,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanText.setSpan(
                            AbsoluteSizeSpan(DimenUtils.dipToPx(13f)),
                            start,
                            priceText.length + start,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The original price is struck through, shrunk to a size derived from 11 dp
                    // and recolored. Its spans cover only its own segment.
                    val start2 = actionText.indexOf(originStr)
                    if (-1 != start2) {
                        spanText.setSpan(
                            StrikethroughSpan(),
                            start2,
                            originStr.length + start2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanText.setSpan(
                            AbsoluteSizeSpan(DimenUtils.dipToPx(11f)),
                            start2,
                            originStr.length + start2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#B7A47F")),
                            start2,
                            originStr.length + start2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spanText
                } else {
                    SpannableStringBuilder(
                        currency_code + " " + priceStr + "/" + if (level == null || level != 4) {
                            ActivityUtils.getAppContext().getString(R.string.month)
                        } else {
                            ActivityUtils.getAppContext().getString(R.string.week)
                        }
                    )
                }

            } else {
                SpannableStringBuilder("~")
            }
        } else {
            if (is_sub) {
                val text = ActivityUtils.getAppContext()
                    .getString(R.string.expires, expiration_date)
                // Bolds only the date inside the formatted expires string. If the date text is
                // empty, the span has zero length at the found index.
                val start = text.indexOf(expiration_date)
                val spanText = SpannableStringBuilder(text)
                spanText.setSpan(
                    getTypefaceSpan(R.font.montserrat_semibold),
                    start,
                    expiration_date.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText
            } else {
                SpannableStringBuilder("~")
            }
        }
    }

    fun vipBubbleText(): SpannableStringBuilder {
        return if (!is_sub) {
            // Only unsubscribed tiers get text. With deadline 0 it shows the per-day price once
            // prices are ready, and any other deadline shows the expired message. Subscribed tiers
            // get an empty builder.
            if (deadline_date != null && deadline_date == 0L) {
                if (isGoogleInit.get()) {
                    vipDailyText()
                } else {
                    SpannableStringBuilder("~")
                }
            } else {
                SpannableStringBuilder(
                    ActivityUtils.getAppContext()
                        .getString(R.string.expired, expiration_date).toString()
                )
            }
        } else {
            SpannableStringBuilder("")
        }
    }

    /**
     * Splits goodPrice into a per-day amount by level: 4 divides by 7, 5 by 30, and every other
     * level by 365. For example, 29.99 / 30 = 0.9997 before formatting. Only the formatted amount
     * is bolded inside R.string.daily_vip_price.
     */
    fun vipDailyText(): SpannableStringBuilder {
        return if (isGoogleInit.get() && goodPrice != null) {
            val value = (goodPrice!! / if (level == null || level != 4) {
                if (level != null && level == 5)
                    30f
                else
                    365f

            } else {
                7f
            })
            val daily = NumberFormatter.formatTwoDecimals(value)

            val text =
                ActivityUtils.getAppContext()
                    .getString(R.string.daily_vip_price,currency_code, daily)
            val spanText = SpannableStringBuilder(text)
            val start = text.indexOf(daily)
            spanText.setSpan(
                getTypefaceSpan(R.font.montserrat_bold),
                start,
                daily.length + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanText
        } else {
            SpannableStringBuilder("~")
        }
    }

    /**
     * Uses a different divisor table from vipDailyText: levels 1 and 4 divide by 7, levels 2 and 5
     * by 30, and the rest by 365. perDay chooses between passing currency and amount separately or
     * joined into one string.
     */
    fun vipDailyText1(context: Context,perDay: Boolean): String {
        return if (isGoogleInit.get() && goodPrice != null) {
            val value = (goodPrice!! / if (level == null || level != 4) {
                if (level != null && level == 1) {
                    7f
                } else if (level != null && level == 5) {
                    30f
                } else if (level != null && level == 2) {
                    30f
                } else
                    365f
            } else {
                7f
            })
            val daily = NumberFormatter.formatTwoDecimals(value)
            if (perDay) {
                context.getString(R.string.daily_vip_price_per, currency_code, daily)
            } else {
                context.getString(R.string.amount_per_day, "$currency_code$daily")
            }
        } else {
            "~"
        }
    }

    /**
     * Type 0 builds from the mutable price fields and offerId, and otherwise from the third_*
     * cents. Both paths end with a per-level suffix from subTitle, and both show the voucher
     * expiry text when subscribed.
     */
    fun vipDialogText1(type: Int = 0,context: Context): SpannableStringBuilder {
        if(type == 0){
            return if (isGoogleInit.get() && !is_sub) {
                val price = goodPrice
                if (price != null) {
                    val priceStr = NumberFormatter.formatTwoDecimals(price)
                    val originPrice = NumberFormatter.formatTwoDecimals(originPrice ?: 0f)
                    // The original price is included only when an offer exists. An empty originStr
                    // keeps the later search offsets and the strike check working without a
                    // special case.
                    val originStr = if(!offerId.isNullOrEmpty()){
                        "$currency_code$originPrice"
                    }else{
                        ""
                    }
                    val actionText = if(!offerId.isNullOrEmpty()){
                        "$originStr $currency_code$priceStr" + "/" + subTitle(context)
                    }else{
                        "$currency_code$priceStr" + "/" + subTitle(context)
                    }
                    val spanText = SpannableStringBuilder(actionText)
                    // Searching from originStr.length skips the struck-through prefix, so digits
                    // that also occur inside the original price are not matched. With "€14.99
                    // €4.99", a search from 0 would hit the "4.99" inside "14.99".
                    val start = actionText.indexOf(priceStr, originStr.length)
                    if (-1 != start) {
                        spanText.setSpan(
                            getTypefaceSpan(R.font.montserrat_bold),
                            start,
                            priceStr.length + start,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The bold span covers only the digits, so the currency symbol stays in
                        // the default style.
                        spanText.setSpan(
                            AbsoluteSizeSpan(DimenUtils.dipToPx(18f)),
                            start,
                            priceStr.length + start,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    val start2 = actionText.indexOf(originStr)
                    // indexOf("") returns 0, so the isNotEmpty check is what stops a zero-length
                    // strike when there is no offer.
                    if (-1 != start2&& originStr.isNotEmpty()) {
                        spanText.setSpan(
                            StrikethroughSpan(),
                            start2,
                            originStr.length + start2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spanText
                } else {
                    SpannableStringBuilder("~")
                }
            } else {
                if (is_sub) {
                    val contentStr = context.getString(R.string.voucher_expiration_at) + expiration_date
                    val spanText = SpannableStringBuilder(contentStr)
                    spanText
                } else {
                    SpannableStringBuilder("~")
                }
            }
        }else{
            return if (is_sub) {
                val contentStr = context.getString(R.string.voucher_expiration_at) + expiration_date
                val spanText = SpannableStringBuilder(contentStr)
                spanText
            } else {
                // Cents are divided by 100f, so 499 becomes 4.99 before formatting with
                // NumberFormatter.
                val priceStr = NumberFormatter.formatTwoDecimals(third_offer_us_price/100f)
                val price = NumberFormatter.formatTwoDecimals(third_good_us_price/100f)
                // The crossed-out USD price appears only when offer_type is non-zero and the offer
                // amount actually differs from the full amount.
                val originStr = if(offer_type != 0 && third_offer_us_price!=third_good_us_price){
                    "USD$price"
                }else{
                    ""
                }
                val actionText = if(originStr.isNotEmpty()){
                    "$originStr USD${priceStr}" + "/" + subTitle(context)
                }else{
                    "USD${priceStr}" + "/" + subTitle(context)
                }
                val spanText = SpannableStringBuilder(actionText)
                val start = actionText.indexOf(priceStr, originStr.length)
                if (-1 != start) {
                    spanText.setSpan(
                        getTypefaceSpan(R.font.montserrat_bold),
                        start,
                        priceStr.length + start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanText.setSpan(
                        AbsoluteSizeSpan(DimenUtils.dipToPx(18f)),
                        start,
                        priceStr.length + start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val start2 = actionText.indexOf(originStr)
                if (-1 != start2&& originStr.isNotEmpty()) {
                    spanText.setSpan(
                        StrikethroughSpan(),
                        start2,
                        originStr.length + start2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spanText
            }
        }

    }

    /**
     * Maps level to a title string: 4, 5, 1, 2 and 7 each have their own resource, and any other
     * level or null gives an empty string.
     */
    fun subTitle(context: Context):String{
        return if (level != null && level == 4) {
            context.getString(R.string.weekly_vip)
        }else if(level != null && level == 5){
            context.getString(R.string.month_vip)
        }else if(level != null && level == 1){
            context.getString(R.string.weekly_coins_packages)
        }else if(level != null && level == 2){
            context.getString(R.string.monthly_coins_packages)
        }else if(level != null && level == 7){
            context.getString(R.string.yearly_coins_packages)
        }else{
            ""
        }
    }

    /**
     * Uses the vipLevel argument, not this tier's level. Null, zero or negative gives "", 4 and 5
     * have their own strings, and every other positive value takes the yearly string.
     */
    fun subscribedVipTips(context: Context, vipLevel: Int?): String {
        if (vipLevel == null) {
            return ""
        }
        return if (vipLevel > 0) {
            if (vipLevel == 4) {
                context.getString(R.string.weekly_vip_subscribed)
            } else if (vipLevel == 5) {
                context.getString(R.string.monthly_vip_subscribed)
            } else {
                context.getString(R.string.yearly_vip_subscribed)
            }
        } else {
            ""
        }
    }

    /**
     * The size argument goes through DimenUtils.dipToPx, so it is treated as dp. The unit text
     * depends only on whether level is 4, as in vipButtonText.
     */
    fun vipDialogText(spWithContent: Int): SpannableStringBuilder {
        return if (isGoogleInit.get() && !is_sub) {
            val price = goodPrice
            if (price != null) {
                val priceStr = NumberFormatter.formatTwoDecimals(price)
                val actionText =
                    "$currency_code$priceStr/" + if (level == null || level != 4) {
                        ActivityUtils.getAppContext().getString(R.string.month)
                    } else {
                        ActivityUtils.getAppContext().getString(R.string.week)
                    }
                val spanText = SpannableStringBuilder(actionText)
                val start = actionText.indexOf(priceStr)
                spanText.setSpan(
                    getTypefaceSpan(R.font.montserrat_bold),
                    start,
                    priceStr.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    AbsoluteSizeSpan(DimenUtils.dipToPx(spWithContent.toFloat())),
                    start,
                    priceStr.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText
            } else {
                SpannableStringBuilder("~")
            }
        } else {
            if (is_sub) {
                SpannableStringBuilder(
                    ActivityUtils.getAppContext().getString(R.string.voucher_expiration_at) +
                        expiration_date
                )
            } else {
                SpannableStringBuilder("~")
            }
        }
    }

    /**
     * The benefits text comes from the passed context, while the expired branch reads from the
     * application context.
     */
    fun vipMineText(context: Context): SpannableStringBuilder {
        return if (deadline_date != null && deadline_date == 0L) {
            SpannableStringBuilder(context.getString(R.string.enjoy_exclusive_benefits))
        } else {
            SpannableStringBuilder(
                ActivityUtils.getAppContext()
                    .getString(R.string.expired, expiration_date)
            )
        }
    }

    /**
     * Empty only for a deadline of exactly 0. A null deadline still yields the expires string,
     * with an empty date.
     */
    fun vipExpiredText(): SpannableStringBuilder {
        return if (deadline_date != null && deadline_date == 0L) {
            SpannableStringBuilder("")
        } else {
            SpannableStringBuilder(
                ActivityUtils.getAppContext()
                    .getString(R.string.expires, expiration_date)
            )
        }
    }

    fun originText(): SpannableStringBuilder {
        val originPrice = originPrice
        // A null originPrice passes the non-zero check because null != 0f, and is then formatted
        // as 0f. The whole text is struck through.
        return if (isGoogleInit.get() && originPrice != 0f && goodPrice != null) {
            val priceStr =
                    NumberFormatter.formatTwoDecimals(originPrice ?: 0f)
            val priceText = "$currency_code$priceStr"
            val spanText = SpannableStringBuilder(priceText)
            spanText.setSpan(
                StrikethroughSpan(),
                0,
                priceText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanText
        } else {
            SpannableStringBuilder("")
        }
    }

    /**
     * Type 0 behaves exactly like originText. Other types show the full third-party amount struck
     * through when offer_type is non-zero, and otherwise fall back to the type-0 store price.
     */
    fun originTextWithThird(type: Int): SpannableStringBuilder {
        if(type == 0){
            val originPrice = originPrice
            return if (isGoogleInit.get() && originPrice != 0f && goodPrice != null) {
                val priceStr =
                    NumberFormatter.formatTwoDecimals(originPrice ?: 0f)
                val priceText = "$currency_code$priceStr"
                val spanText = SpannableStringBuilder(priceText)
                spanText.setSpan(
                    StrikethroughSpan(),
                    0,
                    priceText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText
            } else {
                SpannableStringBuilder("")
            }
        }else{
            return if(offer_type != 0){
                // Uses Double toString rather than NumberFormatter, so 999 renders as "USD9.99"
                // but 1000 renders as "USD10.0".
                val priceText = "USD${third_good_us_price/100.0}"
                val spanText = SpannableStringBuilder(priceText)
                spanText.setSpan(
                    StrikethroughSpan(),
                    0,
                    priceText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText
            }else{
                val originPrice = originPrice
                return if (isGoogleInit.get() && originPrice != 0f && goodPrice != null) {
                    val priceStr =
                        NumberFormatter.formatTwoDecimals(originPrice ?: 0f)
                    val priceText = "$currency_code$priceStr"
                    val spanText = SpannableStringBuilder(priceText)
                    spanText.setSpan(
                        StrikethroughSpan(),
                        0,
                        priceText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanText
                } else {
                    SpannableStringBuilder("")
                }
            }

        }

    }

    /**
     * Empty for subscribed tiers. The format string receives the current price, a period count
     * that is blank when it is 1, and the original price, taken from either the store strings or
     * the third_* cents depending on type.
     */
    fun vipBigPriceStr(context: Context,type: Int = 0): String {
        if (is_sub) return ""
        if(type == 0){
            return if (isGoogleInit.get() && originPrice != 0f) {
                String.format(
                    context.getString(R.string._16_99_pour),
                    priceStr,
                    if (periodCount == 1) "" else periodCount.toString(), originPriceStr
                )
            } else {
                ""
            }
        }else{
            return if (offer_type != 0) {
                String.format(
                    context.getString(R.string._16_99_pour),
                    "USD${third_offer_us_price/100.0}",
                    if (offer_period == 1) "" else offer_period.toString(), "USD${third_good_us_price/100.0}"
                )
            } else {
                ""
            }

        }

    }

    /**
     * Level 7 shows the plain expiry text, and every other level shows the offer price sentence
     * from vipBigPriceStr.
     */
    fun vipRuleStr(context: Context,type: Int = 0): String {
        return if (level != null && level == 7) {
            vipExpiredText().toString()
        } else {
            vipBigPriceStr(context,type)
        }
    }

    /**
     * Recomputed on every read. A subscribed tier shows a label plus the date, with only the date
     * in semibold, and other tiers show the price per week in bold at a size derived from 15 dp.
     */
    val vipText: SpannableStringBuilder
        get() = if (is_sub) {
            val expirationDate = ActivityUtils.getAppContext().getString(R.string.expiration_date1) +
                expiration_date
            val spanText = SpannableStringBuilder(expirationDate)
            val start = expirationDate.indexOf(expiration_date)
            spanText.setSpan(
                getTypefaceSpan(R.font.montserrat_semibold),
                start,
                expiration_date.length + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanText
        } else {
            if (isGoogleInit.get() && goodPrice != null) {
                val priceStr = NumberFormatter.formatTwoDecimals(goodPrice)
                val actionText =
                    currency_code + " " + priceStr + "/" + ActivityUtils.getAppContext()
                        .getString(R.string.week)
                val spanText = SpannableStringBuilder(actionText)
                val start = actionText.indexOf(priceStr)
                spanText.setSpan(
                    getTypefaceSpan(R.font.montserrat_bold),
                    start,
                    priceStr.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    AbsoluteSizeSpan(DimenUtils.dipToPx(15f)),
                    start,
                    priceStr.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText
            } else {
                SpannableStringBuilder("~")
            }
        }

    /**
     * deadline_date is multiplied by 1000 before DateUtils2.formatDate. A deadline of 0 is still
     * formatted, and only null gives "".
     */
    val expiration_date: String
        get() = if (deadline_date != null) {
            DateUtils2.formatDate(deadline_date!! * 1000)
        } else {
            ""
        }

    /**
     * Every getter in this group returns a fixed placeholder until isGoogleInit is true. This
     * getter also prefixes a space and omits the currency.
     */
    val goodPriceStr: String
        get() = if (isGoogleInit.get()) {
            " " + NumberFormatter.formatTwoDecimals(goodPrice)
        } else "    ~   "

    val goodPriceStr1: String
        get() = if (isGoogleInit.get()) {
            NumberFormatter.formatTwoDecimals(goodPrice)
        } else "    ~   "

    /**
     * Unlike goodPriceStr, this prepends currency_code, and it is the form that vipBigPriceStr
     * feeds into its format string.
     */
    val originPriceStr: String
        get() = if (isGoogleInit.get()) {
            "$currency_code${NumberFormatter.formatTwoDecimals(originPrice)}"

        } else "    ~   "

    val priceStr: String
        get() = if (isGoogleInit.get()) {
            "$currency_code${NumberFormatter.formatTwoDecimals(goodPrice)}"
        } else "    ~   "

    /**
     * Uses NumberFormatter.formatCompact rather than the two-decimal form, and returns an empty
     * string, not the padded placeholder, before prices are ready.
     */
    val goodPriceShortStr: String
        get() = if (isGoogleInit.get()) {
            NumberFormatter.formatCompact(goodPrice)
        } else ""

    val goodOriginPriceShortStr: String
        get() = if (isGoogleInit.get()) {
            NumberFormatter.formatCompact(originPrice)
        } else ""

    val monthExplainPriceStr: String
        get() = if (isGoogleInit.get()) {
            val goodPrice = goodPrice
            if (goodPrice != null) {
                val monthPrice = goodPrice
                // Going through the Float's decimal text keeps binary float noise out of the
                // BigDecimal. Dividing by 4 to 2 places with RoundingMode.DOWN turns 9.99 into
                // 2.4975, which becomes 2.49, shown as "€ 2.49".
                val bigPriceDecimal = BigDecimal(monthPrice.toString())
                val bigWeekDecimal = BigDecimal("4")
                val weekPriceDecimal =
                    bigPriceDecimal.divide(bigWeekDecimal, 2, RoundingMode.DOWN)
                "$currency_code $weekPriceDecimal"
            } else ""
        } else ""

    /**
     *charge计算折扣
     */
    val discountRatio: String?
        get() {
            val origin = originPrice
            val price = goodPrice
            // Needs both prices, prices ready and a non-zero origin. Origin 10 and price 7 give (3
            // * 100 / 10) = 30, shown as "30%" followed by the off string.
            return if (origin != null && price != null && isGoogleInit.get() && origin != 0f) {
                (((origin - price) * 100 / origin).toInt()).toString() + "%" + ActivityUtils.getAppContext()
                    .getString(R.string.off)
            } else {
                null
            }
        }

    fun discountRatioMine(context: Context): String {
        // Falls back to the R.string.go text whenever discountRatio is null.
        return discountRatio ?: context.getString(R.string.go)
    }


    fun thirdPrice(): String {
        // Returns the offer amount when offer_type is non-zero and the full amount otherwise,
        // converted with Double toString: 499 gives "4.99" and 500 gives "5.0".
        return if(offer_type == 0) (third_good_us_price/100.0).toString() else (third_offer_us_price/100.0).toString()
    }

    fun getGood_id(): String? = good_id

    companion object {
        /**
         * Sets only good_id and offerId. Every other field keeps its constructor default,
         * including isGoogleInit false, so price texts stay as placeholders until the caller fills
         * them.
         */
        @JvmStatic
        fun newInstance(
            goodId: String,
            offerId: String?
        ): SubscribeRechargeGearBean {
            return SubscribeRechargeGearBean(
                goodId,
                offerId = offerId
            )
        }
    }
}
