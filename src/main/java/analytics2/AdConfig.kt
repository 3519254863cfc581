/*
 * Two extension helpers: one names the ad platform from an app-open ad config, checking the
 * AppLovin settings before the Facebook ones, and one checks a subscription list by level.
 */
package analytics2

import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.UserSubscribeInfoBean

fun AppOpenAdConfig?.getAdPlatform(): String = when {
    this?.alAdvConfig?.playInterval ?: 0 > 0 -> "applovin"
    this?.fbAdvConfig?.playInterval ?: 0 > 0 -> "facebook"
    else -> "none"
}

fun List<UserSubscribeInfoBean>.hasVipLevel(): Boolean {
    return this.any { it.level ?: 0 >= 4 }
}
