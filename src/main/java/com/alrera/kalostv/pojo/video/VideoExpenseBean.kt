/*
 * Holds one episode spending record, filled by Gson from keys such as episodes_title and buy_time,
 * and made Parcelable so it can be passed between Android components. writeToParcel and
 * Creator.createFromParcel walk the same eleven fields in the same order and frame each nullable
 * number with a 0/1 presence flag, so a field that is added or moved must change in both places.
 * episodesName turns sortId into display text for the episode.
 */
package com.alrera.kalostv.pojo.video

import android.os.Parcel
import android.os.Parcelable
import app.web.layout.ActivityUtils
import app.util2.DisplayTextUtils
import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.R

data class VideoExpenseBean(
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("episodes_title")
    var episodesTitle: String? = "",
    @SerializedName("sort_id")
    var sortId: Int? = 0,
    @SerializedName("video_id")
    var videoId: Int? = 0,
    @SerializedName("episodes_id")
    var episodesId: Int? = 0,
    @SerializedName("price")
    var price: Int? = 0,
    @SerializedName("red_envelope")
    var redEnvelope: Int? = 0,
    @SerializedName("video_name")
    var videoName: String? = "",
    var coins: Int? = null,
    var bonus: Int? = null,
    @SerializedName("buy_time")
    var buyAt: Long? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoExpenseBean> = Creator()
    }

    class Creator : Parcelable.Creator<VideoExpenseBean> {
        override fun createFromParcel(parcel: Parcel): VideoExpenseBean {
            // buyAt is the only Long. Its flag is read as an int, but its value is read with
            // readLong to match writeLong in writeToParcel.
            return VideoExpenseBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoExpenseBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A value of 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings are written without a flag because Parcel.writeString already records null, and
        // readString gives it back as null.
        dest.writeString(createdAt)
        dest.writeString(episodesTitle)
        // If sortId is 5, the parcel gets 1 and then 5. If sortId is null, it gets only 0, and the
        // reader then skips reading a value.
        sortId.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        videoId.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }

        episodesId.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }

        price.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        redEnvelope.apply {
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

        coins.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }

        bonus.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        buyAt.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(this)
            }
        }
    }

    /**
     * Returns the trailer label when sortId is 10000. Any other value, null included, is passed
     * unchanged to the episode-index format string, so a sortId of 3 fills the format with 3.
     */
    fun episodesName() :String {
        // sort id 10000 marks the trailer
        return if (sortId == 10000) {
            ActivityUtils.getAppContext().getString(R.string.trailer)
        } else {
            String.format(
                DisplayTextUtils.getString(R.string.video_episode_index), sortId
            )
        }
    }


}
