package PritaTra;

import app.databinding.WebPageBinding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrera.kalostv.ui.web.WebViewActivity;
import com.alrera.kalostv.utils.ToastUtils;

import java.net.URISyntaxException;

public final class WebViewClientImpl extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // When the activity asks for it, an injected style element forces white and light text and
        // a transparent background onto the page.
        if (this.activity.getNeedChangeBackground()) {
            WebViewActivity webViewActivity = this.activity;
            webViewActivity.getBinding().webView.
                    loadUrl("javascript:(function(){var style = document.createElement" +
                            "('style');style.innerHTML = 'body { color: white !important ; background-color: transparent } h1, h2, h3, h4, h5, h6 { color: #FFFF" +
                            "FF !important ; } p, span, div, li, td, th, a { color: #d7d5d9 !important ;" +
                            " }';document.head.appendChild(style);})()");
        }
        super.onPageFinished(webView, str);
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        Log.d("webview start", str);
        WebViewActivity webViewActivity = this.activity;
        webViewActivity.setPageUrl(str);
        if (WebViewActivity.getViewModel(webViewActivity) != null) {
            WebViewActivity webViewActivity2 = this.activity;
            WebViewActivity.getViewModel(webViewActivity2).getClass();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        try {
            if (str.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(str, 1);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (webView.getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        this.activity.startActivityIfNeeded(intent, -1);
                        return true;
                    }
                    return true;
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            if (str.startsWith("http")) {
                return super.shouldOverrideUrlLoading(webView, str);
            }
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(str));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.activity.startActivity(intent2);
                return true;
            } catch (Exception e2) {
                e2.printStackTrace();
                ToastUtils.showToast("The third-party app you are trying to open is not installed!", 1);
                return true;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            return super.shouldOverrideUrlLoading(webView, str);
        }
    }

}
