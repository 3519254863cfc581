package com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of GetUserInfoService.getAccessToken: the token getUserInfo sends as "Bearer <token>".
 */
data class AccessTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("open_id")
    val openId: String,
)
