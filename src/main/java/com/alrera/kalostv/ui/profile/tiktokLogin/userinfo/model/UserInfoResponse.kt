/*
 * Gson wrapper for the user-info reply, with the user record nested under the "user" key of data.
 */
package com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("error")
    val error: Map<String, String?>,
    @SerializedName("data")
    val data: Map<String, UserInfo>,
) {
    fun getUserInfoData(): UserInfo? {
        // Null when data has no "user" entry.
        return data["user"]
    }
}
