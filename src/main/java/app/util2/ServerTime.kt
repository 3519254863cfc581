/*
 * Measures how far the server clock is from the local one using a blocking HTTP GET. The offset
 * and a sync-in-progress flag are kept in process-wide volatile variables, so writes made on IO
 * threads are seen by other threads.
 */
package app.util2

import android.util.Log
import com.alrera.kalostv.api.ApiHosts
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

@Volatile
var offsetMillis = 0L  // 服务器时间 - 本地系统时间

@Volatile
var syncing = false

val httpClient = OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(10, TimeUnit.SECONDS)
    .build()

/**
 * This call blocks, so it must run off the main thread. It parses the trimmed body as seconds:
 * "100.25" becomes 100250 ms, and with a local time of 100000 ms it returns 250. A non-2xx
 * response, a non-numeric body or any exception returns 0.
 */
fun fetchServerOffset(): Long {
    return try {
        val urlReq = Request.Builder()
            .url(ApiHosts.getHost() + "/get-timestamp")
            .get()
            .build()
        val resp = httpClient.newCall(urlReq).execute()
        // `use` closes the response on every exit, including the early returns.
        resp.use { response ->
            if (!response.isSuccessful) return 0L
            val body = response.body ?: return 0L
            val bodyString = body.string() ?: return 0L
            val timeStr = bodyString.trim() // 假设返回纯文本时间
            Log.d("RealTimestamp", "server response=$timeStr")
            val remoteTs = timeStr.toDoubleOrNull() ?: return 0L
            val realServerMillis = (remoteTs * 1000).toLong()
            val nowLocal = System.currentTimeMillis()
            realServerMillis - nowLocal
        }
    } catch (e: Exception) {
        Log.e("RealTimestamp", "服务器时间获取失败", e)
        0L
    }
}
