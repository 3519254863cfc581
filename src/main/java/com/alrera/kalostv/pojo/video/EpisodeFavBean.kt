/*
 * Holds one followed-series entry parsed by Gson: watch progress, a corner mark and discount
 * countdown fields. It is passed between Android components through a Parcel. The progress helpers
 * turn sortId and videoNum into a percentage and into colored "watched/total" text. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, and each nullable field
 * is written after a 1/0 presence flag.
 */
package com.alrera.kalostv.pojo.video

import com.alrera.kalostv.pojo.MultiItemEntity
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.databinding.ObservableInt
import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.pojo.CornerMark

/**
 * 视频追剧项目
 */
@SuppressLint("ParcelCreator")
data class EpisodeFavBean(
    @SerializedName("video_id")
    var videoId: Int = 0,
    @SerializedName("video_num")
    var videoNum: Int = 0,
    @SerializedName("episodes_id")
    var episodesId: Int? = 0,
    @SerializedName("view_num")
    var viewNum: Int = 0,
    @SerializedName("video_name")
    var videoName: String? = "",// 视频名
    @SerializedName("sort_id")
    var sortId: Int = 0,//看到第几话? 如果看完了，该值为10000
    @SerializedName("video_img")
    var videoImg: String? = "",//视频海报封面url
    var selected: Boolean = false,// 管理模式下，是否选中
    var checked: ObservableInt = ObservableInt(0),
    /**角标实体类*/
    @SerializedName("corner_mark")
    var cornerMark: CornerMark? = null,
    /**是否弹出下折扣弹窗*/
    @SerializedName("is_show")
    var isShowDiscountPop: Int? = 0,
    /**当前时间*/
    @SerializedName("now_time")
    var discountStartTime: Long = 0L,
    /**折扣结束时间*/
    @SerializedName("end_time")
    var discountEndTime: Long = 0L,
    /**剩余时*/
    var hour: String = "",
    /**剩余分*/
    var minute: String = "",
    /**剩余秒*/
    var second: String = "",
    /**折扣结束时间戳*/
    var discountEndTimeStamp: Long = 0L,
    override var itemType: Int = 1
) : MultiItemEntity, Parcelable {
    fun getViewProcess(): Int {
        // The check on videoNum avoids dividing by zero. The finished marker 10000 gives 0, not
        // 100. For example, sortId 3 and videoNum 12 gives 3 / 12 = 0.25, times 100, which is 25.
        return if (videoNum == 0 || sortId == 10000) 0 else ((sortId.toFloat() / videoNum) * 100).toInt()
    }

    fun getViewProgressStr(): SpannableStringBuilder { //格式化文本
        var viewSortId = sortId
        // This uses the same zeroing rule as getViewProcess, so a finished or empty entry shows
        // "0/videoNum".
        if (videoNum == 0 || viewSortId == 10000) {//看完了或者无数据
            viewSortId = 0
        }
        val content = "$viewSortId/$videoNum"
        val style = SpannableStringBuilder(content)
        val span1 = ForegroundColorSpan(Color.parseColor("#876EFD"))
        // The span covers only the digits of the watched count. For "3/12" it colors index 0 only,
        // and for "10/12" it colors indices 0 and 1.
        style.setSpan(span1, 0, viewSortId.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return style
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(videoId)
        dest.writeInt(videoNum)
        // The flag is written first so the reader knows whether a value follows. A null writes
        // only the 0.
        if (episodesId != null) {
            dest.writeInt(1)
            dest.writeInt(episodesId!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(viewNum)
        dest.writeString(videoName)
        dest.writeInt(sortId)
        dest.writeString(videoImg)
        dest.writeInt(if (selected) 1 else 0)
        // The reader uses !! on this value, so checked must never be written as null.
        dest.writeParcelable(checked, flags)
        if (cornerMark != null) {
            dest.writeInt(1)
            // The corner mark's fields are written inline instead of through writeParcelable, so
            // the reader must call CornerMark.CREATOR directly, with no class name read first.
            cornerMark?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (isShowDiscountPop != null) {
            dest.writeInt(1)
            dest.writeInt(isShowDiscountPop!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeLong(discountStartTime)
        dest.writeLong(discountEndTime)
        // The reader uses !! on these three strings, so they must stay non-null.
        dest.writeString(hour)
        dest.writeString(minute)
        dest.writeString(second)
        dest.writeLong(discountEndTimeStamp)
        dest.writeInt(itemType)
    }

    companion object CREATOR : Parcelable.Creator<EpisodeFavBean> {
        override fun createFromParcel(source: Parcel): EpisodeFavBean {
            // Arguments follow the constructor order and run left to right. Each read takes the
            // next written value. A flagged field reads its value only when the flag is nonzero.
            return EpisodeFavBean(
                source.readInt(), source.readInt(), if (source.readInt() == 0) null else source.readInt(), source.readInt(), source.readString(), source.readInt(), source.readString(), source.readInt() != 0, source.readParcelable(EpisodeFavBean::class.java.classLoader)!!, if (source.readInt() == 0) null else CornerMark.CREATOR.createFromParcel(
                    source
                ), if (source.readInt() != 0) source.readInt() else null, source.readLong(), source.readLong(), source.readString()!!, source.readString()!!, source.readString()!!, source.readLong(), source.readInt())
        }

        override fun newArray(size: Int): Array<EpisodeFavBean?> {
            return arrayOfNulls(size)
        }
    }
}
