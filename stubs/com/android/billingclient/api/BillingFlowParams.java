// Stand-in for Google Play Billing's BillingFlowParams.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;
    private final SkuDetails skuDetails;
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;
    private final SubscriptionUpdateParams subscriptionUpdateParams;

    BillingFlowParams(Builder b) {
        this.productDetailsParamsList = b.productDetailsParamsList;
        this.skuDetails = b.skuDetails;
        this.obfuscatedAccountId = b.obfuscatedAccountId;
        this.obfuscatedProfileId = b.obfuscatedProfileId;
        this.subscriptionUpdateParams = b.subscriptionUpdateParams;
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() { return productDetailsParamsList; }
    public SkuDetails getSkuDetails() { return skuDetails; }
    public String getObfuscatedAccountId() { return obfuscatedAccountId; }
    public String getObfuscatedProfileId() { return obfuscatedProfileId; }
    public SubscriptionUpdateParams getSubscriptionUpdateParams() { return subscriptionUpdateParams; }

    /** The product ids this flow buys. */
    public List<String> productIds() {
        List<String> ids = new ArrayList<>();
        if (skuDetails != null) ids.add(skuDetails.getSku());
        for (ProductDetailsParams p : productDetailsParamsList) ids.add(p.getProductDetails().getProductId());
        return ids;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        private SkuDetails skuDetails;
        private String obfuscatedAccountId;
        private String obfuscatedProfileId;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { this.productDetailsParamsList = new ArrayList<>(list); return this; }
        public Builder setSkuDetails(SkuDetails skuDetails) { this.skuDetails = skuDetails; return this; }
        public Builder setObfuscatedAccountId(String id) { this.obfuscatedAccountId = id; return this; }
        public Builder setObfuscatedProfileId(String id) { this.obfuscatedProfileId = id; return this; }
        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) { this.subscriptionUpdateParams = params; return this; }
        public BillingFlowParams build() { return new BillingFlowParams(this); }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public ProductDetails getProductDetails() { return productDetails; }
        public String getOfferToken() { return offerToken; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails details) { this.productDetails = details; return this; }
            public Builder setOfferToken(String token) { this.offerToken = token; return this; }
            public ProductDetailsParams build() { return new ProductDetailsParams(productDetails, offerToken); }
        }
    }

    public static class SubscriptionUpdateParams {
        private final String oldPurchaseToken;
        private final int replacementMode;

        SubscriptionUpdateParams(String oldPurchaseToken, int replacementMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.replacementMode = replacementMode;
        }

        public String getOldPurchaseToken() { return oldPurchaseToken; }
        public int getReplacementMode() { return replacementMode; }

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private String oldPurchaseToken;
            private int replacementMode;

            public Builder setOldPurchaseToken(String token) { this.oldPurchaseToken = token; return this; }
            public Builder setOldSkuPurchaseToken(String token) { this.oldPurchaseToken = token; return this; }
            public Builder setSubscriptionReplacementMode(int mode) { this.replacementMode = mode; return this; }
            public Builder setReplaceProrationMode(int mode) { this.replacementMode = mode; return this; }
            public SubscriptionUpdateParams build() { return new SubscriptionUpdateParams(oldPurchaseToken, replacementMode); }
        }
    }
}
