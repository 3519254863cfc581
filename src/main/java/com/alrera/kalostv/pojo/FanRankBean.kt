/*
 * Holds one fan-ranking entry that Gson fills from the rank, nickname, price and avatar keys, and
 * turns its rank into display resources. rankRes loads a crown drawable, rankResInt returns a
 * crown resource id, and rankColor returns a fixed int. Ranks 1 to 3 each get their own value from
 * all three.
 */
package com.alrera.kalostv.pojo

import com.alrera.kalostv.pojo.MultiItemEntity

import app.web.layout.ResourceHelper

import android.graphics.drawable.Drawable

import com.alrera.kalostv.R

import com.google.gson.annotations.SerializedName

class FanRankBean : MultiItemEntity {
    @SerializedName("rank")
    var rank = 0

    @SerializedName("nickname")
    var nickName: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    /**
     * No SerializedName is set, so each instance starts with the shape_avator_bg resource id
     * unless changed.
     */
    var holder = R.drawable.shape_avator_bg

    /**
     * Row type for MultiItemEntity consumers; starts at 0 unless set.
     */
    override var itemType = 0
    fun rankRes(): Drawable {
        return when (rank) {
            1 -> {
                ResourceHelper.getDrawable(R.drawable.first_crown)
            }
            2 -> {
                ResourceHelper.getDrawable(R.drawable.second_crown)
            }
            3 -> {
                ResourceHelper.getDrawable(R.drawable.third_crown)
            }
            else -> {
                ResourceHelper.getDrawable(R.drawable.third_crown)
            }
        }
    }

    /**
     * Any rank outside 1 to 3 gets the wacent_crown id, including 0 from an unset field.
     */
    fun rankResInt(): Int {
        return when (rank) {
            1 -> {
                R.drawable.first_crown
            }
            2 -> {
                R.drawable.second_crown
            }
            3 -> {
                R.drawable.third_crown
            }
            else -> {
                R.drawable.wacent_crown
            }
        }
    }

    fun rankColor(): Int {
        when (rank) {
            1 -> {
                return -0xe9fa0
            }
            2 -> {
                return -0xe6aa0
            }
            3 -> {
                return -0xe45a0
            }
        }
        return -0x584d43
    }
}
