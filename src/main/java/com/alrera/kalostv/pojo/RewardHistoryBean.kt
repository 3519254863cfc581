/*
 * Gson fills one reward history entry with avatar, nickname, gift picture, price, time and
 * content.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName
import com.alrera.kalostv.R

class RewardHistoryBean {

    constructor()

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("gift_pic")
    var giftPic: String? = null

    @SerializedName("price")
    var price: Int? = 0

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("content")
    var content: String? = null

    /**
     * Has no annotation, so Gson maps it from a "holder" key. It defaults to the launcher mipmap
     * id.
     */
    var holder: Int = R.mipmap.ic_launcher
}
