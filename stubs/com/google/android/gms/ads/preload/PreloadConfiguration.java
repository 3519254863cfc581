// Stand-in for the Google Mobile Ads (AdMob) SDK's PreloadConfiguration.
package com.google.android.gms.ads.preload;

public final class PreloadConfiguration {
    private final String adUnitId;
    private final int bufferSize;

    PreloadConfiguration(String adUnitId, int bufferSize) {
        this.adUnitId = adUnitId;
        this.bufferSize = bufferSize;
    }

    public String getAdUnitId() { return adUnitId; }
    public int getBufferSize() { return bufferSize; }

    public static final class Builder {
        private final String adUnitId;
        private int bufferSize = 2;

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }
        public Builder setBufferSize(int bufferSize) { this.bufferSize = bufferSize; return this; }
        public PreloadConfiguration build() { return new PreloadConfiguration(adUnitId, bufferSize); }
    }
}
