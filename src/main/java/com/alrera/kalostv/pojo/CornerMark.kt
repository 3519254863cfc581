package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CornerMark> = object : Parcelable.Creator<CornerMark> {
            override fun createFromParcel(parcel: Parcel): CornerMark = CornerMark(parcel)

            override fun newArray(size: Int): Array<CornerMark?> = arrayOfNulls(size)
        }
    }
}
