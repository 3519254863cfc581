package analytics

/**
 * value is a var, so reassigning it affects every user of that constant.
 */
enum class AdType(var value: String) {
    // 激励广告
    REWARD("reward"),

    // banner
    BANNER("banner"),

    // 開屏广告
    APP_OPEN("app_open"),

    // 原生广告
    NATIVE_AD("native_ad"),

    // 插屏广告
    INTERSTITIAL_AD("interstitial_ad")
}
