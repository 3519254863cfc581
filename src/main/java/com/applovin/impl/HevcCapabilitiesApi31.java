/*
 * Helpers for ApplicationMediaCapabilities: one creates an empty builder, and the other declares
 * HEVC video support on a builder, so callers create first and add afterward.
 */
package com.applovin.impl;

import android.media.ApplicationMediaCapabilities;

public final class HevcCapabilitiesApi31 {

    public static ApplicationMediaCapabilities.Builder addSupportedHevc(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedVideoMimeType("video/hevc");
    }

    public static ApplicationMediaCapabilities.Builder newBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }
}
