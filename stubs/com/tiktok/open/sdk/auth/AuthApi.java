// Stand-in for the TikTok OpenSDK's AuthApi: no TikTok sign-in service here, so authorize opens nothing; a redirect intent is still read back.
package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AuthApi {
    public enum AuthMethod { TikTokApp, ChromeTab }

    public AuthApi(Activity activity) {}

    public boolean authorize(AuthRequest request, AuthMethod method) { return false; }

    public AuthResponse getAuthResponseFromIntent(Intent intent, String redirectUrl) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || redirectUrl == null || !data.toString().startsWith(redirectUrl)) return null;
        String code = data.getQueryParameter("code");
        String scopes = data.getQueryParameter("scopes");
        return new AuthResponse(code == null ? "" : code, scopes == null ? "" : scopes);
    }
}
