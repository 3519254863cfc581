package billing.logging

/**
 * The store's details of one product (price, subscription offers) under the name the billing and
 * pricing code uses.
 */
typealias BillingProductDetails = com.android.billingclient.api.ProductDetails
