/*
 * Creates a new, empty NetworkEvent builder for metrics reporting on each call.
 */
package androidx.media3.exoplayer.analytics;

import android.media.metrics.NetworkEvent;

public final class NetworkEventBuilderApi31 {
    public static NetworkEvent.Builder newBuilder() {
        return new NetworkEvent.Builder();
    }
}
