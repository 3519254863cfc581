/*
 * Times each stage of an OkHttp call and logs it, with one listener made per call by the factory
 * in the companion. callStart takes a request id from a shared counter, records the start time and
 * resets the stage map. Every other callback passes its stage name to logEvent, which logs the
 * milliseconds since callStart and stores a timestamped entry per stage. When callEnd arrives more
 * than 5000 ms after callStart, the collected stages are sent as one analytics event. The timing
 * fields belong to the instance, so they describe a single call only when each call gets its own
 * listener.
 */
package com.alrera.kalostv.api

import analytics2.Analytics2
import android.os.SystemClock
import android.util.Log
import app.util2.JsonUtils2
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ApiRequestEventListener : EventListener() {

    private var callStartTs = 0L
    private var mRequestId: String? = null
    /**
     * Maps each stage name to "wall-clock millis requestId:N cost:M"; a stage reported twice in
     * one call, such as connectStart for a second route, overwrites its earlier entry.
     */
    private var callStackInfo = ConcurrentHashMap<String, String>()

    override fun callEnd(call: Call) {
        super.callEnd(call)
        logEvent("callEnd",call.request().url)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        logEvent("callFailed",call.request().url)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        // The counter is static, so ids are unique across all listeners in the process; the first
        // call gets "0".
        mRequestId = mNextRequestId.getAndIncrement().toString()
        callStartTs = SystemClock.elapsedRealtime()
        // A fresh map per call start, so stages from an earlier call on this instance are dropped.
        callStackInfo = ConcurrentHashMap<String, String>()
        logEvent("callStart",call.request().url)
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        logEvent("connectEnd",call.request().url)
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        logEvent("connectFailed",call.request().url)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        logEvent("connectStart",call.request().url)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        logEvent("dnsEnd",call.request().url)
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        logEvent("dnsStart",call.request().url)
    }

    fun logEvent(key: String?, url: HttpUrl) {
        val now = SystemClock.elapsedRealtime()
        // Elapsed time uses the monotonic clock: a call started at 1000 with a stage at 7200 gives
        // cost 6200.
        val cost = now - callStartTs
        Log.d(TAG, key + " url:" + url + " requestId:" + mRequestId + " cost:" + cost)
        // ConcurrentHashMap rejects null keys, so a null key is only logged, never stored.
        key?.let {
            callStackInfo.put(key,System.currentTimeMillis().toString() + " requestId:" + mRequestId + " cost:" + cost)
        }
        // The report fires only for callEnd with cost strictly above 5000. A cost of 5001 is
        // reported and 5000 is not, and callFailed never reports however slow it was.
        if (cost > 5000) {
            key?.let {
                if(key == "callEnd"){
                    try {
                        val map2 = HashMap<String, String?>()
                        map2["code"] = "102"
                        map2["event"] = "time_cost"
                        map2["routes"] = url.toString()
                        map2["requestId"] = mRequestId
                        map2["timeMills"] = cost.toString()
                        // Serialises every stage recorded since callStart, so the event shows
                        // where the time went.
                        map2["reqInfo"] = JsonUtils2.toJson2(callStackInfo)
                        Analytics2.instance.send(map2)
                    } catch (e: Exception) {
                    }
                    // Cleared after the attempt even when building or sending threw, because that
                    // exception is swallowed above.
                    callStackInfo.clear()
                }
            }
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        logEvent("requestBodyEnd",call.request().url)
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        logEvent("requestBodyStart",call.request().url)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        logEvent("requestHeadersEnd",call.request().url)
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        logEvent("requestHeadersStart",call.request().url)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        logEvent("responseBodyEnd",call.request().url)
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        logEvent("responseBodyStart",call.request().url)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        logEvent("responseHeadersEnd",call.request().url)
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        logEvent("responseHeadersStart",call.request().url)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        logEvent("secureConnectEnd",call.request().url)
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        logEvent("secureConnectStart",call.request().url)
    }

    companion object {

        private const val TAG = "ApiRequestEventListener"

        private val mNextRequestId = AtomicInteger(0)

        /**
         * Each call gets its own listener instance, which keeps the per-call fields apart.
         */
        fun get(): EventListener.Factory {
            return EventListener.Factory { ApiRequestEventListener() }
        }
    }
}
