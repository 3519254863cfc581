// Stand-in for the Google Mobile Ads (AdMob) SDK's LoadAdError: the stand-in's "no fill" error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final String NO_FILL = "No ad network in this build (stand-in)";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, NO_FILL, "com.google.android.gms.ads");
    }

    public ResponseInfo getResponseInfo() { return null; }
}
