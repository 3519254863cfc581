/*
 * Holds one episode's data, with JSON keys mapped through Gson's SerializedName annotations, plus
 * playback fields that setValue fills in later from an EpisodesContent detail response. The
 * display labels come from sortId, and the exact value 10000 selects the trailer string instead of
 * a number. writeToParcel writes the fields in a fixed order and Creator reads them back in that
 * same order, so adding, removing or reordering a field means changing both together.
 */
package com.alrera.kalostv.pojo.video

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.R


data class EpisodeBean(
    @SerializedName("video_id")
    var videoId: Int? = 0,
    @SerializedName("episodes_id")
    var episodesId: Int = -1,
    @SerializedName("episodes_img")
    var episodesImg: String = "",
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("video_name")
    var videoName: String? = null,
    @SerializedName("episodes_title")
    var episodesTitle: String? = null,
    @SerializedName("next_episodes_id")
    var nextEpisodesId: Int = 0,
    @SerializedName("is_vip")
    var isVip: Int? = 0,
    @SerializedName("is_buy")
    var isBuy: Int? = 0,
    @SerializedName("price")
    var price: Int = 0,
    @SerializedName("sort_id")
    var sortId: Int? = 0,
    @SerializedName("shelf_num")
    var shelfNum: Int? = 0,
    @SerializedName("is_view")
    var isView: Int = 0,

    var isShelf: Boolean = false,
    var playUrl: String? = null,
    var srt: String? = null,
    var selected: Boolean = false,
    var starNum: Int = 0,
    var isStar: Int = -1,
    var playInterval: Int = 0
) : Parcelable {

    /** 剧集名称 **/
    fun episodesName(): String {
        // Only a sortId of exactly 10000 gives the trailer resource text. Any other value, for
        // example 3, is printed as it stands and gives "3".
        return if (sortId == null || sortId != 10000) {
            "${sortId}"
        } else {
            AppUtils.getApp().getString(R.string.trailer)
        }
    }

    fun getEpisodeText(): String {
        // Uses the same 10000 rule as episodesName, but formats the number into the episodes_num
        // resource instead of returning it bare.
        return if (sortId == null || sortId != 10000) {
            String.format(
                AppUtils.getApp().getString(R.string.episodes_num),
                sortId
            )
        } else {
            AppUtils.getApp().getString(R.string.trailer)
        }
    }

    /** 用剧集详情更新播放数据 **/
    fun setValue(response: EpisodesContent) {
        // Overwrites only the playback fields. Fields set from the list response, such as price,
        // isVip, isBuy and nextEpisodesId, keep their current values.
        playUrl = response.episodeUrl
        srt = response.srt
        description = response.description
        videoName = response.videoName
        episodesTitle = response.episodesTitle
        shelfNum = response.shelfNum
        // The Int flag becomes a Boolean: 1 gives true, and every other value, including 0, gives
        // false.
        isShelf = response.isShelf == 1
        starNum = response.starNum
        isStar = response.isStar
        playInterval = response.playInterval
    }

    override fun writeToParcel(outPcel: Parcel, flags: Int) {
        // Each nullable Int is written as a marker followed by its value. Null writes a single 0,
        // while videoId = 7 writes 1 and then 7. Creator reads this marker to decide whether a
        // second int follows.
        if (videoId == null) {
            outPcel.writeInt(0)
        } else {
            outPcel.writeInt(1)
            outPcel.writeInt(videoId!!)
        }
        outPcel.writeInt(episodesId)
        outPcel.writeString(episodesImg)
        outPcel.writeString(description)
        outPcel.writeString(videoName)
        outPcel.writeString(episodesTitle)
        outPcel.writeInt(nextEpisodesId)
        if (isVip == null) {
            outPcel.writeInt(0)
        } else {
            outPcel.writeInt(1)
            outPcel.writeInt(isVip!!)
        }
        if (isBuy == null) {
            outPcel.writeInt(0)
        } else {
            outPcel.writeInt(1)
            outPcel.writeInt(isBuy!!)
        }
        outPcel.writeInt(price)
        if (sortId == null) {
            outPcel.writeInt(0)
        } else {
            outPcel.writeInt(1)
            outPcel.writeInt(sortId!!)
        }
        if (shelfNum == null) {
            outPcel.writeInt(0)
        } else {
            outPcel.writeInt(1)
            outPcel.writeInt(shelfNum!!)
        }
        outPcel.writeInt(isView)
        // Booleans are stored as 1 or 0 and come back as true for any nonzero int.
        outPcel.writeInt(if (isShelf) 1 else 0)
        outPcel.writeString(playUrl)
        outPcel.writeString(srt)
        outPcel.writeInt(if (selected) 1 else 0)
        outPcel.writeInt(starNum)
        outPcel.writeInt(isStar)
        outPcel.writeInt(playInterval)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. The readString()!! for
     * episodesImg relies on that field being a non-null String when it was written.
     */
    class Creator : Parcelable.Creator<EpisodeBean> {
        override fun createFromParcel(parcel: Parcel): EpisodeBean {
            // 可空整数前有一个标记位：0 表示 null
            return EpisodeBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<EpisodeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeBean> = Creator()
    }
}
