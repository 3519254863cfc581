/*
 * Gson fills a search result with name, cover URL, tags, status and corner mark. The @JvmField
 * members show as plain fields to Java, and itemType picks the list layout.
 */
package com.alrera.kalostv.pojo

import com.alrera.kalostv.pojo.MultiItemEntity

import com.google.gson.annotations.SerializedName

class SearchBookBean : MultiItemEntity {
    @JvmField
    @SerializedName("name")
    var bookName: String? = null

    @JvmField
    @SerializedName("img_url")
    var bookUrl: String? = null

    @SerializedName("video_id")
    var id = 0

    @SerializedName("author")
    var author: String? = null

    @JvmField
    @SerializedName("tags")
    var tags: MutableList<String>? = null

    @JvmField
    @SerializedName("description")
    var description: String? = null

    @SerializedName("video_status")
    var bookStatus = 0

    @SerializedName("is_password_attr")
    var isPasswordAttr: Int = 0

    @SerializedName("password_attr_link_id")
    var passwordAttrLinkId: Int = 0

    /**
     * Defaults to a CornerMark of 0 and "" so the field is non-null when the key is missing.
     */
    @SerializedName("corner_mark")
    var cornerMark: CornerMark = CornerMark(0, "")

    override var itemType: Int = LayoutType.LAYOUT_SEARCH_BOOK
    /**
     * Returns "" when tags is null or empty or index is past the end. With tags ["A","B"], index 1
     * gives "B" and index 2 gives "". A negative index still reaches get and throws.
     */
    fun formatTag(index: Int): String {
        if (tags.isNullOrEmpty() || index > tags!!.size - 1) return ""
        return tags?.get(index)!!
    }
}
