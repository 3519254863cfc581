// Stand-in for the TikTok OpenSDK's AuthApi (sign-in): no TikTok app or page here, so authorize asks for the TikTok account in a plain dialog and, as TikTok's redirect would, opens the request's redirect URI with an authorization code made from what is entered (stubs/server's TikTok API answers from that code); a redirect intent is read back as the SDK reads it.
package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

public class AuthApi {
    public enum AuthMethod { TikTokApp, ChromeTab }

    private final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    public boolean authorize(AuthRequest request, AuthMethod method) {
        EditText account = new EditText(activity);
        account.setHint("TikTok account");
        new AlertDialog.Builder(activity)
                .setTitle("Log in with TikTok")
                .setView(account)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String code = account.getText().toString().trim();
                    if (code.isEmpty()) return;
                    Uri redirect = Uri.parse(request.redirectUri).buildUpon()
                            .appendQueryParameter("code", code)
                            .appendQueryParameter("scopes", request.scope)
                            .build();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, redirect).setPackage(activity.getPackageName()));
                })
                .show();
        return true;
    }

    public AuthResponse getAuthResponseFromIntent(Intent intent, String redirectUrl) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || redirectUrl == null || !data.toString().startsWith(redirectUrl)) return null;
        String code = data.getQueryParameter("code");
        String scopes = data.getQueryParameter("scopes");
        return new AuthResponse(code == null ? "" : code, scopes == null ? "" : scopes);
    }
}
