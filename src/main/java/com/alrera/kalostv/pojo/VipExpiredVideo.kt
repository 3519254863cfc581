/*
 * Describes one watched video in an expired-VIP summary with id, watch count, watch value and
 * cover. The setters are private, so Gson reflection fills the values.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VipExpiredVideo() : Parcelable {

    @SerializedName("video_id")
    var videoId = 0
        private set

    @SerializedName("watch_num")
    var watchNum: Int = 0
        private set

    @SerializedName("watch_value")
    var watchValue: String? = null
        private set

    /**
     * With no SerializedName, its JSON key is cover.
     */
    var cover: String? = null
        private set

    companion object CREATOR : Parcelable.Creator<VipExpiredVideo> {
        override fun createFromParcel(parcel: Parcel): VipExpiredVideo {
            // Reads the single marker int back and returns a default instance.
            parcel.readInt()
            return VipExpiredVideo()
        }

        override fun newArray(size: Int): Array<VipExpiredVideo?> {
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
