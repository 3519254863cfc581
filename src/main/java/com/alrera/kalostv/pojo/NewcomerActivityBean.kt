/*
 * Carries one newcomer activity popup, mapped from JSON by its Gson keys, and makes it Parcelable.
 * writeToParcel and the nested Creator must handle the fifteen values in the same order and with
 * the same encoding. The companion publishes a Creator instance as the static CREATOR field that
 * Android reads. Each nullable Int gets a presence flag before its value, while the plain ints and
 * the boolean are written directly.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NewcomerActivityBean(
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("action")
    var action: String?,
    @SerializedName("target")
    var target: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("template_type")
    var templateType: Int?,
    @SerializedName("popup_cover")
    var popupCover: String?,
    @SerializedName("popup_btn")
    val popupBtn: String?,
    @SerializedName("book_url")
    val bookUrl: String?,
    @SerializedName("popup_btn_text")
    val popupBtnText: String?,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("chapter_id")
    var chapterId: Int=0 ,
    @SerializedName("book_id")
    var bookId: Int =0,
    @SerializedName("is_show")
    var isShow:Boolean = false,
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A nullable Int is written as a flag and then the value: an id of 7 gives 1 then 7,
            // and null gives just 0. The reader therefore takes a second int only after it reads a
            // 1.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id!!)
            }
            writeString(action)
            writeString(target)
            writeString(url)
            if (templateType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(templateType!!)
            }
            writeString(popupCover)
            writeString(popupBtn)
            writeString(bookUrl)
            writeString(popupBtnText)
            writeString(icon)
            writeInt(chapterId)
            writeInt(bookId)
            // isShow goes out as the int 1 or 0 and reads back as true for any nonzero value.
            writeInt(if(isShow) 1 else 0)
            writeString(title)
            writeString(description)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NewcomerActivityBean> {
        override fun createFromParcel(parcel: Parcel): NewcomerActivityBean {
            // Arguments are evaluated left to right, so each readInt and readString here must line
            // up with the write sequence above. templateType uses the same flag scheme as id.
            return NewcomerActivityBean(
                if(parcel.readInt()==0)null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0)null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewcomerActivityBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewcomerActivityBean> = Creator()
    }

}
