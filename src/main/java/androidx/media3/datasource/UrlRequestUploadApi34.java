/*
 * Sets a request's HTTP method, and reports a completed upload read to its sink.
 */
package androidx.media3.datasource;

import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;

public final class UrlRequestUploadApi34 {
    public static void setHttpMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    public static void signalReadSucceeded(UploadDataSink uploadDataSink) {
        // False means this read is not the final chunk of a chunked upload.
        uploadDataSink.onReadSucceeded(false);
    }
}
