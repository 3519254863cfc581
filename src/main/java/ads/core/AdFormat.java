/*
 * Three ad formats: interstitial, rewarded and banner.
 */
package ads.core;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED,
    BANNER
}
