/*
 * Holds book and chapter ids that Gson maps from book_id and chapter_id; each stays null when its
 * key is absent.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WebLinkAttrBean: Serializable {
    @SerializedName("book_id")
    var bookId: Int? =null

    @SerializedName("chapter_id")
    var chapterId: Int? = null
}
