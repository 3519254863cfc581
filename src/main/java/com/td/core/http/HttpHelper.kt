/*
 * Wraps NoHttp for JSON POSTs and parameterised GETs and initialises it lazily. Each request
 * method first calls ensureInitialized, which falls back to DefaultInitInfo when init has not run
 * yet, so whichever init happens first sets the configuration and later calls do nothing.
 * Asynchronous requests go onto the shared NoHttp request queue with what = 0, and their callback
 * turns the response into business results. postJsonSync runs the request on the calling thread
 * through SyncRequestExecutor.
 */
package com.td.core.http

import android.content.Context
import com.td.common.nohttp.InitializationConfig
import com.td.common.nohttp.Logger
import com.td.common.nohttp.NoHttp
import com.td.common.nohttp.RequestMethod
import com.td.common.nohttp.able.Cancelable
import com.td.common.nohttp.rest.StringRequest
import com.td.common.nohttp.rest.SyncRequestExecutor
import org.json.JSONObject

object HttpHelper {

    private const val TAG = "TDHttpHelper"

    /** 是否已初始化 NoHttp，避免重复初始化 */
    @Volatile
    private var initialized = false

    /**
     * Only the first call has any effect. The config sets three retries, and debug logging under
     * TAG is turned on only when info.isDebug is true.
     */
    fun init(info: InitInfo) {
        if (!initialized) {
            val config = InitializationConfig.newBuilder(info.applicationContext)
                .retry(3)
                .build()
            if (info.isDebug) {
                Logger.setDebug(true)
                Logger.setTag(TAG)
            }
            NoHttp.initialize(config)
            initialized = true
        }
    }

    /**
     * With a null context, DefaultInitInfo uses TDContext.getContext().
     */
    private fun ensureInitialized(context: Context? = null) {
        if (!initialized) {
            init(DefaultInitInfo(context))
        }
    }

    fun postJson(
        url: String, params: Map<String, Any?>, callback: JsonHttpCallback,
        context: Context? = null
    ): Cancelable {
        ensureInitialized(context)
        val httpRequest = StringRequest(url, RequestMethod.POST).apply {
            // The map becomes the JSON body, so for example {applicationId=7} is sent as
            // {"applicationId":7}.
            setDefineRequestBodyForJson(JSONObject(params))
        }
        return NoHttp.getRequestQueueInstance().add(0, httpRequest, callback)
    }

    fun postJsonSync(
        url: String, params: Map<String, Any?>,
        context: Context? = null,
    ) {
        ensureInitialized(context)
        val httpRequest = StringRequest(url, RequestMethod.POST).apply {
            setDefineRequestBodyForJson(JSONObject(params))
        }
        SyncRequestExecutor.INSTANCE.execute(httpRequest)
    }

    fun getWithCallback(
        url: String,
        params: Map<String, Any?>?,
        callback: RawHttpCallback, context: Context? = null
    ) {
        ensureInitialized(context)
        val httpRequest = StringRequest(url, RequestMethod.GET).apply {
            // When params is null, nothing is added to the request.
            params?.let { add(it) }
        }
        NoHttp.getRequestQueueInstance().add(0, httpRequest, callback)
    }

    interface InitInfo {

        val applicationContext: Context

        val isDebug: Boolean

    }
}
