package com.applovin.impl;

import android.media.ApplicationMediaCapabilities;

public final class I11llBriviRen_2 {

    /**
     * Declares HDR10+ as supported and returns the builder for chaining.
     */
    public static ApplicationMediaCapabilities.Builder zenmeRel1L1(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
    }
}
