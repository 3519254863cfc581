// Stand-in for the Google Mobile Ads (AdMob) SDK's RewardedAdPreloader: preloading never fills, so no ad is available.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

public final class RewardedAdPreloader {
    private RewardedAdPreloader() {}

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        StandIn.post(() -> {
            if (callback != null) callback.onAdFailedToPreload(preloadId, StandIn.noFill());
        });
        return true;
    }

    public static boolean isAdAvailable(String preloadId) { return false; }

    public static RewardedAd pollAd(String preloadId) { return null; }

    public static boolean destroy(String preloadId) { return true; }
}
