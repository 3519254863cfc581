/*
 * Holds one daily VIP purchase option whose template, gear and good ids come from Gson, with
 * currency, price and order fields set directly. vipBtText builds a styled per-day price label,
 * and subscribeGearBean copies the ids and price into a SubscribeRechargeGearBean. Parceling
 * carries only a marker int, so an unparceled instance has default field values.
 */
package com.alrera.kalostv.pojo

import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import app.util2.DimenUtils
import app.web.layout.ActivityUtils
import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.R
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.widget.CustomTypefaceSpan
import app.font.FontLoader

class VipDayBean() : Parcelable{


    @SerializedName("recharge_gear_template_id")

    var templateId = 0

    @SerializedName("recharge_gear_id")

    var rechargeGearId = 0

    @SerializedName("good_id")

    var goodId = ""

     var currencyCode = ""

    var goodPrice = 0.0f

    var orderId = ""

    var popupId: Int? = 0

    var isGoogleInit = false


    /**
     * Picks the span by API level: from Android P a Typeface loaded through Resources.getFont goes
     * into the platform TypefaceSpan, while earlier versions load the font through FontLoader and
     * wrap it in CustomTypefaceSpan.
     */
    private fun getTypefaceSpan(fontId: Int): android.text.style.MetricAffectingSpan {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val typeface  = AppUtils.getApp().resources.getFont(fontId)
            TypefaceSpan(typeface)
        } else {
            CustomTypefaceSpan(Typeface.create(FontLoader.loadFont(fontId, AppUtils.getApp()), Typeface.NORMAL))
        }
    }

    fun vipBtText():SpannableStringBuilder {
        if (isGoogleInit) {
            val price = String.format("%.2f", goodPrice)
            // With currencyCode "USD", goodPrice 1.5 and a day string "day", this gives
            // "USD1.50/day"; String.format uses the default locale, so the decimal separator can
            // differ.
            val priceStr = "${currencyCode}${price}/${ActivityUtils.getAppContext().getString(R.string.day)}"
            val spanStr = SpannableStringBuilder(priceStr)

            // indexOf takes the first match, so in the example the bold and 18dp spans cover
            // characters 3 to 7; when there is no match the label stays unstyled.
            val startIndex = priceStr.indexOf(price)
            if (startIndex != -1) {
                spanStr.setSpan(
                    getTypefaceSpan(R.font.montserrat_bold),
                    startIndex,
                    startIndex + price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val textSizePx = DimenUtils.dipToPx(18f)

                spanStr.setSpan(
                    AbsoluteSizeSpan(textSizePx),
                    startIndex,
                    startIndex + price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }


            return spanStr
        } else {
            // Until isGoogleInit is true, the label is a bare tilde.
            return SpannableStringBuilder("~")
        }
    }


    /**
     * Each read builds a new SubscribeRechargeGearBean from the current field values.
     */
    val subscribeGearBean: SubscribeRechargeGearBean
        get() = SubscribeRechargeGearBean(
            goodId,rechargeGearId, templateId,
            goodPrice =  goodPrice,
            currency_code = currencyCode ,
            orderId = orderId
        )

    companion object CREATOR : Parcelable.Creator<VipDayBean> {
        override fun createFromParcel(parcel: Parcel): VipDayBean {
            parcel.readInt()
            return VipDayBean()
        }

        override fun newArray(size: Int): Array<VipDayBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
