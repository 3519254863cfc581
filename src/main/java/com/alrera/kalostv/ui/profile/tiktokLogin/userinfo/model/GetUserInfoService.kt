/*
 * Declares Retrofit calls for a two-step OAuth flow: the form-encoded token request trades an
 * authorization code and PKCE verifier for an access token, which the caller then passes in the
 * Authorization header of the user-info request.
 */
package com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface GetUserInfoService {
    @FormUrlEncoded
    @POST("/v2/oauth/token/")
    fun getAccessToken(
        @Field("code") code: String,
        @Field("client_key") clientKey: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String,
    ): Call<AccessTokenResponse>

    /**
     * The default field list names the same four keys that UserInfo deserializes.
     */
    @GET("/v2/user/info/")
    fun getUserInfo(
        @Header("Authorization") authorization: String,
        @Query("fields") fieldList: String = "open_id,union_id,avatar_url,display_name",
    ): Call<UserInfoResponse>
}
