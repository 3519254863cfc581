package com.alrera.kalostv.api

import network.RequestTimeout
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Per-call timeouts come from the RequestTimeout annotation on the Retrofit method that
 * created the request.
 */
class TimeoutInterceptor :Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var timeout: RequestTimeout? = null
        try{
            val invocation = request.tag(Invocation::class.java)
            timeout = invocation?.method()?.getAnnotation(RequestTimeout::class.java)
        }catch (e:Exception){

        }
        // A positive value sets connect, read and write timeouts to that many seconds for this
        // call only.
        if(timeout !=null && timeout.timeout>0){
            return chain.withConnectTimeout(timeout.timeout, TimeUnit.SECONDS).withReadTimeout(timeout.timeout, TimeUnit.SECONDS)
                .withWriteTimeout(timeout.timeout, TimeUnit.SECONDS).proceed(request)
        }
        // Without the annotation or on any error reading it, the client's default timeouts apply.
        return chain.proceed(request)
    }
}
