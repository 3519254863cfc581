/*
 * Handles the server check of a Google Play purchase for viewModel. Success, and API error codes
 * -220 and -416, pass the purchase to viewModel.handlePurchase. Any other error shows the message
 * and calls checkBillFailedEvent. Both outcomes log a purchase-check event keyed by
 * listener.element, which is read when the reply arrives.
 */
package topup

import app.update.AdLoadCallback
import analytics2.Analytics2
import analytics3.AnalyticsEvents
import com.android.billingclient.api.Purchase
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.utils.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref
import app.util2.SubscriptionCache

class PurchaseCheckObserver constructor(
    val viewModel: PurchaseViewModel,
    val purchase: Purchase,
    val productId: String,
    val listener: Ref.ObjectRef<String>
) : HttpObserver<Any>() {
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onApiError(code: Int, msg: String?, o: Any?) {
        super.onApiError(code, msg, o)
        if (code == -220 || code == -416) {
            viewModel.handlePurchase(purchase)
        } else {
            println("checkBill code:$code msg:$msg")
            ToastUtils.showLong(msg)
            viewModel.checkBillFailedEvent.call()
        }
        Analytics2.instance.logPurchaseCheck(code, listener.element, "error", msg)
    }

    override fun onRequestSuccess(o: Any?) {
        viewModel.handlePurchase(purchase)

        // A failure while preparing the ad preload is swallowed, so the success logging below
        // still runs.
        try {
            SubscriptionCache.logDebug("appOpenAd", "appOpenAdTempClose")
            AdLoadCallback.preload()
        } catch (e: Exception) {
            // ignored
        }
        Analytics2.instance.logPurchaseCheck(1, listener.element, "Success", null)

        // billingDetails is null when the view model has no billing data source.
        AnalyticsEvents.logCustomPurchase(
            useSubscriptionPricing = false,
            itemId = productId,
            paymentMethod = 1,
            transactionId = purchase.orderId,
            billingDetails = viewModel.billingDataSource?.getProductDetails(productId),
            purchase = purchase
        )

    }
}
