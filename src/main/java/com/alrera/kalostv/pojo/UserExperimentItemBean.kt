/*
 * Holds one experiment setting, an integer switch plus an optional style read from JSON, and
 * passes it between Android components as a Parcelable.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelled field by field: switch, then style behind a 0/1 null flag.
 */
/**
 * 用户实验项目数据类
 *
 * 用于存储用户实验相关的配置信息
 *
 * @property switch 实验开关，默认为0
 * @property style 实验样式，默认为null
 */
data class UserExperimentItemBean(
    @SerializedName("switch")
    val switch: Int = 0,

    @SerializedName("style")
    val style: Int? = null,

): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(switch)
        // The flag keeps a null style distinct from style 0 in the parcel.
        if (style == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(style)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserExperimentItemBean> = object : Parcelable.Creator<UserExperimentItemBean> {
            // Arguments are evaluated left to right: switch, then the flag, then style only when
            // the flag is non-zero.
            override fun createFromParcel(parcel: Parcel): UserExperimentItemBean =
                UserExperimentItemBean(parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<UserExperimentItemBean?> = arrayOfNulls(size)
        }
    }
}
