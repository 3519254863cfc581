/*
 * Chrome client that copies page titles into the toolbar and routes the page's file inputs to the
 * activity's file chooser launcher. The WebView's result callback is stored on the activity so the
 * chooser's result can be handed back to the page.
 */
package PritaTra;

import app.databinding.WebPageBinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alrera.kalostv.ui.web.WebViewActivity;

public final class WebChromeClientImpl extends WebChromeClient {
    public final WebViewActivity activity;

    public WebChromeClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        // Null titles are skipped, so the toolbar keeps its previous text.
        if (str != null) {
            int i = WebViewActivity.viewState;
            this.activity.getBinding().toolbarBinding.titleView.setText(str);
        }
    }
    
    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> ValueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        WebViewActivity activity = this.activity;
        activity.setFilePathCallback(ValueCallback);
        Intent createIntent = fileChooserParams.createIntent();
        try {
            activity.getFileChooserLauncher().launch(createIntent);
        } catch (ActivityNotFoundException unused) {
            // With no app able to pick files, the stored callback is cleared and false reports
            // that no chooser was shown.
            this.activity.setFilePathCallback(null);
            return false;
        }
        return true;
    }
}
