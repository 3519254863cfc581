// Stand-in helper for the Google Mobile Ads (AdMob) SDK: every load ends in a "no fill" error on the main thread, unless the setting kalostv.ads.fill is true (then rewarded preloads fill).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The system property kalostv.ads.fill (default false = no fill), read at each call. */
    public static boolean fills() {
        return Boolean.getBoolean("kalostv.ads.fill");
    }

    public static LoadAdError noFill() {
        return LoadAdError.noFill();
    }
}
