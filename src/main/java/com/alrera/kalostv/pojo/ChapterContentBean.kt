/*
 * Holds one chapter's reading data as sent by the server, filled by Gson through the
 * SerializedName keys, and passes it between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the same properties in the same order.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves any
 * absent key at its default: a missing content stays null, a missing words stays 0. isPreview,
 * status and readProgress have no SerializedName, so Gson matches them by property name.
 */
data class ChapterContentBean(

    @SerializedName("sex_type") var sexType: Int = 0,
    @SerializedName("boutique_recommend") var boutiqueRecommend: Int = 0,
    @SerializedName("saleprice") var saleprice: Int = 0,
    @SerializedName("words") var words: Int = 0,
    @SerializedName("book_id") var bookId: Int = 0,
    @SerializedName("chapte_id") var chapteId: Int = 0,
    @SerializedName("isvip") var isvip: Int = 0,
    @SerializedName("content") var content: String? = null,
    @SerializedName("sort_id") var sortId: Int = 0,
    @SerializedName("next_chapte") var nextChapte: Int = 0,
    @SerializedName("last_chapte") var lastChapte: Int = 0,
    @SerializedName("chapte_name") var chapteName: String? = null,
    @SerializedName("id") var id: Int = 0,
    @SerializedName("is_complete") var isComplete: Int = 0,
    @SerializedName("bookname") var bookname: String? = null,
    @SerializedName("balance") var balance: Int = 0,
    @SerializedName("red_envelope") var redEnvelope: Int = 0,

    var isPreview: Boolean = false,
    var status: Int = 0,
    var readProgress: Float = 0f,

    @SerializedName("consume_coin") var costPrice: Int = 0,

    @SerializedName("consume_voucher") var costVoucher: Int = 0
) : Parcelable {

    // Stored 1-based as delivered, read back as a 0-based page index
    @SerializedName("locate_page")
    var locatePage: Int = 1
        get() = field - 1

    /**
     * Returns 0 because no file descriptors go into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads values back in exactly this sequence, so adding, removing or
     * reordering a line here needs the same change there, or later values land in the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.sexType)
        dest.writeInt(this.boutiqueRecommend)
        dest.writeInt(this.saleprice)
        dest.writeInt(this.words)
        dest.writeInt(this.bookId)
        dest.writeInt(this.chapteId)
        dest.writeInt(this.isvip)
        dest.writeString(this.content)
        dest.writeInt(this.sortId)
        dest.writeInt(this.nextChapte)
        dest.writeInt(this.lastChapte)
        dest.writeString(this.chapteName)
        dest.writeInt(this.id)
        dest.writeInt(this.isComplete)
        dest.writeString(this.bookname)
        dest.writeInt(this.balance)
        dest.writeInt(this.redEnvelope)
        // isPreview is written as an int, 1 for true and 0 for false; the reader turns any
        // non-zero value back into true.
        dest.writeInt(if (isPreview) 1 else 0)
        dest.writeInt(status)
        dest.writeFloat(readProgress)
        dest.writeInt(costPrice)
        dest.writeInt(costVoucher)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ChapterContentBean> {
        override fun createFromParcel(parcel: Parcel): ChapterContentBean {
            // A string written as null through writeString comes back as null from readString.
            return ChapterContentBean(
                sexType = parcel.readInt(),
                boutiqueRecommend = parcel.readInt(),
                saleprice = parcel.readInt(),
                words = parcel.readInt(),
                bookId = parcel.readInt(),
                chapteId = parcel.readInt(),
                isvip = parcel.readInt(),
                content = parcel.readString(),
                sortId = parcel.readInt(),
                nextChapte = parcel.readInt(),
                lastChapte = parcel.readInt(),
                chapteName = parcel.readString(),
                id = parcel.readInt(),
                isComplete = parcel.readInt(),
                bookname = parcel.readString(),
                balance = parcel.readInt(),
                redEnvelope = parcel.readInt(),
                isPreview = parcel.readInt() != 0,
                status = parcel.readInt(),
                readProgress = parcel.readFloat(),
                costPrice = parcel.readInt(),
                costVoucher = parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ChapterContentBean?> {
            return arrayOfNulls(size)
        }
    }
}
