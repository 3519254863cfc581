// Stand-in for a filled AdMob rewarded ad (fill mode, kalostv.ads.fill): show() reports, on the main thread, shown, impression, the earned reward and the dismissal, in the SDK's order.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandIn;

final class FilledRewardedAd extends RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    FilledRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    @Override public String getAdUnitId() { return adUnitId; }
    @Override public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
    @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    @Override public OnPaidEventListener getOnPaidEventListener() { return paidListener; }
    @Override public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }
    @Override public ResponseInfo getResponseInfo() { return null; }

    @Override
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        StandIn.post(() -> {
            FullScreenContentCallback c = callback;
            if (c != null) {
                c.onAdShowedFullScreenContent();
                c.onAdImpression();
            }
            if (listener != null) {
                listener.onUserEarnedReward(new RewardItem() {
                    @Override public int getAmount() { return 1; }
                    @Override public String getType() { return "reward"; }
                });
            }
            if (c != null) c.onAdDismissedFullScreenContent();
        });
    }
}
