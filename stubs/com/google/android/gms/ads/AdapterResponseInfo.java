// Stand-in for the Google Mobile Ads (AdMob) SDK's AdapterResponseInfo.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdSourceName() { return ""; }
    public String getAdSourceId() { return ""; }
    public String getAdSourceInstanceName() { return ""; }
    public String getAdSourceInstanceId() { return ""; }
    public String getAdapterClassName() { return ""; }
}
