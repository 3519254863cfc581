/*
 * Holds one popup record mapped from JSON by Gson, and lets it be passed between Android
 * components through a hand-written Parcelable. writeToParcel writes the fields in a fixed order
 * and CREATOR reads them back in that same order, so any added, removed or reordered field must be
 * changed in both places. The nullable vipDayBean list is written as a presence flag, then a
 * count, then each element using VipDayBean's own parcel code. episodesId has no SerializedName,
 * so Gson matches it by its field name.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Popup(
    @SerializedName(value = "popup_id")
    var popupId: Int = 0,
    @SerializedName(value = "video_id")
    var videoId: Int = 0,
    @SerializedName(value = "img")
    var img: String = "",
    @SerializedName(value = "title")
    var title: String = "",
    @SerializedName(value = "description")
    var description: String = "",
    @SerializedName(value = "type")
    var type: Int = 0,
    @SerializedName(value = "show_time")
    var showTime: Int = 0,
    @SerializedName(value = "url")
    var url: String = "",
    @SerializedName("target")
    var target: String = "",
    @SerializedName(value = "show_gear")
    var vipDayBean: List<VipDayBean>? = null,
    var episodesId: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Popup> {
            // The String fields are non-null in this class, so each read asserts non-null; this
            // relies on writeToParcel having written a real string in that slot.
            override fun createFromParcel(parcel: Parcel) = Popup(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    // A 0 flag means writeToParcel saw a null list, and no count follows it.
                    null
                } else {
                    // Rebuilds the list from a count followed by that many records in a row; for
                    // example, flag 1 and count 2 are followed by two VipDayBean records.
                    arrayListOf<VipDayBean>().apply {
                        repeat(parcel.readInt()) {
                            add(VipDayBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                },

                parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Popup?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(popupId)
        dest.writeInt(videoId)
        dest.writeString(img)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(type)
        dest.writeInt(showTime)
        dest.writeString(url)
        dest.writeString(target)
        // Writes flag 0 for null, otherwise flag 1 and then the size, so an empty list (flag 1,
        // count 0) comes back as an empty list rather than null.
        vipDayBean.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
        // Written last to match the final readInt in createFromParcel.
        dest.writeInt(episodesId)
    }
}
