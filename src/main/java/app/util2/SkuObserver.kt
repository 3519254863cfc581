/*
 * Observer for billing product lists that copies subscription pricing onto the recharge gears of
 * the cached subscription.
 */
package app.util2

import androidx.lifecycle.Observer

import app.billing2.applySubscriptionPricing

import billing.logging.BillingProductDetails

class SkuObserver : Observer<List<BillingProductDetails>> {
    override fun onChanged(billingProductDetails: List<BillingProductDetails>) {
        // Empty lists are ignored, and so is a missing cached subscribeBean. Each gear is matched
        // to the first product whose productId equals its good_id, and gears with no match stay
        // unchanged.
        if (billingProductDetails.isNotEmpty()) {
            val subscribeBean = SubscriptionCache.subscribeBean ?: return
            subscribeBean.recharge_gear?.forEach { it ->
                val productDetails = billingProductDetails.firstOrNull { sku ->
                    sku.productId == it.good_id
                }
                if (productDetails != null){
                    // 赋值
                    productDetails.applySubscriptionPricing(it)
                }
            }
        }
    }
}
