// Stand-in for the AppLovin MAX SDK's banner MaxAdView: an empty view whose loads never fill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StandInError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }
    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public void setPlacement(String placement) {}

    public void loadAd() {
        final MaxAdViewAdListener l = listener;
        StandInError.post(() -> {
            if (l != null) l.onAdLoadFailed(adUnitId, StandInError.NO_FILL);
        });
    }

    public void startAutoRefresh() {}
    public void stopAutoRefresh() {}
    public void destroy() {}
}
