/*
 * Routes each billing product detail to whichever pending request in the shared WebViewModel it
 * answers. A match on productId stores the details and starts payment for the synced order. A
 * match on purchaseToken stores the details and reports a subscription or a purchase. A product
 * listed in productIds adds a price log and schedules GoodsLogTask. The matched field is reset
 * afterwards, so each request is served once.
 */
package PritaTra;

import com.android.billingclient.api.ProductDetails;
import app.dispatch.BundleFactory;
import app.locale.LocaleManager;
import app.billing2.PricingUtilsKt;
import app.util2.DisplayTextUtils;
import app.util2.PriceInfoParser;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.ui.web.WebViewActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public final class SubscriptionObserver implements Observer {
    public final WebViewActivity activity;

    public SubscriptionObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WebViewActivity webViewActivity = this.activity;
        // Lists that arrive while the activity is below RESUMED are dropped, not queued.
        if (webViewActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            for (ProductDetails billingProductDetails : (List<ProductDetails>) obj) {
                // The checks run in order, so an id equal to both productId and purchaseToken is
                // handled only as a payment.
                if (billingProductDetails.getProductId().equals(((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).productId)) {
                    ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).productDetails = billingProductDetails;
                    ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).prePay(webViewActivity, ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).synOrder);
                    ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).productId = "";
                } else if (billingProductDetails.getProductId().equals(((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).purchaseToken)) {
                    ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).productDetails = billingProductDetails;
                    // Subscription reporting needs both a VIP product id and a plan id; otherwise
                    // the product details are reported as a plain purchase.
                    if (DisplayTextUtils.isVipProduct(((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).purchaseToken) && ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).planId != null) {
                        SubscribeRechargeGearBean newInstance = SubscribeRechargeGearBean.newInstance(((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).purchaseToken, ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).planId);
                        PricingUtilsKt.applySubscriptionPricing(billingProductDetails, newInstance);
                        webViewActivity.reportSubscribe(newInstance);
                    } else {
                        webViewActivity.reportPurchase(billingProductDetails);
                    }
                    ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).purchaseToken = null;
                    ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).planId = null;
                } else {
                    // A null productIds skips logging.
                    if (((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).productIds != null && ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).productIds.contains(billingProductDetails.getProductId())) {
                        Pair extractNameAndValue = PriceInfoParser.INSTANCE.extractNameAndValue(billingProductDetails);
                        HashMap hashMap = null;
                        if (extractNameAndValue != null) {
                            hashMap = BundleFactory.singleEntryMap("good_id", billingProductDetails.getProductId());
                            hashMap.put("currency", (String) extractNameAndValue.getFirst());
                            // The price gets two decimals in the display locale after a leading
                            // space; for example, 4.5 becomes " 4.50" in English.
                            hashMap.put("realPrice", String.format(LocaleManager.shared.getDisplayLocale(), " %.2f", extractNameAndValue.getSecond()));
                        }
                        ((WebViewModel) WebViewActivity.getViewModel(webViewActivity)).goodsLogs.add(hashMap);
                        // Each logged product posts its own GoodsLogTask on the current thread's
                        // looper after two seconds. The first run that finds both logs and a
                        // callback sends all the logs and clears the list.
                        new Handler().postDelayed(new GoodsLogTask(webViewActivity), 2000L);
                    }
                }
            }
        }
    }
}
