// Stand-in for the AppLovin MAX SDK's MaxAd.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();
    String getAdUnitId();
    String getNetworkName();
    String getNetworkPlacement();
    String getPlacement();
    double getRevenue();
    String getRevenuePrecision();
    String getCreativeId();
}
