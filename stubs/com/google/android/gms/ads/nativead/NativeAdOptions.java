// Stand-in for the Google Mobile Ads (AdMob) SDK's NativeAdOptions.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions options) { return this; }
        public Builder setAdChoicesPlacement(int placement) { return this; }
        public Builder setMediaAspectRatio(int ratio) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
