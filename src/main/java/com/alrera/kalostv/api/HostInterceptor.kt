package com.alrera.kalostv.api

import app.dispatch.StartupDispatcher
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is sent once: unchanged when no override header is present, else without the
        // header to the host it names.
        try {
            val headers = request.headers("httpHostName")
            if (headers.isEmpty()) {
                return chain.proceed(request)
            }
            // 从 request 中获取原有的 HttpUrl 实例 oldHttpUrl
            val oldHttpUrl = request.url
            // 重建新的 HttpUrl，修改需要修改的 url 部分
            val builder = request.newBuilder()
            //删除原有配置中的 httpHostName 请求头
            builder.removeHeader("httpHostName")

            // Only the first header value is used. Its host and port replace the original ones;
            // path and query are kept and the scheme becomes https.
            var baseUrl = headers[0]

            // An unparsable value keeps the original host (the header is still removed).
            val url = baseUrl.toHttpUrlOrNull() ?: return chain.proceed(builder.build())
            val newFullUrl = oldHttpUrl.newBuilder()
                .scheme("https")
                .host(url.host)
                .port(url.port)
                .build()
            return chain.proceed(builder.url(newFullUrl).build())

        } catch (e: Exception) {
            StartupDispatcher.logDebug("fsfsdfsdfd ",e.message,"hmTAG")
            throw e
        }

    }
}
