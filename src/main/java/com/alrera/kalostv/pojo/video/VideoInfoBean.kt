/*
 * Holds one short drama's metadata as properties that Gson fills from the JSON keys in the
 * annotations, and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. Each nullable
 * Int and each of the two object lists is written after a 0/1 presence flag, and each list also
 * after its size. CREATOR rebuilds instances through the Parcel constructor. Helper methods return
 * a tag by index and find ad ids in adInfo by numeric type.
 */
package com.alrera.kalostv.pojo.video

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.pojo.AdInfoBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean

/**
 * 短剧信息
 */
data class VideoInfoBean(
    /**
     * 短剧剧情简介
     */
    @SerializedName("description") var description: String? = "",
    /**
     * 短剧id
     */
    @SerializedName("video_id") var videoId: Int = 0,
    /**
     * 排序的id
     */
    @SerializedName("sort_id") var sortId: Int = 0,
    /**
     * the episodes id.
     */
    @SerializedName("episodes_id") var episodesId: Int = 0,
    /**
     * 短剧封面
     */
    @SerializedName("img_url") var img: String? = "",
    /**
     * 是否已加入书架
     */
    @SerializedName("is_shelf") var isBookShelf: Int? = 0,
    /**
     * 作者
     */
    @SerializedName("author") var author: String? = "",
    /**
     * 短剧的总集数
     */
    @SerializedName("video_num") var videoNum: Int? = 0,
    /**
     * 短剧名字
     */
    @SerializedName("name") var videoName: String? = "",
    /**
     * 剧集状态类型
     */
    @SerializedName("video_status") var videoStatus: Int? = 0,
    /**
     * 标签
     */
    @SerializedName("tags") var tags: List<String>? = null,
    @SerializedName("tagList") var tagList: List<ForYouTagBean>? = null,
    /**
     * 加入书架的次数
     */
    @SerializedName("shelf_num") var shelfNum: Int? = 0,
    /**
     * 广告配置信息
     */
    @SerializedName("ad_info") var adInfo: List<AdInfoBean>? = arrayListOf(),
    /**
     * 批量解锁
     */
    @SerializedName("is_bulk_unlock") var isBulkUnlock: Int = 0,
    /**
     * 限时免费
     */
    @SerializedName("is_time_limit_free") var isTimeLimitFree: Int = 0,
    /**
     * 番茄剧
     */
    @SerializedName("is_fanqie") var isFanQie: Int = 0,
    /**
     * 是否译制片
     */
    @SerializedName("is_tran_video") var isTranVideo: Int = 0,
    /**
     * 是否横屏
     */
    @SerializedName("is_landscape") var isLandscape: Int = 0,
    /**
     * IAA短剧
     */
    @SerializedName("is_iaa_video") var isIAAVideo: Int = 0,
    /**
     * 热度标题
     */
    @SerializedName("view_num_title") var viewNumTitle: String? = null,
    /**
     * star数标题
     */
    @SerializedName("star_num_title") var starNumTitle: String? = null,
    /**
     * 收藏标题
     */
    @SerializedName("shelf_num_title") var shelfNumTitle: String? = null,
    /**
     * 展示的更新标题
     */
    @SerializedName("dynamic_title") var dynamicTitle: String? = null,
) : Parcelable {
    // Reads values in exactly the order writeToParcel writes them, so adding or moving a field on
    // only one side shifts every later read. Each nullable Int reads a flag first: 0 gives null,
    // and any other value means the next int is the real value.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // For a list marked present, the size comes next, then that many elements, each
            // decoded by its own CREATOR. An empty list that was written comes back as an empty
            // list, not null.
            val size = parcel.readInt()
            val list = ArrayList<ForYouTagBean>(size)
            repeat(size) {
                list.add(ForYouTagBean.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<AdInfoBean>(size)
            repeat(size) {
                list.add(AdInfoBean.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // Every field is written here, including null strings, because the Parcel constructor reads a
    // fixed sequence and expects a slot for each field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(videoId)
        parcel.writeInt(sortId)
        parcel.writeInt(episodesId)
        parcel.writeString(img)
        // A null Int writes only 0; a value writes 1 and then the value. For example, isBookShelf
        // = 3 writes 1 then 3, and the constructor reads 1, so it then reads 3.
        if (isBookShelf == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isBookShelf!!)
        }
        parcel.writeString(author)
        if (videoNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoNum!!)
        }
        parcel.writeString(videoName)
        if (videoStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoStatus!!)
        }
        // writeStringList records null as well as list contents, and the constructor's
        // createStringArrayList call reads it back in the same position.
        parcel.writeStringList(tags)
        if (tagList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the constructor knows how many to read.
            // The caller's flags are passed on to each element.
            parcel.writeInt(tagList!!.size)
            for (element in tagList!!) {
                element.writeToParcel(parcel, flags)
            }
        }
        if (shelfNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shelfNum!!)
        }
        if (adInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(adInfo!!.size)
            for (element in adInfo!!) {
                element.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(isBulkUnlock)
        parcel.writeInt(isTimeLimitFree)
        parcel.writeInt(isFanQie)
        parcel.writeInt(isTranVideo)
        parcel.writeInt(isLandscape)
        parcel.writeInt(isIAAVideo)
        parcel.writeString(viewNumTitle)
        parcel.writeString(starNumTitle)
        parcel.writeString(shelfNumTitle)
        parcel.writeString(dynamicTitle)
    }

    // No field holds a file descriptor, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Gives the first tag, or "" when there are no tags.
    fun formatTag(): String {
        return formatTag(0)
    }

    fun formatTag(index: Int): String {
        // Returns "" when tags is null or empty, or when the index is past the last element. With
        // two tags, index 1 returns the second tag and index 2 returns "".
        if (tags.isNullOrEmpty() || index > tags!!.size - 1) {
            return ""
        }
        return tags!![index]
    }

    // Android finds the Parcelable creator through this companion object named CREATOR. newArray
    // returns an array of the requested size filled with nulls.
    companion object CREATOR : Parcelable.Creator<VideoInfoBean> {
        override fun createFromParcel(parcel: Parcel): VideoInfoBean {
            return VideoInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 获取指定类型的广告id
     */
    fun getAdId(type: Int): String {
        // Uses the first adInfo entry whose type matches. Returns "" when adInfo is null, when no
        // entry matches, or when the matching entry's advId is null.
        val found = adInfo?.firstOrNull { it.type == type } ?: return ""
        return found.advId ?: ""
    }

    /**
     * 获取AdMob广告id
     */
    fun getAdMobId(): String {
        // Performs the same lookup as getAdId(2), with the same "" results for a missing list, a
        // missing entry or a null id.
        val found = adInfo?.firstOrNull { it.type == 2 } ?: return ""
        return found.advId ?: ""
    }

    /**
     * 获取AdMob留存广告id
     */
    fun getAdMobRetentionId(): String {
        // Performs the same lookup as getAdId(6).
        val found = adInfo?.firstOrNull { it.type == 6 } ?: return ""
        return found.advId ?: ""
    }

    /**
     * 获取unity广告id
     */
    fun getUnityAdId(): String {
        // Performs the same lookup as getAdId(4).
        val found = adInfo?.firstOrNull { it.type == 4 } ?: return ""
        return found.advId ?: ""
    }

    /**
     * 获取unity留存广告id
     */
    fun getUnityRetentionAdId(): String {
        // Performs the same lookup as getAdId(8).
        val found = adInfo?.firstOrNull { it.type == 8 } ?: return ""
        return found.advId ?: ""
    }
}
