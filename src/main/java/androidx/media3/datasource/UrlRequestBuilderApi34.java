/*
 * Marks the builder as allowing a direct executor and returns it for chaining.
 */
package androidx.media3.datasource;

import android.net.http.UrlRequest;

public final class UrlRequestBuilderApi34 {
    public static UrlRequest.Builder setDirectExecutorAllowed(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }
}
