package androidx.media3.exoplayer.analytics;

import android.media.ApplicationMediaCapabilities;

public final class I1I1i1iilil_2 {
    /**
     * Declares HDR10 as supported and returns the builder for chaining.
     */
    public static ApplicationMediaCapabilities.Builder zenmeRel1L1(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }
}
