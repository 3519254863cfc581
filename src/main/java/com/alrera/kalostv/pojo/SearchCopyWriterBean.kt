/*
 * Serializable bean that Gson fills from the keys "name", "video_id" and "author".
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SearchCopyWriterBean : Serializable {
    @SerializedName("name")
    var id: Int? = null

    @SerializedName("video_id")
    var bookId: Int? = null


    @SerializedName("author")
    var copyWriter: String? = null
}
