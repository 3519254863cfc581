/*
 * Holds one recommended video that Gson builds from JSON and that Android passes between
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order,
 * and the nullable count travels behind an int presence flag.
 */
package com.alrera.kalostv.pojo.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VipRecommendVideo() : Parcelable {
    @SerializedName("video_id")
    var videoId: Int = 0
    @SerializedName("name")
    var videoName: String? = ""
    @SerializedName("img_url")
    var img: String? = ""
    @SerializedName("last_sort_id")
    var sortId: Int = 0
    @SerializedName("video_num")
    var videoNum: Int? = 0
    /**
     * Uses integer division before the float conversion, so sortId 25 and videoNum 10 give 2.0,
     * not 2.5. It is 0 when sortId is 0 or at least 10000, or when videoNum is 0. A null videoNum
     * divides by 1.
     */
    val bias: Float
        get() = if (sortId < 10000 && sortId != 0 && videoNum != 0) {
            (sortId / (videoNum ?: 1)).toFloat()
        } else {
            0f
        }

    constructor(
        id: Int,
        name: String?,
        img: String?,
        sort: Int,
        num: Int?
    ) : this() {
        videoId = id
        videoName = name
        this.img = img
        sortId = sort
        videoNum = num
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(videoId)
        parcel.writeString(videoName)
        parcel.writeString(img)
        parcel.writeInt(sortId)
        if (videoNum == null) {
            parcel.writeInt(0)
        } else {
            // Presence marker followed by the value
            parcel.writeInt(1)
            parcel.writeInt(videoNum!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipRecommendVideo> {
        override fun createFromParcel(parcel: Parcel): VipRecommendVideo {
            // Reads the fields in the order writeToParcel wrote them; a flag of 0 means no count
            // int follows.
            return VipRecommendVideo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VipRecommendVideo?> {
            return arrayOfNulls(size)
        }
    }
}
