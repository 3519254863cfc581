/*
 * Carries two ad-watch counters, filled from JSON by Gson under the serialized names, and can be
 * passed between Android components as a Parcelable.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnlockEpisodesBean(
    // 每天看广告次数
    @SerializedName("day_read_adv")
    val dayReadAdv: Int = 0,
    // 当前累计看广告次数
    @SerializedName("ad_unlock_episodes_num")
    val adUnlockEpisodesNum: Int = 0
) : Parcelable {
    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The ints are written positionally, and createFromParcel reads them back in this same order,
     * so any added or reordered field must change both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayReadAdv)
        dest.writeInt(adUnlockEpisodesNum)
    }

    companion object CREATOR : Parcelable.Creator<UnlockEpisodesBean> {
        override fun createFromParcel(parcel: Parcel): UnlockEpisodesBean {
            return UnlockEpisodesBean(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UnlockEpisodesBean?> {
            return arrayOfNulls(size)
        }
    }
}
