/*
 * Turns NoHttp string responses into three outcomes: transport failure, code error, or success
 * with a payload. A status other than 200 is a code error. For /sdk/bid URLs the whole body is the
 * payload; any other URL needs a JSON envelope whose code is 0, and its data string is passed on.
 */
package com.td.core.http

import com.td.common.nohttp.rest.OnResponseListener
import com.td.common.nohttp.rest.Response
import org.json.JSONException
import org.json.JSONObject

abstract class JsonHttpCallback : OnResponseListener<String> {
    override fun onStart(what: Int) {
    }

    override fun onFinish(what: Int) {
    }

    override fun onFailed(what: Int, response: Response<String>?) {
        onRequestFailed(what, response)
    }

    override fun onSucceed(what: Int, response: Response<String>) {
        val responseCode = response.responseCode()
        val responseBody = response.get()
        // This check runs before any parsing, so for example the body of a 500 response is never
        // read as JSON.
        if (responseCode != 200) {
            onCodeError(what, response)
            return
        }

        /*
         * 业务响应处理：
         * - bid 接口直接回调完整响应体
         * - 其它接口为 {"code":0,"message":"","data":"..."} 格式 → code 为 0 时回调 data
         */
        if (response.request().url().contains("/sdk/bid")) {
            onRequestSucceed(what, response.get())
        } else {

            try {
                val jsonObject = JSONObject(responseBody)
                // optInt gives 0 when code is missing or not numeric, so such a body counts as
                // success. optString gives an empty string when data is missing.
                val code = jsonObject.optInt("code")
                jsonObject.optString("message")
                val data = jsonObject.optString("data")
                if (code == 0) {
                    onRequestSucceed(what, data)
                } else {
                    onCodeError(what, response)
                }
            } catch (e: JSONException) {
                onCodeError(what, response)
                e.printStackTrace()
                return
            }
        }

    }

    abstract fun onRequestFailed(responseCode: Int, response: Response<String>?)

    abstract fun onCodeError(responseCode: Int, response: Response<String>?)

    abstract fun onRequestSucceed(responseCode: Int, data: String)
}
