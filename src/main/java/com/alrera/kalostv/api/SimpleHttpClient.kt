/*
 * Sends GET and POST requests asynchronously through Firebase Performance's enqueue wrapper and
 * reports results through a callback on OkHttp's background thread. Both parse the body as
 * ApiResult and treat only code 0 as success. A non-2xx status or a non-zero code becomes an
 * ApiException carrying that code. GET hands back the open Response, whose body stays readable
 * because it was only peeked. POST consumes the body and hands back its text.
 */
package com.alrera.kalostv.api

import analytics2.Analytics2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class SimpleHttpClient {
    /**
     * A default client with no interceptors or event listener, created once per instance.
     */
    private val client = OkHttpClient()

    fun sendGetRequest(url: String, callback: (Response?, Exception?) -> Unit) {
        val request = Request.Builder()
            .url(url)
            .build()
        val call =client.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(null, e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val gson = Gson()
                    // peekBody copies the body without consuming it, so on success the caller can
                    // still read the Response and must close it.
                    val responseBody = response.peekBody(Long.MAX_VALUE).string()
                    val bean: ApiResult<Any> = gson.fromJson(responseBody, ApiResult::class.java) as ApiResult<Any>
                    if(bean.code == 0){
                        callback(response, null)
                    }else{
                        // Closed here because the caller receives no Response on this path.
                        response.close()
                        callback(null, ApiException(bean.code, bean.msg))
                    }
                } else {
                    response.close()
                    callback(null, ApiException(response.code, "request failed code : ${response.code}"))
                }
            }
        })
    }

    fun sendPostRequest(url: String, jsonBody: String, sign: String, callback: (String?, Exception?) -> Unit) {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody: RequestBody = jsonBody.toRequestBody(mediaType)
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("Sign", sign)
            .build()
        val call =client.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(null, e)
                Analytics2.instance.logEvent("okhttpError",e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // string() reads the body fully and closes it, which is why the text is passed
                    // on rather than the Response.
                    val responseBody = response.body?.string()

                    val gson = Gson()
                    val bean: ApiResult<Any> = try {
                        gson.fromJson(responseBody, ApiResult::class.java) as ApiResult<Any>
                    } catch (e: Exception) {
                        callback(null, e)
                        // A malformed body is reported once and onResponse ends, so the callback
                        // never fires twice.
                        return
                    }
                    if(bean.code == 0){
                        callback(responseBody, null)
                    }else{
                        Analytics2.instance.logEvent("okhttpError","code != 0 "+bean.code +" msg: "+bean.msg)
                        callback(null, ApiException(bean.code, bean.msg))
                    }
                } else {
                    Analytics2.instance.logEvent("okhttpError","response error")
                    response.close()
                    // The HTTP status, such as 404, becomes the exception code.
                    callback(null, ApiException(response.code, "request failed code : ${response.code}"))
                }
            }
        })
    }
}
