package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Each counter is a nullable Int that defaults to 0, so readers must still handle null.
 */
class AdvConfig() : Parcelable {
    @SerializedName("day_unlock_times")
    var dayUnlockTimes: Int? = 0

    @SerializedName("day_unlock_num")
    var dayUnlockNum: Int? = 0

    @SerializedName("ad_unlock_episodes_num")
    var adUnlockEpisodeNum: Int? = 0

    @SerializedName("day_read_adv")
    var dayReadAdv: Int? = 0

    @SerializedName("all_user_read")
    var allUserRead: Int? = 0

    @SerializedName("day_watch")
    var dayWatch: Int? = 0

    @SerializedName("last_not_unlock")
    var lastNotUnlock: Int? = 0

    @SerializedName("play_interval")
    var playInterval: Int? = 0


    /**
     * The serialized key differs from the property name. Only the key has to match the JSON.
     */
    @SerializedName("is_radical_adv_unlock")
    var isAdFlexibleEnabled: Int? = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvConfig> = Creator()
    }

    class Creator : Parcelable.Creator<AdvConfig> {
        override fun createFromParcel(parcel: Parcel): AdvConfig {
            // Must consume exactly the one int that writeToParcel writes.
            parcel.readInt()

            return AdvConfig()
        }

        override fun newArray(size: Int): Array<AdvConfig?> {
            return arrayOfNulls(size)
        }
    }
}
