/*
 * Holds two optional integers read from JSON by Gson and lets them cross Android component
 * boundaries as a Parcelable. Each nullable field is written as a presence flag followed by its
 * value, and the Parcel constructor reads them back in that same order.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExchangeCodeBean(
    @SerializedName("expired_date")
    var expiredDate: Int? = null,
    @SerializedName("vip_days")
    var vipDays: Int? = null
) : Parcelable {
    /**
     * A nonzero flag means an int follows and a zero flag yields null; expiredDate must be read
     * before vipDays to match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        expiredDate.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        vipDays.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ExchangeCodeBean> {
        override fun createFromParcel(parcel: Parcel): ExchangeCodeBean = ExchangeCodeBean(parcel)

        override fun newArray(size: Int): Array<ExchangeCodeBean?> = arrayOfNulls(size)
    }
}
