/*
 * Carries one series entry, filled by Gson from JSON keys such as video_name and sex_type, and
 * made Parcelable so it can move between Android components. writeToParcel writes the nine fields
 * in declaration order and Creator.createFromParcel reads them back in that same order, so the two
 * lists must change together. Nullable Int fields are framed with a 0/1 presence flag, and
 * itemType defaults to 16 for MultiItemEntity consumers.
 */
package com.alrera.kalostv.pojo.video

import com.alrera.kalostv.pojo.MultiItemEntity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeriesBean (
    @SerializedName("description")
    var description : String? = "",
    @SerializedName("id")
    var id : Int = 0,
    @SerializedName("img")
    var img : String? = "",
    @SerializedName("isBookShelf")
    var isBookShelf : Int? = 0,
    @SerializedName("preview_url")
    var previewUrl : String? = "",
    @SerializedName("sex_type")
    var sexType : Int? = 0,
    @SerializedName("video_name")
    var videoName : String? = "",
    @SerializedName("video_status")
    var videoStatus : Int? = 0,
    override val itemType: Int = 16
) : Parcelable, MultiItemEntity {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesBean> = Creator()
    }

    class Creator : Parcelable.Creator<SeriesBean> {
        override fun createFromParcel(parcel: Parcel): SeriesBean {
            // Each nullable Int reads its flag first and reads its value only when the flag is
            // nonzero, so a written [1, 3] restores 3 and a written [0] restores null without
            // consuming another int.
            return SeriesBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SeriesBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeInt(id)
        dest.writeString(img)
        isBookShelf.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        previewUrl.apply {
            dest.writeString(previewUrl)
        }

        sexType.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }

        videoName.apply {
            dest.writeString(videoName)
        }

        videoStatus.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }

        // itemType is written last, so a non-default itemType survives the round trip.
        dest.writeInt(itemType)
    }


}
