/*
 * Sends system back presses in WebViewActivity to the page: a JavaScript check asks whether
 * window._dsf.backCallback is a function, and if so that handler is called through the bridge;
 * otherwise the activity finishes.
 */
package com.alrera.kalostv.ui.web;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;

public final class WebBackCallback extends OnBackPressedCallback {

    public final WebViewActivity activity;

    public WebBackCallback(WebViewActivity activity) {
        // Enabled from construction, so it takes every back press while registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        // let the page handle back navigation when it registered a handler, otherwise close
        activity.getBinding().webView.evaluateJavascript("typeof window._dsf.backCallback === 'function'", value -> {
            // Any result other than the string true finishes the activity.
            if (value.equals("true")) {
                activity.getBinding().webView.callHandler("backCallback", null,
                        data -> Log.d(WebViewActivity.class.getName(), "web view callback => " + data));
            } else {
                activity.finish();
            }
        });
    }

}
