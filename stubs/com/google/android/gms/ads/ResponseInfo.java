// Stand-in for the Google Mobile Ads (AdMob) SDK's ResponseInfo.
package com.google.android.gms.ads;

import android.os.Bundle;

public class ResponseInfo {
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return null; }
    public Bundle getResponseExtras() { return new Bundle(); }
    public String getMediationAdapterClassName() { return null; }
    public String getResponseId() { return null; }
}
