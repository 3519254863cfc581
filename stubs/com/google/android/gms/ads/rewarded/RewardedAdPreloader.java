// Stand-in for the Google Mobile Ads (AdMob) SDK's RewardedAdPreloader: preloading never fills, unless kalostv.ads.fill is true (StandIn.fills): then an ad is always available and each poll hands out a filled RewardedAd.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

public final class RewardedAdPreloader {
    private RewardedAdPreloader() {}

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        StandIn.post(() -> {
            if (callback == null) return;
            if (StandIn.fills()) callback.onAdPreloaded(preloadId, null);
            else callback.onAdFailedToPreload(preloadId, StandIn.noFill());
        });
        return true;
    }

    public static boolean isAdAvailable(String preloadId) { return StandIn.fills(); }

    public static RewardedAd pollAd(String preloadId) { return StandIn.fills() ? new FilledRewardedAd(preloadId) : null; }

    public static boolean destroy(String preloadId) { return true; }
}
