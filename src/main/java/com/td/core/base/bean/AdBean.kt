package com.td.core.base.bean

import com.td.common.iso.annotation.Column
import com.td.common.iso.annotation.JsonRequired
import com.td.core.setting.SettingManager
import org.json.JSONArray
import org.json.JSONObject

abstract class AdBean {
    @Column(name = "id") @JsonRequired var id: String = ""
    @Column(name = "bid_id") var bidId: String = ""
    @Column(name = "unit_id") var unitId: String = ""
    /**
     * This is an absolute epoch-millisecond deadline, not a duration. The default 0 means an
     * unparsed bean is never valid.
     */
    @Column(name = "cache_time") var cacheEndTime: Long = 0L

    @Column(name = "impression_trackers") private var impressionTrackersJson: String = ""

    @Column(name = "click_trackers") private var clickTrackersJson: String = ""

    @Column(name = "fallback_url") var fallbackUrl: String = ""

    @Column(name = "click_url") var clickUrl: String = ""

    @Column(name = "bid_price") var bidPrice: String = ""

    @Column(name = "rs") var rs: String = ""

    /**
     * Returns whether this ad source is usable in the current runtime environment.
     * 判断当前广告源在当前运行环境中是否可用。
     *
     * @return true when the source can attempt loading/showing / 广告源可以尝试加载/展示时返回 true。
     */
    open fun isUsable(): Boolean = true

    /**
     * Attempts to parse [jsonStr] to fill this bean.
     *
     * @param unitId   the unit id / 广告位 id
     * @param jsonStr the ad data / 广告数据
     */
    fun parseFromJson(unitId: String, jsonStr: String) {
        // Failures are swallowed. A malformed string leaves every field unchanged, while a failure
        // in parseExtra keeps the fields already set.
        try {
            val jsonObj = JSONObject(jsonStr)

            this.unitId = unitId
            this.id = jsonObj.optString("id")
            this.bidId = jsonObj.optString("bidid")
            // Falls back to one hour when no strategy exists for the unit
            this.cacheEndTime = System.currentTimeMillis() + (SettingManager.getStrategy(unitId)?.adCacheTime
                ?: 3600000)

            // A missing array is stored as an empty string, which makes the getter below return
            // null.
            impressionTrackersJson = jsonObj.optJSONArray("imptrackers")?.toString() ?: ""
            clickTrackersJson = jsonObj.optJSONArray("clicktrackers")?.toString() ?: ""

            this.fallbackUrl = jsonObj.optString("fallback")
            this.clickUrl = jsonObj.optString("clickUrl")

            this.bidPrice = jsonObj.optString("price")
            this.rs = jsonObj.optString("rs")

            parseExtra(jsonObj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun parseExtra(jsonObj: JSONObject)

    /**
     * This is re-parsed on every access and returns a new list each time.
     */
    val impressionTrackers: List<String>?
        get() = parseStringList(impressionTrackersJson)

    val clickTrackers: List<String>?
        get() = parseStringList(clickTrackersJson)

    private fun parseStringList(trackersJson: String): List<String>? {
        try {
            val jsonArray = JSONArray(trackersJson)
            val result: MutableList<String> = ArrayList()
            for (i in 0 until jsonArray.length()) {
                // Non-string elements are coerced to their string form.
                result.add(jsonArray.optString(i))
            }
            return result
        } catch (e: Exception) {
            return null
        }
    }

    val isValid: Boolean
        /**
         * Check if the cache time is reached and the ad is usable / 检测是否到达cache time了以及是否可用
         *
         * @return true if the cache has not expired and the ad is usable / 未过期且可用时返回 true
         */
        get() = System.currentTimeMillis() < this.cacheEndTime && isUsable()
}
