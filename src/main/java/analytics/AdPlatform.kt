/*
 * Lists the ad networks, each with the string value sent for it.
 */
package analytics

enum class AdPlatform(var value: String) {
    ADMOB("admob"),
    UNITY("unity"),
    APPLOVIN("Applovin"),
}
