// Stand-in for the AppLovin MAX SDK's MaxRewardedAd: loads never fill, unless the setting kalostv.ads.fill is true; then a load fills and showAd reports displayed, the reward and hidden on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StandInError;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public String getAdUnitId() { return adUnitId; }
    public boolean isReady() { return ready && fills(); }
    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void loadAd() {
        final MaxRewardedAdListener l = listener;
        StandInError.post(() -> {
            if (fills()) {
                ready = true;
                if (l != null) l.onAdLoaded(filled(null));
            } else if (l != null) {
                l.onAdLoadFailed(adUnitId, StandInError.NO_FILL);
            }
        });
    }

    public void showAd(String placement, Activity activity) {
        if (!isReady()) return;
        ready = false;
        final MaxAd ad = filled(placement);
        StandInError.post(() -> {
            MaxRewardedAdListener l = listener;
            if (l == null) return;
            l.onAdDisplayed(ad);
            l.onUserRewarded(ad, new MaxReward() {
                @Override public String getLabel() { return "reward"; }
                @Override public int getAmount() { return 1; }
            });
            l.onAdHidden(ad);
        });
    }

    public void showAd(Activity activity) { showAd(null, activity); }
    public void destroy() {}

    private static boolean fills() { return Boolean.getBoolean("kalostv.ads.fill"); }

    private MaxAd filled(String placement) {
        return new MaxAd() {
            @Override public MaxAdFormat getFormat() { return MaxAdFormat.REWARDED; }
            @Override public String getAdUnitId() { return adUnitId; }
            @Override public String getNetworkName() { return "stand-in"; }
            @Override public String getNetworkPlacement() { return ""; }
            @Override public String getPlacement() { return placement; }
            @Override public double getRevenue() { return 0; }
            @Override public String getRevenuePrecision() { return "undefined"; }
            @Override public String getCreativeId() { return ""; }
        };
    }
}
