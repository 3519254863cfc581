// Stand-in helper for the AppLovin MAX SDK: the "no fill" error stand-in loads end in (every load, but a rewarded one under kalostv.ads.fill), posted on the main thread.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class StandInError implements MaxError {
    public static final StandInError NO_FILL = new StandInError();

    private StandInError() {}

    @Override public int getCode() { return 204; }
    @Override public String getMessage() { return "No ad network in this build (stand-in)"; }
    @Override public String toString() { return "MaxError{code=204, message=" + getMessage() + "}"; }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
