// Stand-in for Google Play Billing's BillingResult.
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public int getResponseCode() { return responseCode; }
    public String getDebugMessage() { return debugMessage; }

    public static Builder newBuilder() { return new Builder(); }

    static BillingResult of(int code, String message) {
        return newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public String toString() { return "Response Code: " + responseCode + ", Debug Message: " + debugMessage; }

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int code) { result.responseCode = code; return this; }
        public Builder setDebugMessage(String message) { result.debugMessage = message; return this; }
        public BillingResult build() { return result; }
    }
}
