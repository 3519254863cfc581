package androidx.media3.datasource;

import android.net.http.UrlRequest;

public final class IILlLlLI_2 {
    /**
     * Allows a direct executor, so callbacks may run inline on the network thread.
     */
    public static UrlRequest.Builder IILlLlLL(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }
}
