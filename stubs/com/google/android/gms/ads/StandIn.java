// Stand-in helper for the Google Mobile Ads (AdMob) SDK: every load ends in a "no fill" error on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static LoadAdError noFill() {
        return LoadAdError.noFill();
    }
}
