/*
 * Holds one watch-history record read from JSON, with Gson names on the fields, and derives the
 * progress values a list shows from it. sortId is the episode reached and videoNum the episode
 * count, with sortId 10000 meaning a trailer that counts as no progress. The record can be cut
 * down to a database entity for a user, or passed between Android components through a Parcel. For
 * that, writeToParcel and Creator.createFromParcel must walk the fields in one fixed order.
 * isShelf and checked are ObservableInt, so bound views can follow changes to them.
 */
package com.alrera.kalostv.pojo.video

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.databinding.ObservableInt
import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.R
import com.alrera.kalostv.db.entity.VideoHistoryEntity
import com.alrera.kalostv.pojo.CornerMark
import com.alrera.kalostv.utils.AppUtils

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. checked has
 * no SerializedName and is matched in JSON by its own name.
 */
data class VideoHistoryBean(
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("episodes_id")
    var episodesId: Int = 0,
    @SerializedName("episodes_title")
    var episodesTitle: String? = "",
    @SerializedName("is_shelf")
    var isShelf: ObservableInt = ObservableInt(0),
    @SerializedName("is_shelves")
    var isShelves: Int? = 0,
    @SerializedName("preview_url")
    var previewUrl: String? = "",
    @SerializedName("sort_id")
    var sortId: Int = 0, // 当前收视切片集数
    @SerializedName("sort_num")
    var sortNum: Int? = 0,
    @SerializedName("video_id")
    var videoId: Int = 0,
    @SerializedName("video_img")
    var videoImg: String? = "",
    @SerializedName("video_name")
    var videoName: String? = "",
    @SerializedName("video_status")
    var videoStatus: Int? = 0,
    @SerializedName("view_time")
    var viewTime: Long? = 0L, // 收视时间
    @SerializedName("video_num")
    var videoNum: Int? = 0,
    @SerializedName("view_num")
    var viewNum: Int? = 0, // 收视集数
    var checked: ObservableInt = ObservableInt(0),//是否选中
    @SerializedName("vip_lock")
    var isVipLock: Int? = 0,//是否会员苏锁
    @SerializedName("corner_mark")
    var cornerMark: CornerMark? = null
) : Parcelable {

    /**
     * Returns 0, the flag for ordinary contents that hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor field, including checked and cornerMark, field by field. hashCode
     * must mix the same set of fields to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoHistoryBean) return false

        if (description != other.description) return false
        if (episodesId != other.episodesId) return false
        if (episodesTitle != other.episodesTitle) return false
        if (isShelf != other.isShelf) return false
        if (isShelves != other.isShelves) return false
        if (previewUrl != other.previewUrl) return false
        if (sortId != other.sortId) return false
        if (sortNum != other.sortNum) return false
        if (videoId != other.videoId) return false
        if (videoImg != other.videoImg) return false
        if (videoName != other.videoName) return false
        if (videoStatus != other.videoStatus) return false
        if (viewTime != other.viewTime) return false
        if (videoNum != other.videoNum) return false
        if (viewNum != other.viewNum) return false
        if (checked != other.checked) return false
        if (isVipLock != other.isVipLock) return false
        if (cornerMark != other.cornerMark) return false

        return true
    }

    /**
     * Returns the fraction of episodes reached, sortId / videoNum, so sortId 3 and videoNum 12
     * give 0.25. A trailer position (sortId 10000) or a videoNum of 0 gives 0 instead of a
     * division by zero. A null videoNum divides by 1, so sortId 3 then gives 3.0.
     */
    fun progress(): Float {
        return if ((videoNum == null) || (videoNum != 0)) {
            if (sortId == 10000) {// 预览切片不计进度
                0f
            } else {
                sortId.toFloat() / (videoNum ?: 1).toFloat()
            }
        } else {
            0f
        }
    }

    /**
     * Mixes the same fields as equals with the multiplier 31, and a null field adds 0. Beans that
     * equals accepts therefore get the same hash.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + episodesId
        result = 31 * result + (episodesTitle?.hashCode() ?: 0)
        result = 31 * result + isShelf.hashCode()
        result = 31 * result + (isShelves?.hashCode() ?: 0)
        result = 31 * result + (previewUrl?.hashCode() ?: 0)
        result = 31 * result + sortId
        result = 31 * result + (sortNum?.hashCode() ?: 0)
        result = 31 * result + videoId
        result = 31 * result + (videoImg?.hashCode() ?: 0)
        result = 31 * result + (videoName?.hashCode() ?: 0)
        result = 31 * result + (videoStatus?.hashCode() ?: 0)
        result = 31 * result + (viewTime?.hashCode() ?: 0)
        result = 31 * result + (videoNum?.hashCode() ?: 0)
        result = 31 * result + (viewNum?.hashCode() ?: 0)
        result = 31 * result + checked.hashCode()
        result = 31 * result + (isVipLock?.hashCode() ?: 0)
        result = 31 * result + (cornerMark?.hashCode() ?: 0)
        return result
    }

    /**
     * Same rule as progress, but as a whole percent. sortId 1 of videoNum 3 gives 33.33, which
     * toInt truncates to 33. A trailer position or a zero count gives 0.
     */
    fun getViewProcess(): Int {
        return if ((videoNum == null) || (videoNum != 0)) {
            if (sortId != 10000) {// 预览切片不计进度
                (sortId.toFloat() / (videoNum ?: 1) * 100).toInt()
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Builds the "reached/total" label, so sortId 3 and videoNum 12 give "3/12". A trailer
     * position or a zero count puts 0 before the slash.
     */
    fun getViewProgressStr(): SpannableStringBuilder {
        val firstString = if ((videoNum == null) || (videoNum != 0)) {
            if (sortId != 10000) {// 预览切片不计进度
                sortId.toString()
            } else {
                0.toString()
            }
        } else {
            0.toString()
        }
        val builder = SpannableStringBuilder(firstString.plus("/").plus(videoNum))
        // Only the first number is coloured, because the span runs from 0 to firstString.length.
        // In "3/12" just the "3" gets the fixed accent colour, and the exclusive ends keep text
        // later inserted at either edge out of the span.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#876EFD")),
            0,
            firstString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * Returns the localized trailer label for sortId 10000, and otherwise the episode number
     * itself as text, such as "7".
     */
    fun episodesName(): String {
        return if (sortId == 10000) {
            AppUtils.getApp().getString(R.string.trailer)
        } else {
            "$sortId"
        }
    }

    /**
     * Copies only uid, videoId, videoImg and sortId into a new entity. Every other entity field
     * keeps what its no-argument constructor gives it, so names, times and counts from this bean
     * are not carried over.
     */
    fun toVideoHistoryEntity(uid: Int): VideoHistoryEntity {
        return VideoHistoryEntity().apply {
            this.uid = uid
            this.videoId = this@VideoHistoryBean.videoId
            this.videoImg = this@VideoHistoryBean.videoImg
            this.sortId = this@VideoHistoryBean.sortId
        }
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back one for one.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(episodesId)
        parcel.writeString(episodesTitle)
        parcel.writeParcelable(isShelf, flags)
        // nullable values are written as a presence flag followed by the value
        val isShelves = isShelves
        if (isShelves == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isShelves)
        }
        parcel.writeString(previewUrl)
        parcel.writeInt(sortId)
        val sortNum = sortNum
        if (sortNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortNum)
        }
        parcel.writeInt(videoId)
        parcel.writeString(videoImg)
        parcel.writeString(videoName)
        val videoStatus = videoStatus
        if (videoStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoStatus)
        }
        val viewTime = viewTime
        if (viewTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // viewTime is the only nullable field stored as a long, so the reader must use
            // readLong after its flag.
            parcel.writeLong(viewTime)
        }
        val videoNum = videoNum
        if (videoNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoNum)
        }
        val viewNum = viewNum
        if (viewNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(viewNum)
        }
        parcel.writeParcelable(checked, flags)
        val isVipLock = isVipLock
        if (isVipLock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isVipLock)
        }
        // cornerMark is written last, so a null writes only the 0 flag and returns. Otherwise the
        // CornerMark writes its own fields right after the flag 1, and CornerMark.CREATOR reads
        // them back.
        val cornerMark = cornerMark
        if (cornerMark == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        cornerMark.writeToParcel(parcel, flags)
    }

    /**
     * Rebuilds a bean by reading the parcel straight into the constructor arguments. Kotlin
     * evaluates arguments left to right, so the reads follow the order of writeToParcel. Each
     * flag-then-value pair reads its value only when the flag is non-zero. The two ObservableInt
     * reads use this class's loader and are asserted non-null, because writeToParcel writes both
     * non-null properties.
     */
    class Creator : Parcelable.Creator<VideoHistoryBean> {
        override fun createFromParcel(parcel: Parcel): VideoHistoryBean {
            return VideoHistoryBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable<ObservableInt>(VideoHistoryBean::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable<ObservableInt>(VideoHistoryBean::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) CornerMark.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * when arrays of beans are unparcelled.
         */
        override fun newArray(size: Int): Array<VideoHistoryBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoHistoryBean> = Creator()
    }
}
