/*
 * Holds one user record deserialized by Gson, mapping the JSON display_name key onto the nickName
 * property.
 */
package com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("open_id")
    val openId: String,
    @SerializedName("union_id")
    val unionId: String,
    @SerializedName("display_name")
    val nickName: String,
    @SerializedName("avatar_url")
    val avatarUrl: String,
)
