package com.applovin.impl;

import android.media.ApplicationMediaCapabilities;

public final class IL1iI1ILiil1_2 {

    /**
     * Declares HEVC as a supported video MIME type and returns the builder.
     */
    public static ApplicationMediaCapabilities.Builder iII1lliI1LL1(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedVideoMimeType("video/hevc");
    }

    /**
     * Starts an empty capabilities builder.
     */
    public static ApplicationMediaCapabilities.Builder zenmeRel1L1() {
        return new ApplicationMediaCapabilities.Builder();
    }
}
