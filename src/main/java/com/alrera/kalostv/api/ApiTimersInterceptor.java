/*
 * An OkHttp interceptor that times each call and reports the time in milliseconds, with the
 * request URL, as an api_cost event.
 */
package com.alrera.kalostv.api;

import androidx.annotation.NonNull;

import analytics2.Analytics2;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ApiTimersInterceptor implements Interceptor {
    @Override
    @NonNull
    public Response intercept(Chain chain) throws IOException {
        // nanoTime is used because it is monotonic, so changes to the wall clock do not skew the
        // result. toMillis truncates, so a 1.9 ms call reports 1.
        long startNs = System.nanoTime();
        // If proceed throws, the exception passes on and no event is sent.
        Response res = chain.proceed(chain.request());
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        Analytics2 analytics = Analytics2.ProducerHolder.instance;
        // Concatenating with the empty string turns the HttpUrl into its string form.
        String url = "" + chain.request().url();
        // Reporting failures must never affect the request result
        try {
            HashMap map = new HashMap<>();
            map.put("code", "101");
            map.put("event", "api_cost");
            map.put("routes", url);
            map.put("timeMills", "" + tookMs);
            analytics.send(map);
        } catch (Exception e) {
        }
        return res;
    }
}
