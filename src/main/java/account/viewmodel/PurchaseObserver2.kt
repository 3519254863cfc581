/*
 * Handles the server's answer to a purchase check for one purchase and product id. Subscriptions
 * are registered with the view model through addSubscribe. A success, or error code -416 or -220,
 * passes the purchase to handlePurchase, and every outcome is logged with resultRef's text.
 */
package account.viewmodel

import analytics2.Analytics2
import com.android.billingclient.api.Purchase
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.utils.billing.BillingDataSource
import analytics3.TrackerHub
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.disposables.Disposable
import app.update.AdLoadCallback

/**
 * HttpObserver for the result of a purchase request.
 */
class PurchaseObserver2(
    val viewModel: DiscoverViewModel,
    val purchase: Purchase,
    val sku: String,
    val resultRef: Ref.ObjectRef<String>
) : HttpObserver<Any>() {
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onApiError(i: Int, message: String, data: Any) {
        super.onApiError(i, message, data)
        if (i == -416 || i == -220) {
            // Handle the purchase on these error codes
            viewModel.handlePurchase(purchase)
        }
        Analytics2.instance.logPurchaseCheck(i, resultRef.element, "error", message)
    }

    override fun onRequestSuccess(o: Any) {
        val s = o as String?
        viewModel.handlePurchase(purchase)
        
        // Failures in ad refresh are swallowed so they cannot stop the logging that follows.
        try {
            app.util2.SubscriptionCache.logDebug("appOpenAd", "appOpenAdTempClose")
            AdLoadCallback.refresh()
        } catch (_: Exception) {
        }
        
        Analytics2.instance.logPurchaseCheck(1, resultRef.element, "Success", null)
        
        val s1 = purchase.orderId
        val source: BillingDataSource? = viewModel.billingDataSource()
        // Without a billing source, the product details passed on are null.
        val ll = source?.getProductDetails(sku)
        TrackerHub.AnalyticsEvents.logCustomPurchase(false, sku, 1, s1, ll, null, null, purchase, 224)
    }
}
