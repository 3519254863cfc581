// Stand-in for Google Play Billing's BillingClient: connects at once and asks PlayStore.current, which answers unpaid unless a test installs another store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {
    /** The store behind every client; tests alone may replace it. */
    public static volatile PlayStore store = PlayStore.UNPAID;

    public abstract boolean isReady();
    public abstract void startConnection(BillingClientStateListener listener);
    public abstract void endConnection();
    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);
    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);
    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);
    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);
    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);
    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);
    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new StandInClient(listener); }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    static final class StandInClient extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private boolean ready;

        StandInClient(PurchasesUpdatedListener listener) { this.listener = listener; }

        private static BillingResult ok() { return BillingResult.of(BillingResponseCode.OK, ""); }

        @Override public boolean isReady() { return ready; }

        @Override public void startConnection(BillingClientStateListener l) {
            main.post(() -> {
                ready = true;
                l.onBillingSetupFinished(ok());
            });
        }

        @Override public void endConnection() { ready = false; }

        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            return store.launch(params, listener);
        }

        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
            List<ProductDetails> list = new ArrayList<>(store.productDetails(params.getProductList()));
            main.post(() -> l.onProductDetailsResponse(ok(), list));
        }

        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
            List<SkuDetails> list = new ArrayList<>(store.skuDetails(params.getSkuType(), params.getSkusList()));
            main.post(() -> l.onSkuDetailsResponse(ok(), list));
        }

        @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
            queryPurchasesAsync(params.getProductType(), l);
        }

        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
            List<Purchase> list = new ArrayList<>(store.purchases(type));
            main.post(() -> l.onQueryPurchasesResponse(ok(), list));
        }

        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
            BillingResult r = store.acknowledge(params.getPurchaseToken());
            main.post(() -> l.onAcknowledgePurchaseResponse(r));
        }

        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
            BillingResult r = store.consume(params.getPurchaseToken());
            main.post(() -> l.onConsumeResponse(r, params.getPurchaseToken()));
        }
    }
}
