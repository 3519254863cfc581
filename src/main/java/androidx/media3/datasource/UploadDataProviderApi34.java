/*
 * Attaches a request body source to an android.net.http UrlRequest builder. The provider's
 * callbacks run on the given executor.
 */
package androidx.media3.datasource;

import android.net.http.UploadDataProvider;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public final class UploadDataProviderApi34 {
    public static void setUploadDataProvider(UrlRequest.Builder builder, UploadDataProvider uploadDataProvider, Executor executor) {
        builder.setUploadDataProvider(uploadDataProvider, executor);
    }
}
