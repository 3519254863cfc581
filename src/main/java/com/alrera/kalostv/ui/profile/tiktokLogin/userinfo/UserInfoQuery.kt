package com.alrera.kalostv.ui.profile.tiktokLogin.userinfo

import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.AccessTokenResponse
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.GetUserInfoService
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.UserInfo
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.UserInfoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * TikTok login's second half: trades the authorization code for an access token, then reads the
 * user's info with it. The callback gets (user info, null) or (null, error text).
 */
object UserInfoQuery {
    private const val BASE_URL = "https://open.tiktokapis.com"
    private const val CLIENT_KEY = "YOUR_TIKTOK_CLIENT_KEY"
    private const val CLIENT_SECRET = "YOUR_TIKTOK_CLIENT_SECRET"

    /** The TikTok API host is the setting "kalostv.tiktok.host" (runs and tests: stubs/server), read at each request. */
    private val service: GetUserInfoService get() = run {
        Retrofit.Builder()
            .baseUrl(System.getProperty("kalostv.tiktok.host", BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GetUserInfoService::class.java)
    }

    @JvmStatic
    fun getAccessToken(
        authCode: String,
        redirectUri: String,
        codeVerifier: String,
        callback: (UserInfo?, String?) -> Any?,
    ) {
        service.getAccessToken(authCode, CLIENT_KEY, CLIENT_SECRET, "authorization_code", redirectUri, codeVerifier)
            .enqueue(object : Callback<AccessTokenResponse> {
                override fun onResponse(call: Call<AccessTokenResponse>, response: Response<AccessTokenResponse>) {
                    val token = response.body()?.accessToken
                    if (!response.isSuccessful || token.isNullOrEmpty()) {
                        callback(null, response.errorBody()?.string() ?: "access token: HTTP ${response.code()}")
                        return
                    }
                    getUserInfo(token, callback)
                }

                override fun onFailure(call: Call<AccessTokenResponse>, t: Throwable) {
                    callback(null, t.message ?: t.toString())
                }
            })
    }

    @JvmStatic
    fun getUserInfo(accessToken: String, callback: (UserInfo?, String?) -> Any?) {
        service.getUserInfo("Bearer $accessToken").enqueue(object : Callback<UserInfoResponse> {
            override fun onResponse(call: Call<UserInfoResponse>, response: Response<UserInfoResponse>) {
                val info = response.body()?.getUserInfoData()
                if (info == null) {
                    callback(null, response.errorBody()?.string() ?: "user info: HTTP ${response.code()}")
                } else {
                    callback(info, null)
                }
            }

            override fun onFailure(call: Call<UserInfoResponse>, t: Throwable) {
                callback(null, t.message ?: t.toString())
            }
        })
    }
}
