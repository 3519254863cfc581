// Stand-in for the TikTok OpenSDK's AuthResponse.
package com.tiktok.open.sdk.auth;

public class AuthResponse {
    private final String authCode;
    private final String grantedPermissions;

    public AuthResponse(String authCode, String grantedPermissions) {
        this.authCode = authCode;
        this.grantedPermissions = grantedPermissions;
    }

    public String getAuthCode() { return authCode; }
    public String getGrantedPermissions() { return grantedPermissions; }
}
