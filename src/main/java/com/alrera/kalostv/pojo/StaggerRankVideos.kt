/*
 * Describes one staggered-rank list item that reports LAYOUT_LIST_STAGGER_RANK as its item type
 * and carries ranked videos, discover entries and tab and recommend ids. Its parcel form keeps no
 * content: writeToParcel writes a single marker int, and createFromParcel reads that int and
 * returns an empty instance. As a result, every field is back at its default after a round trip.
 */
package com.alrera.kalostv.pojo

import com.alrera.kalostv.pojo.MultiItemEntity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StaggerRankVideos : MultiItemEntity, Parcelable {

    val title = ""
    var rankVideos: MutableList<HotVideoBean>? = mutableListOf()

    var list: List<DiscoverBean>? = null
        private set
    var inserted: Boolean = false

    var position = 0
    @SerializedName("tab_id")
    var tabId = 0
        private set
    @SerializedName("recommend_id")
    var recommendId = 0
        private set

    constructor()

    override val itemType: Int
        get() {
        return LayoutType.LAYOUT_LIST_STAGGER_RANK
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 仅写入占位标记，不序列化内容
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<StaggerRankVideos> {

        override fun createFromParcel(parcel: Parcel): StaggerRankVideos {
            parcel.readInt()
            return StaggerRankVideos()
        }

        override fun newArray(size: Int): Array<StaggerRankVideos?> {
            return arrayOfNulls(size)
        }
    }
}
