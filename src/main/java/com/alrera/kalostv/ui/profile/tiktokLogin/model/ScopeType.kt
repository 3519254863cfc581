package com.alrera.kalostv.ui.profile.tiktokLogin.model

/**
 * TikTok authorization scopes the login screen lists; value is the scope name sent in the request.
 */
enum class ScopeType(val value: String) {
    USER_INFO_BASIC("user.info.basic"),
    VIDEO_UPLOAD("video.upload"),
    VIDEO_LIST("video.list"),
}
