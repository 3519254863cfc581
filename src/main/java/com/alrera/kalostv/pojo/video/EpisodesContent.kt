package com.alrera.kalostv.pojo.video

import android.os.Parcel
import android.os.Parcelable

import app.util2.JsonUtils2

import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.AdvConfig
import com.alrera.kalostv.utils.AppUtils
import com.google.gson.annotations.SerializedName

/**
 * One episode as the player shows it (get_episodes_content / get_episodes_url): its play data,
 * price and unlock state, the account's balances after the call and the ad-unlock config.
 */
class EpisodesContent : Parcelable {
    @SerializedName("video_id")
    var videoId: Int = 0

    @SerializedName("episodes_id")
    var episodesId: Int = 0

    @SerializedName("next_episodes_id")
    var nextEpisodesId: Int = 0

    @SerializedName("sort_id")
    var sortId: Int = 0

    @SerializedName("video_name")
    var videoName: String? = null

    @SerializedName("episodes_title")
    var episodesTitle: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("video_img")
    var videoImg: String? = null

    @SerializedName("episode_url")
    var episodeUrl: String? = null

    @SerializedName("m3u8_string")
    var m3u8String: String? = null

    @SerializedName("srt")
    var srt: String? = null

    @SerializedName("resolution_info")
    var resolutionInfo: List<ResolutionBean?>? = null

    @SerializedName("play_interval")
    var playInterval: Int = 0

    @SerializedName("shelf_num")
    var shelfNum: Int = 0

    @SerializedName("is_shelf")
    var isShelf: Int = 0

    @SerializedName("star_num")
    var starNum: Int = 0

    @SerializedName("is_star")
    var star: Int = 0

    @SerializedName("is_vip")
    var isVip: Int = 0

    @SerializedName("is_buy")
    @set:JvmName("setIsBuy")
    var isBuy: Int = 0

    @SerializedName("price")
    var price: Int = 0

    @SerializedName("origin_price")
    var originPrice: Int = 0

    @SerializedName("discount_rate")
    var discountRate: String? = null

    @SerializedName("discount_end_time")
    var discountEndTimeStamp: Long = 0L

    @SerializedName("is_time_limit_free")
    var isTimeLimitFree: Int = 0

    @SerializedName("free_end_time")
    var freeEndTimeStamp: Long = 0L

    @SerializedName("is_ad_cannot_unlock_video")
    var isAdCannotUnlockVideo: Boolean = false

    @SerializedName("had_unlocked")
    var hadUnlocked: Int? = 0

    @SerializedName("is_view")
    var isView: Int = 0

    @SerializedName("vip_expire_time")
    var vipExpireTime: Long? = 0L

    @SerializedName("consume_coin")
    var consumeCoin: Int = 0

    @SerializedName("consume_bonus")
    var consumeBonus: Int = 0

    @SerializedName("consume_voucher")
    var consumeVoucher: Int = 0

    @SerializedName("residue_coin")
    var residueCoin: Int = 0

    @SerializedName("residue_bonus")
    var residueBonus: Int = 0

    @SerializedName("can_unlock")
    var canUnlock: Int = 0

    @SerializedName("adv_config")
    var advConfig: AdvConfig? = null

    @SerializedName("novel_audit_mark_info")
    var novelAuditMarkInfo: String? = null

    @SerializedName("novel_audit_mark_info_title")
    var novelAuditMarkInfoTitle: String? = null

    @SerializedName("show_in_first")
    var showInFirst: Int = 0

    /** An ad page placed in the episode pager, not an episode. */
    @get:JvmName("getIsAd")
    var isAd: Boolean = false

    var isContinueShowAd: Boolean = false

    @set:JvmName("setSelectedFlag")
    var selected: Boolean = false

    /** 1 once this page's content has been (re)loaded into the player; the audit notice shows only then. */
    var isReload: Int = 0

    val isStar: Int
        get() = star

    /** Seconds left of the discount (discountEndTimeStamp is in seconds). */
    private val discountLeft: Long
        get() = (discountEndTimeStamp - System.currentTimeMillis() / 1000L).coerceAtLeast(0L)

    val remainDay: Int
        get() = (discountLeft / 86400L).toInt()

    val remainHour: Int
        get() = (discountLeft % 86400L / 3600L).toInt()

    val remainMinute: Int
        get() = (discountLeft % 3600L / 60L).toInt()

    val remainSecond: Int
        get() = (discountLeft % 60L).toInt()

    fun isAd(): Boolean = isAd

    fun setBuy(buy: Int) {
        isBuy = buy
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /** The offer layout shows while a discount on this episode has not ended. */
    fun showOffUI(): Boolean = originPrice > price && discountLeft > 0L

    /** Number of episodes that can still be unlocked by ads today. */
    @JvmOverloads
    fun freeEpisodesLeft1(position: Int = 0): String {
        val config = advConfig ?: return "0"
        return ((config.dayUnlockNum ?: 0) - (config.dayUnlockTimes ?: 0)).coerceAtLeast(0).toString()
    }

    @JvmOverloads
    fun freeEpisodes1(plural: Boolean, position: Int = 0): String {
        return AppUtils.getApp().getString(R.string.free_episodes_left_today)
    }

    /** True when no ad unlock is offered or today's ad unlocks are used up. */
    fun adCannotUnlock(): Boolean {
        val config = advConfig ?: return true
        return (config.dayUnlockNum ?: 0) <= (config.dayUnlockTimes ?: 0)
    }

    /** Takes the play data of a fresh reply for the same episode. */
    fun setUrlValue(content: EpisodesContent) {
        episodeUrl = content.episodeUrl
        m3u8String = content.m3u8String
        srt = content.srt
        resolutionInfo = content.resolutionInfo
    }

    /** Takes every field of another reply for the same page entry. */
    fun setValue(content: EpisodesContent) {
        for (field in EpisodesContent::class.java.declaredFields) {
            if (java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
            field.isAccessible = true
            field.set(this, field.get(content))
        }
    }

    /**
     * Keeps the playlist text on the episode so that clearM3u8Cache alone drops it; a reply without
     * text leaves its stream URL there, which loadSubtitleAsync plays as a URL.
     */
    fun saveForeverM3U8() {
        if (m3u8String == null) {
            m3u8String = episodeUrl
        }
    }

    /** The episode's number, or the trailer label for sort id 10000. */
    fun episodesName(): String {
        return if (sortId != 10000) "$sortId" else AppUtils.getApp().getString(R.string.trailer)
    }

    override fun toString(): String = JsonUtils2.toJson2(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(JsonUtils2.toJson2(this))
    }

    companion object CREATOR : Parcelable.Creator<EpisodesContent> {
        override fun createFromParcel(parcel: Parcel): EpisodesContent =
            JsonUtils2.fromJson2(parcel.readString(), EpisodesContent::class.java)

        override fun newArray(size: Int): Array<EpisodesContent?> = arrayOfNulls(size)
    }
}
