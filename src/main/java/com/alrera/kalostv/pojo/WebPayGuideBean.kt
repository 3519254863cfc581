/*
 * Holds a URL, a show flag and an up rate that Gson maps from url, is_show and up_rate. It parcels
 * them as one string and two ints in a fixed order, which createFromParcel reads back in the same
 * sequence.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebPayGuideBean(
    @SerializedName("url") var url: String = "",
    @SerializedName("is_show") var isShow: Boolean = false,
    @SerializedName("up_rate") var upRate: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(url)
        // isShow travels as an int, 1 for true and 0 for false; on reading, any nonzero value
        // counts as true.
        parcel.writeInt(if (isShow) 1 else 0)
        parcel.writeInt(upRate)
    }


    companion object CREATOR : Parcelable.Creator<WebPayGuideBean> {
        override fun createFromParcel(parcel: Parcel): WebPayGuideBean {
            return WebPayGuideBean(
                url = parcel.readString()!!,
                isShow = parcel.readInt() != 0,
                upRate = parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<WebPayGuideBean?> {
            return arrayOfNulls(size)
        }
    }
}
