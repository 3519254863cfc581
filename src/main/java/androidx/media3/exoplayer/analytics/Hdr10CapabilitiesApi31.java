/*
 * Adds HDR10 to the HDR types that an ApplicationMediaCapabilities builder declares as supported,
 * and returns the builder for chaining.
 */
package androidx.media3.exoplayer.analytics;

import android.media.ApplicationMediaCapabilities;

public final class Hdr10CapabilitiesApi31 {
    public static ApplicationMediaCapabilities.Builder addSupportedHdr10(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }
}
