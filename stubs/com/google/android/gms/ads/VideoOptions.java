// Stand-in for the Google Mobile Ads (AdMob) SDK's VideoOptions.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public Builder setStartMuted(boolean muted) { return this; }
        public Builder setClickToExpandRequested(boolean requested) { return this; }
        public Builder setCustomControlsRequested(boolean requested) { return this; }
        public VideoOptions build() { return new VideoOptions(); }
    }
}
