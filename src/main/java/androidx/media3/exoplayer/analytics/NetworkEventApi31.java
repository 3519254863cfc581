/*
 * Creates a fresh platform NetworkEvent.Builder on each call; nothing is cached.
 */
package androidx.media3.exoplayer.analytics;

import android.media.metrics.NetworkEvent;

public final class NetworkEventApi31 {
  public static NetworkEvent.Builder newBuilder() {
    return new NetworkEvent.Builder();
  }
}
