package PritaTra;

import app.util2.DisplayTextUtils;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.alrera.kalostv.ui.web.WebViewActivity;

import java.util.List;

public final class PurchaseListObserver implements Observer {
    public final WebViewActivity activity;

    public PurchaseListObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        for (Purchase purchase : (List<Purchase>) obj) {
            // Each purchase is tried on its own, so an exception on one, such as a null account
            // identifier, is printed and the loop moves on to the next.
            try {
                WebViewActivity webViewActivity = this.activity;
                if (!DisplayTextUtils.isEmpty(((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).orderId) && purchase.getAccountIdentifiers().getObfuscatedAccountId().equals(((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).orderId)) {
                    ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).checkPurchase(purchase);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
