/*
 * Holds whether a video is collected, its id and its collect count, filled by Gson from JSON. It
 * is passed between components as a Parcelable of three ints, written and read in the same order.
 */
package com.alrera.kalostv.pojo.video

import android.os.Parcel
import android.os.Parcelable
import app.util2.CountUtils
import com.google.gson.annotations.SerializedName

data class CollectIndexBean(

    @set:JvmName("setIsCollect")
    var isCollect: Boolean = false,
    @SerializedName("video_id") var videoId: Int = 0,
    @SerializedName("collect_num") var collectNum: Int = -1

) : Parcelable {

    fun setCollect(collect: Boolean) {
        isCollect = collect
    }

    /**
     * A negative count, including the default -1, gives an empty label, and zero gives "Add". A
     * count such as 1500 is formatted by CountUtils.formatCountOrBlank.
     */
    val collectNumText: String
        get() = when {
            collectNum < 0 -> ""
            collectNum == 0 -> "Add"
            else -> CountUtils.formatCountOrBlank(collectNum)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.run {

            // The boolean is stored as 1 or 0, and createFromParcel treats any nonzero value as
            // true.
            writeInt(if (isCollect) 1 else 0)
            writeInt(videoId)
            writeInt(collectNum)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CollectIndexBean> {
        override fun createFromParcel(parcel: Parcel): CollectIndexBean {
            return CollectIndexBean(parcel.readInt() != 0, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CollectIndexBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectIndexBean> = Creator()
    }
}
