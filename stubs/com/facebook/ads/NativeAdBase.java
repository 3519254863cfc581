// Stand-in for Meta Audience Network's NativeAdBase: loads never fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;

    protected NativeAdBase(Context context, String placementId) { this.placementId = placementId; }

    public enum MediaCacheFlag { NONE, ALL }

    @Override public String getPlacementId() { return placementId; }
    public String getId() { return placementId; }
    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdSocialContext() { return null; }
    public String getAdCallToAction() { return null; }
    public String getSponsoredTranslation() { return null; }
    public boolean hasCallToAction() { return false; }
    public boolean isAdLoaded() { return false; }
    public boolean isAdInvalidated() { return false; }
    public void unregisterView() {}
    @Override public void destroy() {}

    public NativeLoadAdConfigBuilder buildLoadAdConfig() { return new NativeLoadAdConfigBuilder(); }

    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener l = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onError(this, AdError.NO_FILL);
        });
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) { this.listener = listener; }
    }

    public static class NativeLoadAdConfigBuilder {
        private NativeAdListener listener;

        public NativeLoadAdConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) { return this; }
        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) { this.listener = listener; return this; }
        public NativeLoadAdConfig build() { return new NativeLoadAdConfig(listener); }
    }
}
