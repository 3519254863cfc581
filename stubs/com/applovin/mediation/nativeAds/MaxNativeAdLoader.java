// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader: loads never fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setPlacement(String placement) {}
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd(MaxNativeAdView view) {
        final MaxNativeAdListener l = listener;
        StandInError.post(() -> {
            if (l != null) l.onNativeAdLoadFailed(adUnitId, StandInError.NO_FILL);
        });
    }

    public void loadAd() { loadAd(null); }
    public void destroy(MaxAd ad) {}
    public void destroy() {}
}
