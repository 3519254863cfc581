/*
 * Sends analytics in two ways: it fires tracking URLs given by the caller, and it posts JSON event
 * records to the event URL from the init strategy, falling back to a built-in endpoint. Each event
 * method builds a map holding the SDK config's appId, the current time in milliseconds and its own
 * ids. The advertising id is added only when isDataRestricted() returns false. Every request goes
 * through HttpHelper.postJson with a callback made for its kind, and the URL callbacks log each
 * outcome with the URL.
 */
package com.td.core.track

import collections.MapBuilders
import com.td.common.nohttp.rest.Response
import com.td.common.utils.DeviceInfo2
import com.td.common.utils.LogUtil
import com.td.core.TDSDK
import com.td.core.base.bean.AdBean
import com.td.core.context.TDContext
import com.td.core.http.HttpHelper
import com.td.core.http.JsonHttpCallback
import com.td.core.http.RawHttpCallback
import com.td.core.setting.SettingManager

/**
 * Keeps no state, so every call reads the init strategy and SDK config again and changes to either
 * apply from the next report.
 */
object TrackReporter {
    /**
     * True when a config exists and any of its CCPA, COPPA and GDPR flags is set. With no
     * config this returns false.
     */
    private fun isDataRestricted(): Boolean {
        TDSDK.getTDConfig()?.let {
            return it.CCPA || it.COPPA || it.GDPR
        }
        return false
    }

    /**
     * 上报埋点
     */
    fun reportUrl(url: String) {
        // An empty URL is dropped with no request, and a non-empty one is posted with a null body.
        if (url.isEmpty()) return
        HttpHelper.postJson(url, null, UrlTrackCallback(url))
    }

    fun reportUrls(urls: List<String>) {
        // Each non-empty URL gets its own request and its own callback, and empty entries are
        // skipped, so an empty list or a list of empty strings sends nothing.
        for (url in urls) {
            if (url.isEmpty()) continue
            HttpHelper.postJson(url, null, BatchTrackCallback(url))

        }
    }

    /*
     * 将事件上报到远程
     * */
    fun reportEvent(eventName: String) {
        val bean = SettingManager.getInitStrategy()
        // Falls back to the fixed endpoint when there is no init strategy or its trackUrl is null,
        // and the other event methods do the same.
        val trackUrl = bean?.trackUrl ?: "https://event-server.sdk-vendor.example/sdk/event/report"

        // The map starts with eventType, and applicationId becomes an empty string when no SDK
        // config exists rather than being left out.
        val jsonMap = MapBuilders.hashMapWith("eventType", eventName).apply {
            this["applicationId"] = TDSDK.getTDConfig()?.appId ?: ""
            this["timestamp"] = System.currentTimeMillis()
            // The advertising id is added only when isDataRestricted() returns false.
            if(!isDataRestricted()){
                this["ifa"]= DeviceInfo2.getAdvertisingId(TDContext.context)
            }
        }

        HttpHelper.postJson(trackUrl, jsonMap, EventCallback())

    }

    fun reportPlacementEvent(eventName: String, unitId: String) {
        val bean = SettingManager.getInitStrategy()
        val trackUrl = bean?.trackUrl ?: "https://event-server.sdk-vendor.example/sdk/event/report"

        // Same payload as reportEvent with placementId added; the map starts with placementId and
        // eventType is set afterwards.
        val jsonMap = MapBuilders.hashMapWith("placementId", unitId).apply {
            this["applicationId"] = TDSDK.getTDConfig()?.appId ?: ""
            this["eventType"] = eventName
            this["timestamp"] = System.currentTimeMillis()
            if(!isDataRestricted()){
                this["ifa"]= DeviceInfo2.getAdvertisingId(TDContext.context)
            }
        }

        HttpHelper.postJson(trackUrl, jsonMap, PlacementEventCallback())

    }

    fun reportRequestEvent(eventName: String, unitId: String, requestId: String) {
        val bean = SettingManager.getInitStrategy()
        val trackUrl = bean?.trackUrl ?: "https://event-server.sdk-vendor.example/sdk/event/report"

        // The keys sent are requestId, placementId, applicationId, eventType and timestamp, plus
        // ifa when data is not restricted.
        val jsonMap = HashMap<String, Any?>().apply {

            this["requestId"] = requestId
            this["placementId"] = unitId
            this["applicationId"] = TDSDK.getTDConfig()?.appId ?: ""
            this["eventType"] = eventName
            this["timestamp"] = System.currentTimeMillis()
            if(!isDataRestricted()){
                this["ifa"]= DeviceInfo2.getAdvertisingId(TDContext.context)
            }
        }

        HttpHelper.postJson(trackUrl, jsonMap, RequestEventCallback())

    }

    fun reportAdEvent(eventName: String, adBean: AdBean) {

        val bean = SettingManager.getInitStrategy()
        val trackUrl = bean?.trackUrl ?: "https://event-server.sdk-vendor.example/sdk/event/report"

        // requestId is taken from the ad's id and placementId from its unitId, and the ad's
        // bidPrice and rs are sent as price and rs.
        val jsonMap = HashMap<String, Any?>().apply {

            this["requestId"] = adBean.id
            this["placementId"] = adBean.unitId
            this["applicationId"] = TDSDK.getTDConfig()?.appId ?: ""
            this["eventType"] = eventName
            this["timestamp"] = System.currentTimeMillis()
            this["price"] = adBean.bidPrice
            this["rs"] = adBean.rs
            if(!isDataRestricted()){
                this["ifa"]= DeviceInfo2.getAdvertisingId(TDContext.context)
            }
        }
        HttpHelper.postJson(trackUrl, jsonMap, AdEventCallback())

    }


    /*
    * 这里是 直接调用url 进行上报
    * */
    class UrlTrackCallback(private val url: String) : RawHttpCallback() {
        /**
         * Code errors and failed requests are logged as warnings with the URL and response, while
         * a success is logged at debug level.
         */
        override fun onCodeError(what: Int, response: Response<String>?) {
            LogUtil.w("track code error url: $url, response: $response")
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            LogUtil.w("track fail url: $url, response: $response")
        }

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            LogUtil.d("track success $url")
        }
    }

    /*
    * 这里是 直接调用urls 进行上报
    * */
    class BatchTrackCallback(private val url: String) : RawHttpCallback() {
        /**
         * Logs the same way as UrlTrackCallback; reportUrls makes one instance for each URL it
         * posts.
         */
        override fun onCodeError(what: Int, response: Response<String>?) {
            LogUtil.w("track code error url: $url, response: $response")
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            LogUtil.w("track fail url: $url, response: $response")
        }

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            LogUtil.d("track success $url")
        }
    }

    /**
     * Unlike the raw URL callbacks, these JSON callbacks receive the response body as a String on
     * success.
     */
    class EventCallback : JsonHttpCallback() {
        override fun onCodeError(what: Int, response: Response<String>?) {

        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {

        }

        override fun onRequestSucceed(what: Int, data: String) {

        }
    }

    class AdEventCallback : JsonHttpCallback() {
        override fun onCodeError(what: Int, response: Response<String>?) {

        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {

        }

        override fun onRequestSucceed(what: Int, data: String) {

        }
    }

    class PlacementEventCallback : JsonHttpCallback() {
        override fun onCodeError(what: Int, response: Response<String>?) {

        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {

        }

        override fun onRequestSucceed(what: Int, data: String) {

        }
    }

    class RequestEventCallback : JsonHttpCallback() {
        override fun onCodeError(what: Int, response: Response<String>?) {

        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {

        }

        override fun onRequestSucceed(what: Int, data: String) {

        }
    }
}
