// Stand-in for the AppLovin MAX SDK's MaxRewardedAd: loads never fill, so it is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StandInError;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;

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
    public boolean isReady() { return false; }
    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void loadAd() {
        final MaxRewardedAdListener l = listener;
        StandInError.post(() -> {
            if (l != null) l.onAdLoadFailed(adUnitId, StandInError.NO_FILL);
        });
    }

    public void showAd(String placement, Activity activity) {}
    public void showAd(Activity activity) {}
    public void destroy() {}
}
