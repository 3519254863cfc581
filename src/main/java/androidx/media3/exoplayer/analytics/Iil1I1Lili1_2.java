package androidx.media3.exoplayer.analytics;

import android.media.metrics.NetworkEvent;

public final class Iil1I1Lili1_2 {
    /**
     * Returns a new, empty NetworkEvent builder on every call.
     */
    public static NetworkEvent.Builder iII1lliI1LL1() {
        return new NetworkEvent.Builder();
    }
}
