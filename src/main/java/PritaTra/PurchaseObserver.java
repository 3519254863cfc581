package PritaTra;

import app.util2.DisplayTextUtils;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.alrera.kalostv.ui.web.WebViewActivity;

public final class PurchaseObserver implements Observer {
    public final WebViewActivity activity;

    public PurchaseObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WebViewActivity webViewActivity = this.activity;
        Purchase purchase = (Purchase) obj;
        // Any exception, such as a purchase without account identifiers, is printed here rather
        // than escaping the observer callback.
        try {
            if (!DisplayTextUtils.isEmpty(((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).orderId) && purchase.getAccountIdentifiers().getObfuscatedAccountId().equals(((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).orderId)) {
                ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).consumePurchase(purchase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
