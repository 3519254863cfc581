/*
 * Holds one book entry for a language. Gson fills language, bookName and bookUrl from their JSON
 * keys, and matches the other three fields by their Kotlin names. writeToParcel and the Parcel
 * constructor let it pass through a Parcel by writing and reading the same six fields in the same
 * order.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BookLanChangeBean() : Serializable, Parcelable {

    @SerializedName("language")
    var language: String? = null

    @SerializedName("book_name")
    var bookName: String? = null

    @SerializedName("book_url")
    var bookUrl: String? = null

    var bookId: Int = 0

    var linkId: String? = ""

    var method: String? = ""

    /**
     * Fields are read in the same order writeToParcel writes them. `method` is read last, so a
     * copy rebuilt from a parcel keeps its value.
     */
    constructor(parcel: Parcel) : this() {
        language = parcel.readString()
        bookName = parcel.readString()
        bookUrl = parcel.readString()
        bookId = parcel.readInt()
        linkId = parcel.readString()
        method = parcel.readString()
    }

    /**
     * Adding or reordering a field here needs the same change in the Parcel constructor, or each
     * later read picks up the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(bookName)
        parcel.writeString(bookUrl)
        parcel.writeInt(bookId)
        parcel.writeString(linkId)
        parcel.writeString(method)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable mechanism looks for a field named CREATOR, so this name cannot change.
     */
    companion object CREATOR : Parcelable.Creator<BookLanChangeBean> {
        override fun createFromParcel(parcel: Parcel): BookLanChangeBean {
            return BookLanChangeBean(parcel)
        }

        override fun newArray(size: Int): Array<BookLanChangeBean?> {
            return arrayOfNulls(size)
        }
    }
}
