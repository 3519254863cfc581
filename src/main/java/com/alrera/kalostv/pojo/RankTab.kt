/*
 * Holds one ranking tab parsed from JSON by Gson: its ids, title, list of videos, and an
 * observable selection flag that data-bound views can watch.
 */
package com.alrera.kalostv.pojo

import androidx.databinding.ObservableBoolean
import com.google.gson.annotations.SerializedName

class RankTab {
    @SerializedName("recommend_id")
    var recommendId = 0

    @SerializedName("tab_id")
    var tabId = 0

    var title = ""

    var rankVideos: MutableList<HotVideoBean>? = mutableListOf()

    /**
     * 当前标题对应的页面是否被选中
     */
    var isSelected = ObservableBoolean()
}
