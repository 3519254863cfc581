/*
 * Carries ad-unlock and playback settings that Gson parses from JSON and that are passed between
 * Android components as a Parcelable. Every setting is a nullable Int that starts at 0. A missing
 * JSON key therefore leaves 0, while an explicit null sets null. writeToParcel emits a leading 1
 * followed by the nine values. Creator skips that leading int and reads the nine values back in
 * the same order.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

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
     * Gson matches the JSON key is_radical_adv_unlock here, not the property name.
     */
    @SerializedName("is_radical_adv_unlock")
    var isAdFlexibleEnabled: Int? = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        // writeValue tags each value with its type, so a null setting survives the round trip and
        // comes back as null.
        parcel.writeValue(dayUnlockTimes)
        parcel.writeValue(dayUnlockNum)
        parcel.writeValue(adUnlockEpisodeNum)
        parcel.writeValue(dayReadAdv)
        parcel.writeValue(allUserRead)
        parcel.writeValue(dayWatch)
        parcel.writeValue(lastNotUnlock)
        parcel.writeValue(playInterval)
        parcel.writeValue(isAdFlexibleEnabled)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvConfig> = Creator()
    }

    class Creator : Parcelable.Creator<AdvConfig> {
        override fun createFromParcel(parcel: Parcel): AdvConfig {
            // Must consume exactly the values that writeToParcel writes, in the same order.
            parcel.readInt()

            // readValue decodes Integer entries by their type tag, so this loader does not change
            // how the nine values are read.
            val loader = Int::class.java.classLoader
            return AdvConfig().apply {
                dayUnlockTimes = parcel.readValue(loader) as Int?
                dayUnlockNum = parcel.readValue(loader) as Int?
                adUnlockEpisodeNum = parcel.readValue(loader) as Int?
                dayReadAdv = parcel.readValue(loader) as Int?
                allUserRead = parcel.readValue(loader) as Int?
                dayWatch = parcel.readValue(loader) as Int?
                lastNotUnlock = parcel.readValue(loader) as Int?
                playInterval = parcel.readValue(loader) as Int?
                isAdFlexibleEnabled = parcel.readValue(loader) as Int?
            }
        }

        override fun newArray(size: Int): Array<AdvConfig?> {
            return arrayOfNulls(size)
        }
    }
}
