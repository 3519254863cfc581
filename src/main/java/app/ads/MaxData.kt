/*
 * Pairs a rendered AppLovin native ad view with its MaxAd for pooling.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView

data class MaxData(
    val nativeAdView: MaxNativeAdView,
    val ad: MaxAd
)
