/*
 * Carries two sets of ad settings, each an id, an interval and a countdown, read from JSON by Gson
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must list the six fields in the same order, because a Parcel stores values by position, not by
 * name.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FbAdvConfig(
    @SerializedName("adv_id")
    var advId: String? = null,
    @SerializedName("play_interval")
    var playInterval: Int = 0,
    @SerializedName("countdown")
    var countdown: Int = 0,
    @SerializedName("for_you_adv_id")
    var forYouAdvId: String? = null,
    @SerializedName("for_you_play_interval")
    var forYouPlayInterval: Int = 0,
    @SerializedName("for_you_countdown")
    var forYouCountdown: Int = 0
) : Parcelable {
    /**
     * The two strings are read back as written, including null, while the four ints are read
     * directly with no presence flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(advId)
        parcel.writeInt(playInterval)
        parcel.writeInt(countdown)
        parcel.writeString(forYouAdvId)
        parcel.writeInt(forYouPlayInterval)
        parcel.writeInt(forYouCountdown)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FbAdvConfig> {
        override fun createFromParcel(parcel: Parcel): FbAdvConfig {
            return FbAdvConfig(parcel)
        }

        override fun newArray(size: Int): Array<FbAdvConfig?> {
            return arrayOfNulls(size)
        }
    }
}
