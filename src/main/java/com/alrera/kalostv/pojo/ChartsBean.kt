/*
 * Holds one book ranking entry that Gson fills from the snake_case keys named in each
 * @SerializedName. Every property has a default, so a missing key leaves null or zero.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class ChartsBean(
    @SerializedName("book_url")
    var bookUrl: String? = null,
    @SerializedName("rank_date")
    var rankDate: String? = null,
    @SerializedName("book_id")
    var bookId: Int = 0,
    @SerializedName("sort")
    var sort: Int? = null,
    @SerializedName("book_name")
    var bookName: String? = null,
    @SerializedName("author")
    var author: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("rank_info")
    var rankInfo: String? = null,
    @SerializedName("change_rank")
    var changeRank: Int? = null


)
