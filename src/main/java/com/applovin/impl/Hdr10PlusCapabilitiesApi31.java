/*
 * Adds HDR10+ as a supported HDR type to a media capabilities builder and returns the builder for
 * chaining.
 */
package com.applovin.impl;

import android.media.ApplicationMediaCapabilities;

public final class Hdr10PlusCapabilitiesApi31 {

    public static ApplicationMediaCapabilities.Builder addSupportedHdr10Plus(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
    }
}
