package com.alrera.kalostv.pojo

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.appcompat.content.res.AppCompatResources
import com.alrera.kalostv.R
import com.alrera.kalostv.utils.AppUtils

import com.google.gson.annotations.SerializedName

/**
 * The badge on a cover: style 1 free, 2 "value% off", 3 other (0 none); value is its number.
 */
data class CornerMark(
    @SerializedName("style")
    var style: Int = 0,
    @SerializedName("value")
    var value: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(style)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    /** The badge (layout_badge) shows a free or "% off" mark while both flags are on. */
    fun getCornerNormalVisibility(checked: Boolean, visible: Boolean): Boolean =
        checked && visible && (style == 1 || style == 2)

    /** The "off" line shows for a "% off" mark only. */
    fun getCornerOffVisibility(checked: Boolean): Boolean = checked && style == 2

    /** "Free" for style 1, "value%" for style 2, else the value as sent. */
    fun getCornerText(): String? = when (style) {
        1 -> AppUtils.getApp().getString(R.string.free)
        2 -> "$value%"
        else -> value
    }

    /** The marks carry no icon. */
    fun getCornerIcon(): Drawable? = null

    fun getCornelText(): SpannableStringBuilder? =
        if (style == 2) SpannableStringBuilder(AppUtils.getApp().getString(R.string.off)) else null

    fun getCornerNormalBg(): Drawable? = when (style) {
        1 -> AppCompatResources.getDrawable(AppUtils.getApp(), R.drawable.bg_style_limited_time_free)
        2 -> AppCompatResources.getDrawable(AppUtils.getApp(), R.drawable.bg_style_limited_time_off)
        else -> null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CornerMark> = object : Parcelable.Creator<CornerMark> {
            override fun createFromParcel(parcel: Parcel): CornerMark = CornerMark(parcel)

            override fun newArray(size: Int): Array<CornerMark?> = arrayOfNulls(size)
        }
    }
}
