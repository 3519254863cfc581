/*
 * Holds three integer settings that Gson fills from the JSON keys named in SerializedName and that
 * Android passes between components as a Parcelable. The Parcel constructor reads the three ints
 * in the same order that writeToParcel writes them, so reordering either side alone would swap the
 * values.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 短剧热启动配置
 * */
data class HotStartConfig(
    // 短剧热启动策略
    @SerializedName("hot_start")
    var hotStart: Int = 2,

    // 热启动最大弹窗次数
    @SerializedName("day_show_max_num")
    var maxNum: Int = 5,

    // 弹窗最小时间间隔
    @SerializedName("day_show_min_interval")
    var minInterval: Int = 5,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hotStart)
        parcel.writeInt(maxNum)
        parcel.writeInt(minInterval)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this named companion to rebuild instances from a Parcel; newArray returns an
     * array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<HotStartConfig> {
        override fun createFromParcel(parcel: Parcel): HotStartConfig {
            return HotStartConfig(parcel)
        }

        override fun newArray(size: Int): Array<HotStartConfig?> {
            return arrayOfNulls(size)
        }
    }
}
