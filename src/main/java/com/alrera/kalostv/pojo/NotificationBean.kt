/*
 * Describes one notification tied to a book and chapter, mapped from JSON by its Gson keys and
 * passed between components as a Parcelable. type sits outside the constructor, so callers set it
 * afterwards. It is still carried through the parcel as the last int.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

//通知栏的对象实体
class NotificationBean(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("book_id")
    var bookId: Int = 0,
    @SerializedName("chapter_id")
    var chapterId: Int = 0,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("book_url")
    var bookUrl: String? = null,
    @SerializedName("book_name")
    var bookName: String? = null,
    @SerializedName("chapter_name")
    var chapterName: String? = null
):Parcelable{
    /**
     * type has no key annotation, so Gson matches it by its own name, and it defaults to 0.
     */
    var type = 0
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(bookId)
        parcel.writeInt(chapterId)
        parcel.writeString(content)
        parcel.writeString(bookUrl)
        parcel.writeString(bookName)
        parcel.writeString(chapterName)
        parcel.writeInt(type)
    }

    companion object CREATOR: Parcelable.Creator<NotificationBean> {
        override fun createFromParcel(parcel: Parcel): NotificationBean {
            return NotificationBean(parcel)
        }

        override fun newArray(size: Int): Array<NotificationBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Starts from the all-default no-argument constructor, then overwrites every field in the
     * order writeToParcel wrote them, type included.
     */
    constructor(parcel: Parcel) : this(){
        id = parcel.readInt()
        bookId = parcel.readInt()
        chapterId = parcel.readInt()
        content = parcel.readString()
        bookUrl = parcel.readString()
        bookName = parcel.readString()
        chapterName = parcel.readString()
        type = parcel.readInt()
    }
}
