package androidx.media3.datasource;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;
import android.net.http.UrlRequest;

public final class iILiL1iiLL_2 {
    /**
     * The value is sent as given, so callers must preformat it, e.g. "bytes=0-99".
     */
    public static void I1LiiLiLiL(UrlRequest.Builder builder, String range) {
        builder.addHeader("Range", range);
    }

    public static void IIL1LlILI(UrlRequest.Builder builder, String userAgent) {
        builder.addHeader("User-Agent", userAgent);
    }

    public static void Ii1ilIIl1ll() {
        new DeletionRequest.Builder();
    }

    public static GetTopicsRequest.Builder iII1lliI1LL1(GetTopicsRequest.Builder builder) {
        // Sets the SDK name on the builder passed in and returns that same builder for chaining.
        return builder.setAdsSdkName("AppLovin");
    }

    public static void iILiL1iiLL(GetTopicsRequest.Builder builder) {
        builder.setAdsSdkName("com.fyber.inneractive.sdk");
    }

    public static GetTopicsRequest.Builder zenmeRel1L1() {
        return new GetTopicsRequest.Builder();
    }
}
