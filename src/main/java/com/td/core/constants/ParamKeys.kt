/*
 * Collects string keys in sections for device, app, developer, SDK, common ad fields, and
 * identifier and privacy data. Unlike AdEvent, a value here often differs from its identifier, so
 * the string is what counts to anything reading the data. Values mix short lowercase tokens,
 * camelCase words and one snake_case key, and they must be spelled exactly as written.
 */
package com.td.core.constants

object ParamKeys {

    // DEVICE MODULE
    const val IP: String = "ip"
    /**
     * Several device keys use terse tokens such as osv, hwv, dnt, lmt and pxratio, so an
     * identifier is a poor guide to the string it carries.
     */
    const val MODEL: String = "model"
    const val OS: String = "os"
    const val OS_VERSION: String = "osv"
    const val UA: String = "ua"
    const val MAKE: String = "make"
    const val CARRIER: String = "carrier"
    const val CONNECTION_TYPE: String = "connectiontype"
    const val HARDWARE_VERSION: String = "hwv"
    const val GEO_FETCH: String = "geofetch"
    const val DEVICE_TYPE: String = "devicetype"
    /**
     * WIDTH and HEIGHT map to the single letters w and h, which keeps them apart from the image
     * and creative size keys in the common section.
     */
    const val WIDTH: String = "w"
    const val HEIGHT: String = "h"
    const val JS: String = "js"
    const val LANGUAGE: String = "language"
    const val MCCMNC: String = "mccmnc"
    const val DNT: String = "dnt"
    const val LMT: String = "lmt"
    const val IPV6: String = "ipv6"
    const val FLASH_VERSION: String = "flashver"
    const val PPI: String = "ppi"
    const val PIXEL_RATIO: String = "pxratio"

    // APP MODULE
    const val ID: String = "id"
    /**
     * VERSION carries appVersion and SDK_VERSION carries sdkVersion, so the app and SDK versions
     * never share a key.
     */
    const val VERSION: String = "appVersion"

    // DEVELOPER MODULE
    const val TD_APP_ID: String = "applicationId"
    /**
     * The developer values drop the TD prefix that their identifiers carry.
     */
    const val TD_PLACEMENT_ID: String = "placementId"
    const val TD_USER_ID: String = "userId"

    // SDK MODULE
    const val SDK_VERSION: String = "sdkVersion"
    /**
     * These keys name URL settings of the same kinds that TDConst.Endpoints holds: bid, event
     * report, crash report, feedback and reward callback.
     */
    const val BID_URL: String = "bidUrl"
    const val EVENT_REPORT_URL: String = "eventReportUrl"
    const val CRASH_REPORT_URL: String = "crashReportUrl"
    const val FEEDBACK_REPORT_URL: String = "feedBackReportUrl"
    const val REWARD_CALLBACK_URL: String = "rewardCallbackUrl"
    const val AUTO_REFRESH: String = "autoRefresh"
    const val AD_CACHE_TIME: String = "adCacheTime"
    const val REFRESH_PACING: String = "refreshPacing"

    // COMMON MODULE
    const val IMAGE_HIGH: String = "imageHigh"
    const val IMAGE_WIDTH: String = "imageWidth"
    const val TITLE: String = "title"
    const val DESCRIPTION: String = "description"
    const val CTA_TEXT: String = "ctaText"
    const val RATING: String = "rating"
    const val IMAGE_URL: String = "imageUrl"
    const val ICON_URL: String = "iconUrl"
    const val CLICK_URL: String = "clickUrl"
    /**
     * The two tracker keys are all lowercase, unlike the camelCase keys around them.
     */
    const val IMP_TRACKERS: String = "imptrackers"
    const val CLICK_TRACKERS: String = "clicktrackers"
    const val PRICE: String = "price"
    const val BID_ID: String = "bidid"
    const val CREATIVE_WIDTH: String = "creativeWidth"
    const val CREATIVE_HEIGHT: String = "creativeHeight"
    const val VIDEO_VAST: String = "videoVast"
    const val REWARD_NAME: String = "rewardName"
    const val REWARD_NUMBER: String = "rewardNumber"
    const val COUNTRY: String = "country"
    const val REGION: String = "region"
    const val LAT: String = "lat"
    const val LON: String = "lon"
    /**
     * The minimum-size keys follow the High spelling of IMAGE_HIGH, not Height.
     */
    const val IMAGE_WIDTH_MIN: String = "imageWidthMin"
    const val IMAGE_HIGH_MIN: String = "imageHighMin"
    /**
     * IMAGE_HEIGHT (imageHeight) and IMAGE_HIGH (imageHigh) are different strings, so picking one
     * or the other produces a different field name.
     */
    const val IMAGE_HEIGHT: String = "imageHeight"
    const val TIMESTAMP: String = "timestamp"
    const val REQUEST_ID: String = "requestId"
    const val EVENT_TYPE: String = "eventType"
    const val FALLBACK: String = "fallback"
    const val CODE: String = "code"
    const val MESSAGE: String = "message"
    const val DATA: String = "data"
    const val NOT_PLAYING: String = "notPlaying"
    const val SOUND_PROBLEMS: String = "soundProblems"
    const val MISLEADING: String = "misleading"
    const val FRAUD: String = "fraud"
    const val RS: String = "rs"
    const val IS_SERVER_CALLBACK: String = "isServerCallback"
    const val ADM: String = "adm"

    // DID & PRIVACY
    const val DID: String = "did"
    const val DPID: String = "dpid"
    const val IFA: String = "ifa"
    const val MAC: String = "mac"
    /**
     * The privacy keys are matched by exact string, including coopa and the snake_case us_privacy.
     */
    const val GDPR: String = "gdpr"
    const val COOPA: String = "coopa"
    const val US_PRIVACY: String = "us_privacy"
}
