/*
 * Static helpers over platform request builders. Two add a Range or User-Agent header to an
 * android.net.http UrlRequest builder. The rest create ad-services measurement and topics request
 * builders or set the SDK name on a topics builder.
 */
package androidx.media3.datasource;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;
import android.net.http.UrlRequest;

public final class RequestBuildersApi34 {
    public static void addRangeHeader(UrlRequest.Builder builder, String range) {
        builder.addHeader("Range", range);
    }

    public static void addUserAgentHeader(UrlRequest.Builder builder, String userAgent) {
        builder.addHeader("User-Agent", userAgent);
    }

    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    /**
     * Returns the builder so calls can chain, unlike the Fyber variant, which discards it.
     */
    public static GetTopicsRequest.Builder setAppLovinAdsSdkName(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("AppLovin");
    }

    public static void setFyberAdsSdkName(GetTopicsRequest.Builder builder) {
        builder.setAdsSdkName("com.fyber.inneractive.sdk");
    }

    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
