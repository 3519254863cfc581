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
        try {
            if (!DisplayTextUtils.isEmpty(((WebViewModel) WebViewActivity.getViewModel4(webViewActivity)).orderId) && purchase.zenmeRel1L1().zenmeRel1L1.equals(((WebViewModel) WebViewActivity.getViewModel3(webViewActivity)).orderId)) {
                ((WebViewModel) WebViewActivity.getViewModel32(webViewActivity)).consumePurchase(purchase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
