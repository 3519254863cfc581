/*
 * Reads a price label and an amount from a billing product, with one path for non-subscription
 * products and one for subscription links. It returns null for a null product or for a
 * subscription with no offer that lacks an id. Any exception is printed and swallowed, and then
 * null is returned.
 */
package app.util2

import app.billing2.getCurrencyCode
import app.billing2.getPriceAmount
import billing.logging.BillingProductDetails

object PriceInfoParser {
    @JvmStatic
    fun extractNameAndValue(productDetails: BillingProductDetails?): Pair<String, Float>? {
        var onDispatch: Pair<String, Float>? = null
        try {
            productDetails?.let {
                if (!DisplayTextUtils.isSubscribeLink(it.productId)) {
                    // A product without one-time offer details falls back to ("", 0F).
                    var basePricePerMonth = 0F
                    var priceText = ""
                    // Case 1: one-time purchase, value taken from its micros amount
                    basePricePerMonth = it.oneTimePurchaseOfferDetails?.priceAmountMicros?.let { micros ->
                        micros.toFloat() / 1000000
                    } ?: basePricePerMonth

                    priceText = it.oneTimePurchaseOfferDetails?.formattedPrice ?: priceText
                    onDispatch = Pair(priceText, basePricePerMonth)
                    return@let
                }


                // Case 2: subscription, priced by the first phase of the first offer without an offer id
                it.subscriptionOfferDetails?.forEach { offer ->
                    if (offer.offerId == null) {
                        val phases = offer.pricingPhases.pricingPhaseList
                        // On this path the label is the first phase's currency code, not a
                        // formatted price as in the one-time path.
                        val priceText = phases.firstOrNull()?.getCurrencyCode()
                        val basePricePerMonth = phases.firstOrNull()?.getPriceAmount()
                        onDispatch = Pair(priceText.orEmpty(), basePricePerMonth ?: 0f)
                        // forEach is inline, so return@let leaves the whole let block and later
                        // offers without an id are ignored.
                        return@let
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return onDispatch
    }
}
