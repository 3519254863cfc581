/*
 * Holds an expired-VIP summary: a total value string and the watch_top_list entries as
 * VipExpiredVideo items. Parceling keeps only a marker int, so fields come back as defaults.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VipExpiredResult() : Parcelable {

    @SerializedName("total_value")
    val totalValue: String = ""

    @SerializedName("watch_top_list")
    var list: List<VipExpiredVideo>? = null
        private set

    /**
     * With no SerializedName, Gson maps this field to the key videoId.
     */
    var videoId = 0

    companion object CREATOR : Parcelable.Creator<VipExpiredResult> {
        override fun createFromParcel(parcel: Parcel): VipExpiredResult {
            parcel.readInt()
            return VipExpiredResult()
        }

        override fun newArray(size: Int): Array<VipExpiredResult?> {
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
