package androidx.media3.datasource;

import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;

public final class zenmeRel1L1_2 {
    public static void ILIilLLlIi1L(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    /**
     * Reports one read as succeeded. False marks it as not the final chunk of the upload.
     */
    public static void ILLllIiili(UploadDataSink uploadDataSink) {
        uploadDataSink.onReadSucceeded(false);
    }
}
