// Stand-in for Google Play Billing's ConsumeParams.
package com.android.billingclient.api;

public final class ConsumeParams {
    private final String purchaseToken;

    ConsumeParams(String purchaseToken) { this.purchaseToken = purchaseToken; }

    public String getPurchaseToken() { return purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String token) { this.purchaseToken = token; return this; }
        public ConsumeParams build() { return new ConsumeParams(purchaseToken); }
    }
}
