/*
 * Defines the ad lifecycle event names as string constants. They cover show, request and load,
 * impression and click, refresh, initialization, video playback and reward. Every value repeats
 * its own identifier exactly.
 */
package com.td.core.constants

object AdEvent {

    /**
     * Matching is on the string, so renaming a constant is harmless only while its value stays the
     * same.
     */
    const val AD_SHOW: String = "AD_SHOW"
    const val AD_SHOW_SUCCESS: String = "AD_SHOW_SUCCESS"
    const val AD_SHOW_FAIL: String = "AD_SHOW_FAIL"
    const val REQUEST: String = "REQUEST"
    const val RESPONSE: String = "RESPONSE"
    const val AD_LOAD_CACHE: String = "AD_LOAD_CACHE"
    const val LOAD: String = "LOAD"
    const val LOAD_SUCCESS: String = "LOAD_SUCCESS"
    const val LOAD_FAIL: String = "LOAD_FAIL"
    const val LOAD_TIME_OUT: String = "LOAD_TIME_OUT"
    const val IMPRESSION: String = "IMPRESSION"
    const val EFFECTIVE_IMPRESSION: String = "EFFECTIVE_IMPRESSION"
    const val CLICK: String = "CLICK"
    const val CLOSE: String = "CLOSE"
    const val REFRESH: String = "REFRESH"
    const val REFRESH_SUCCESS: String = "REFRESH_SUCCESS"
    const val REFRESH_FAIL: String = "REFRESH_FAIL"
    const val REFRESH_TIME_OUT: String = "REFRESH_TIME_OUT"
    const val INITIALIZATION: String = "INITIALIZATION"
    const val INITIALIZATION_SUCCESS: String = "INITIALIZATION_SUCCESS"
    const val INITIALIZATION_FAIL: String = "INITIALIZATION_FAIL"
    /**
     * The video events are separate strings from the general ones above; for example, VIDEO_CLOSE
     * and CLOSE never match each other.
     */
    const val VIDEO_END: String = "VIDEO_END"
    const val VIDEO_ERROR: String = "VIDEO_ERROR"
    const val VIDEO_CLOSE: String = "VIDEO_CLOSE"
    const val VIDEO_VOLUME_ON: String = "VIDEO_VOLUME_ON"
    const val VIDEO_VOLUME_OFF: String = "VIDEO_VOLUME_OFF"
    const val REWARD: String = "REWARD"
    const val REWARD_SUCCESS: String = "REWARD_SUCCESS"
    const val REWARD_FAIL: String = "REWARD_FAIL"
}
