/*
 * Holds one strategy row of td_strategy: report and callback URLs, refresh settings, cache time
 * and reward data. parseFromJson fills it from the server JSON, mapping JSON keys to differently
 * named fields. Flags are stored as 1/0 ints, and refreshable() and isServerCallback() read them
 * back as booleans.
 */
package com.td.core.cache.entity

import com.td.common.iso.annotation.Column
import com.td.common.iso.annotation.Entity
import com.td.common.iso.annotation.JsonRequired
import org.json.JSONObject

@Entity(tableName = "td_strategy")
class StrategyBean{
    /** 是否自动刷新，对应autoRefresh(是:1  否:0) **/
    @Column(name = "refresh_control")
    private var refreshControl = 0

    /** 是否支持开启服务器回调(是:1  否:0) **/
    @Column(name = "server_callback")
    private var serverCallback = 0

    /** 竞价请求地址 **/
    @Column(name = "bid_url")
    var bidUrl: String = ""

    /** 显示、点击监测请求地址 **/
    @Column(name = "track_url")
    var trackUrl: String = ""

    /** 崩溃日志上报地址 **/
    @Column(name = "crash_url")
    var crashUrl: String = ""

    /** 关闭广告反馈上报地址 **/
    @Column(name = "feedback_url")
    var feedbackUrl: String = ""

    /** 服务端回调地址callbackUrl **/
    @Column(name = "callback_url")
    var callbackUrl: String = ""

    /** 自动刷新广告间隔，对应refreshPacing **/
    @Column(name = "refresh_pacing")
    var refreshPacing = 5

    /** 广告位id，对应placementId **/
    @Column(name = "unit_id")
    @JsonRequired
    var unitId: String = ""

    /** 广告位缓存时间(ms)，对应adCacheTime **/
    @Column(name = "ad_cache_time")
    var adCacheTime = 1 * 60 * 60 * 1000

    /** 激励视频广告-展示对应的奖励名，对应rewardName **/
    @Column(name = "reward_name")
    var rewardName: String = ""

    /** 激励视频广告-展示对应的奖励数，对应rewardNumber **/
    @Column(name = "reward_number")
    var rewardNumber: String = ""


    /**
     * 获取是否是服务回调
     *
     * @return boolean
     */
    fun isServerCallback(): Boolean {
        // parseFromJson stores any true isServerCallback as 1.
        return serverCallback == 1
    }

    /**
     * 解析json策略数据
     *
     * @param jsonStr 策略数据
     */
    fun parseFromJson(jsonStr: String) {
        // Only the JSONObject constructor can throw here; the opt calls fall back to defaults. Bad
        // JSON therefore leaves every field unchanged.
        try {
            val jsonObject = JSONObject(jsonStr)

            // Each URL falls back to a built-in address when its key is missing.
            bidUrl = jsonObject.optString(
                "bidUrl",
                "https://sdk-engine.adplatform.example/sdk/bid?token=<BID_TOKEN>"
            )
            crashUrl =
                jsonObject.optString("crashReportUrl", "https://crash-server.adplatform.example/sdk/crash/report")
            feedbackUrl =
                jsonObject.optString("feedBackReportUrl", "https://event-server.adplatform.example/sdk/feedBack/report")
            trackUrl = jsonObject.optString("eventReportUrl", "https://event-server.adplatform.example/sdk/event/report")
            callbackUrl =
                jsonObject.optString("rewardCallbackUrl", "https://crash-server.adplatform.example/sdk/reward/callback")

            // A missing key gives 0 here. So refresh is turned off and refreshPacing becomes 0,
            // not the field default of 5.
            refreshControl = jsonObject.optInt("autoRefresh")
            refreshPacing = jsonObject.optInt("refreshPacing")

            // The JSON gives minutes; the field holds milliseconds. For example, 30 becomes
            // 1,800,000, and a missing key gives 60 minutes, which is 3,600,000, the same as the
            // field default.
            adCacheTime = jsonObject.optInt("adCacheTime", 60) * 60 * 1000
            unitId = jsonObject.optString("placementId")

            rewardName = jsonObject.optString("rewardName")
            rewardNumber = jsonObject.optString("rewardNumber")
            // The JSON boolean is saved as the int that the server_callback column uses.
            serverCallback = if (jsonObject.optBoolean("isServerCallback")) 1 else 0
            /* 设置默认的广告位id */
            if (unitId.isEmpty()) {
                // A missing or empty placementId is stored under the unit id "init".
                unitId = "init"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取是否支持自动刷新
     *
     * @return boolean
     */
    fun refreshable(): Boolean {
        // Only the value 1 counts as on.
        return refreshControl == 1
    }


}
