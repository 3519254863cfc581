// Stand-in hook for the Play Store behind the billing stand-in: by default UNPAID (knows no product, completes no purchase); only test code may install another.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public interface PlayStore {
    List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products);
    List<SkuDetails> skuDetails(String type, List<String> skus);
    /** Runs a purchase flow; the purchases it makes, if any, reach the listener. */
    BillingResult launch(BillingFlowParams params, PurchasesUpdatedListener listener);
    List<Purchase> purchases(String productType);
    BillingResult consume(String purchaseToken);
    BillingResult acknowledge(String purchaseToken);

    PlayStore UNPAID = new PlayStore() {
        @Override public List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products) { return Collections.emptyList(); }
        @Override public List<SkuDetails> skuDetails(String type, List<String> skus) { return Collections.emptyList(); }
        @Override public BillingResult launch(BillingFlowParams params, PurchasesUpdatedListener listener) {
            BillingResult result = BillingResult.of(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "No store in this build (stand-in): nothing can be bought");
            if (listener != null) listener.onPurchasesUpdated(result, null);
            return result;
        }
        @Override public List<Purchase> purchases(String productType) { return Collections.emptyList(); }
        @Override public BillingResult consume(String purchaseToken) {
            return BillingResult.of(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Not owned");
        }
        @Override public BillingResult acknowledge(String purchaseToken) {
            return BillingResult.of(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Not owned");
        }
    };
}
