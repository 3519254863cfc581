/*
 * Holds one splash-screen ad that Gson parses from JSON using the listed field names, and passes
 * it between Android components as a Parcelable. A parcel stores values without names, so
 * writeToParcel and createFromParcel must keep the same field order and types.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SplashAdBean(
    // 图片路径
    @SerializedName("img")
    val img: String,
    // 开屏倒计时
    @SerializedName("show_time")
    val showTime: Int,
    // 广告Id
    @SerializedName("id")
    val id: Int,
    // 标题
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    // 网页链接
    @SerializedName("web_url")
    val webUrl: String,
    @SerializedName("episodes_id")
    val episodesId: Int,
    // 剧ID
    @SerializedName("video_id")
    val videoId: Int,
    val target: String,
    var displayTime: Long = 0,
    //开始时间
    @SerializedName("start_time")
    val startTime: Long = 0,
    //结束时间
    @SerializedName("end_time")
    val endTime: Long = 0,
    var tempIndex: Int = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SplashAdBean> {
        override fun createFromParcel(parcel: Parcel): SplashAdBean {
            // Reads values in the constructor's parameter order, which is also the order
            // writeToParcel writes them. Each readString()!! throws if the matching string was
            // written as null.
            return SplashAdBean(
                parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readInt()
            )
        }

        /**
         * Returns an array of the given size filled with nulls, which the Parcel framework then
         * fills in.
         */
        override fun newArray(size: Int): Array<SplashAdBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all thirteen properties in constructor order, so a receiver also gets the current
     * values of the mutable displayTime and tempIndex.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(img)
        dest.writeInt(showTime)
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(type)
        dest.writeString(webUrl)
        dest.writeInt(episodesId)
        dest.writeInt(videoId)
        dest.writeString(target)
        dest.writeLong(displayTime)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeInt(tempIndex)
    }
}
