package androidx.media3.exoplayer.analytics;

import android.media.metrics.NetworkEvent;

public final class IlLiIliiL_2 {
  /**
   * Returns a new, unconfigured builder on every call; nothing is cached.
   */
  public static NetworkEvent.Builder zenmeRel1L1() {
    return new NetworkEvent.Builder();
  }
}
