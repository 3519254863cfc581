/*
 * Describes one short-video entry that Gson fills from JSON, plus tagList, tagPos and type, which
 * are set in code, and carries it between Android components as a Parcelable. itemType returns
 * type, so a multi-type list can pick a layout for each entry. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, and each nullable Int and the
 * tag list is preceded by a 0/1 flag so that null survives the round trip. Helper getters turn the
 * counts into display text through CountUtils and pull tag ids or names out of tagList.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.pojo.foryou.ForYouTagBean

import com.alrera.kalostv.pojo.MultiItemEntity
import app.util2.CountUtils

data class HotVideoBean(
    // 短剧ID
    @SerializedName("video_id")
    var videoId: Int = 0,

    // 封面图名称
    @SerializedName("name")
    var name: String? = "",

    // 封面图URL
    @SerializedName("img_url")
    var imgUrl: String? = "",

    // 封面图描述
    @SerializedName("description")
    var description: String? = "",

    // 更新状态
    @SerializedName("video_status")
    var video_status: Int? = 0,

    // 更新集数
    @SerializedName("star_num")
    var videoNum: Int? = 0,

    // 封面角标
    @SerializedName("corner_mark")
    var cornerMark: CornerMark = CornerMark(0, ""),

    // 热度值
    @SerializedName("total_view_num")
    var totalViewNum: Int? = 0,

    // 浏览数
    @SerializedName("play_num")
    var playNum: Int? = 0,

    // 标签
    @SerializedName("tags")
    var tags: List<String>? = null,

    // 使用标签
    var tagList: List<ForYouTagBean>? = null,

    // 标签使用位置
    var tagPos: Int = 0,

    var type: Int = 0,
): Parcelable, MultiItemEntity {
    /** Cover width over height; the hot list sizes its covers by it. */
    @SerializedName("image_width_height_ratio")
    var imageWidthHeightRatio: Double = 0.0

    /** Cover height over width (0 when the ratio is unknown). */
    val imageWidthHeightRatio1: Double
        get() = if (imageWidthHeightRatio > 0) 1 / imageWidthHeightRatio else 0.0

    /**
     * Arguments are read in positional order; for a nullable Int, a flag of 0 gives null and reads
     * nothing more, otherwise the next int is the value, e.g. flag 1 then 12 gives 12.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        CornerMark.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else ArrayList<ForYouTagBean>().apply {
            // The count read here is the size written before the tags in writeToParcel, so exactly
            // that many ForYouTagBean records are consumed.
            repeat(parcel.readInt()) {
                add(ForYouTagBean.CREATOR.createFromParcel(parcel))
            }
        }},
        parcel.readInt(),
        parcel.readInt()
    ) {
        // The ratio is a body property rather than a constructor parameter, so it is read only
        // after every other field, matching the final writeDouble.
        imageWidthHeightRatio = parcel.readDouble()
    }

    //  Return video tag ids list
    fun getAllTags() : List<Int> {
        // Copying the mutable property into a local val allows the smart cast after the null
        // check.
        val videoTags = tagList
        if (videoTags.isNullOrEmpty()) {
            return ArrayList<Int>()
        }
        // Collects ids in list order, e.g. tags with ids 3 and 7 give [3, 7], and toList returns a
        // read-only copy.
        return ArrayList<Int>(videoTags.size).apply {
            repeat(videoTags.size) {
                add(videoTags[it].id)
            }
        }.toList()
    }

    // Return heat
    fun getNum() = if (totalViewNum != null && totalViewNum!! > 0) CountUtils.formatCountOrBlank(totalViewNum!!) else ""

    // Return formatted episode count
    fun getStarNum() = if (videoNum != null && videoNum!! > 0) CountUtils.formatCountOrBlank(videoNum!!) else ""

    // Return tag names
    fun getTopicData(): List<String>? = tagList?.mapTo(arrayListOf(), { it.name.orEmpty() })

    // Return item type
    override val itemType: Int
        get() {
        return type
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(videoId)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeString(description)
        // Null writes only the flag 0; a value writes 1 and then the value, so a stored 0 stays
        // distinct from null.
        video_status.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        videoNum.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // cornerMark is never null, so it is written without a flag, at the same position where
        // the constructor reads it through CornerMark.CREATOR.
        cornerMark.writeToParcel(parcel, flags)
        totalViewNum.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        playNum.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // Paired with createStringArrayList in the constructor.
        parcel.writeStringList(tags)
        // An empty list writes 1 and then 0, so it is rebuilt as an empty list rather than null.
        tagList.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (data in it) {
                    data.writeToParcel(parcel, flags)
                }
            }
        }
        // tagPos, type and then the ratio go last, matching the final reads in the constructor.
        parcel.writeInt(tagPos)
        parcel.writeInt(type)
        parcel.writeDouble(imageWidthHeightRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotVideoBean> {
        override fun createFromParcel(parcel: Parcel): HotVideoBean {
            return HotVideoBean(parcel)
        }

        override fun newArray(size: Int): Array<HotVideoBean?> {
            return arrayOfNulls(size)
        }
    }
}
