package androidx.media3.exoplayer.analytics;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.TrackChangeEvent;

public final class ILL1iillI_2 {
    /**
     * Passes channelCount through with no range check.
     */
    public static void ILIilLLlIi1L(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    /**
     * Declares HEVC video as supported and returns the builder for chaining.
     */
    public static ApplicationMediaCapabilities.Builder zenmeRel1L1(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedVideoMimeType("video/hevc");
    }
}
