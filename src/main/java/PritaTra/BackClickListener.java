/*
 * Handles a click on the web page's back control by running the page's JavaScript back handler
 * first, then letting JsResultCallback decide from its result whether to close the activity.
 */
package PritaTra;

import app.databinding.WebPageBinding;

import android.view.View;

import com.alrera.kalostv.ui.web.WebViewActivity;

public final class BackClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = WebViewActivity.viewState;
        this.activity.getBinding().webView.evaluateJavascript("window._dsf.backCallback()", new JsResultCallback(this));
    }
}
