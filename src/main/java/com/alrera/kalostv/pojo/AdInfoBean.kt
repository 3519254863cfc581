/*
 * Pairs an integer ad type with an ad id string. Gson reads it from JSON, and it is passed between
 * Android components as a Parcelable. writeToParcel writes type and then advId, and Creator reads
 * them back in that same order.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdInfoBean(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("adv_id") val advId: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(advId)
    }

    companion object {

        /**
         * Even-numbered type codes that callers can compare against type. Nothing in this class
         * checks that type holds one of them.
         */
        const val AdMob_Android = 2
        const val UnityAds_Android = 4
        const val Admob_Retention_Android = 6
        const val UnityAds_Retention_Android = 8
        const val Admob_Free_Android = 10
        const val UnityAds_Free_Android = 12
        const val IAA_VIDEO_ANDROID = 14

        @JvmField
        val CREATOR: Parcelable.Creator<AdInfoBean> = Creator()
    }

    class Creator : Parcelable.Creator<AdInfoBean> {
        override fun createFromParcel(parcel: Parcel): AdInfoBean {
            return AdInfoBean(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AdInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
