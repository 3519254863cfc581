/*
 * Handles the server's answer to the check of one Play Billing purchase. On success it shows a
 * top-up toast, consumes the purchase, tries to preload an ad, and logs both the check and a
 * purchase event with product details. On an API error it consumes the purchase only for codes
 * -416 and -220, then logs the failure. Disposables are added to the view model's subscriptions.
 */
package account.viewmodel

import app.update.AdLoadCallback
import com.android.billingclient.api.Purchase
import com.alrera.kalostv.R
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.utils.ToastUtils
import app.web.layout.ActivityUtils
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref
import analytics2.Analytics2
import analytics3.AnalyticsEvents
import app.util2.SubscriptionCache

class PurchaseObserver(
    private val viewModel: AccountViewModel,
    private val purchase: Purchase,
    private val productId: String,
    private val callback: Ref.ObjectRef<String>
) : HttpObserver<Any>() {

    override fun onRequestSuccess(t: Any?) {
        val data = t as String?
        ToastUtils.show(ActivityUtils.getAppContext().getString(R.string.top_up_success))
        viewModel.consumePurchase(purchase)
        // A failure in the ad preload is swallowed, so the success logging below still runs.
        try {
            SubscriptionCache.logDebug("appOpenAd", "appOpenAdTempClose")
            AdLoadCallback.preload()
        } catch (e: Exception) {
            // ignored
        }
        Analytics2.ProducerHolder.instance.logPurchaseCheck(1, callback.element, "Success", null)

        val purchaseData = purchase.orderId
        // If getBillingSource returns null, the purchase event is logged with null product
        // details.
        val productDetails = viewModel.getBillingSource()?.getProductDetails(productId)
        AnalyticsEvents.logCustomPurchase(
            true,
            productId,
            1,
            purchaseData,
            productDetails,
            purchase = purchase
        )
    }

    override fun onApiError(code: Int, message: String, obj: Any) {
        // Every other error code leaves the purchase unconsumed. The check is logged with the code
        // and message in every case.
        if (code == -416 || code == -220) {
            viewModel.consumePurchase(purchase)
        }
        Analytics2.ProducerHolder.instance.logPurchaseCheck(code, callback.element, "error", message)
    }

    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }
}
