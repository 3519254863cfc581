/*
 * Completes a Google Play Billing purchase. handlePurchase acknowledges or consumes the purchase
 * through BillingDataSource. It then reports the account identifier to the server and signals
 * success through successEvent and resultEvent. A progress dialog is shown through uc before this
 * work and dismissed in doFinally, which runs after either success or error.
 */
package topup

import analytics2.Analytics2
import app.util2.DisplayTextUtils
import app.web.layout.ActivityUtils
import com.android.billingclient.api.Purchase
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import io.reactivex.rxjava3.disposables.Disposable

class PurchaseViewModel : BaseViewModel() {

    val successEvent = SingleLiveEvent<Void>()

    val loadingEvent = SingleLiveEvent<Void>()

    var productId: String? = null

    var purchaseToken: String? = null

    var orderId: String? = null

    var requestType: Int = 0

    /** Comma-separated subscriptions that the one being bought replaces. */
    var upgradeSkus: String? = null

    /**
     * Read once from the App instance at construction; when it is null, both billing calls in
     * handlePurchase are skipped by the safe calls.
     */
    val billingDataSource: BillingDataSource?

    val checkBillFailedEvent = SingleLiveEvent<Void>()

    /** "1" once a purchase has been credited. */
    val resultEvent = SingleLiveEvent<String>()

    init {
        billingDataSource = (AppUtils.getApp() as App).billingDataSource
    }

    fun handlePurchase(purchase: Purchase) {
        (AppUtils.getApp() as App).isFirstLaunch = true
        uc.showDialogEvent.call()
        val accountIdentifiers = purchase.accountIdentifiers
        // Falls back to an empty string when the purchase has no account identifiers, so the
        // server call below still runs.
        val obfuscatedAccountId = accountIdentifiers?.obfuscatedAccountId ?: ""
        // Only the first product decides between acknowledging and consuming, and it is the value
        // passed to handlePurchaseSuccess.
        val sku = purchase.products[0]
        // subscriptions are acknowledged, other products are consumed
        if (DisplayTextUtils.isSubscribeLink(sku)) {
            billingDataSource?.acknowledgeSubscription(purchase = purchase)
        } else {
            billingDataSource?.consumePurchase(purchase = purchase)
        }
        ApiServices.getInstance().consumeCallback(obfuscatedAccountId)
            .doFinally {
                uc.dismissDialogEvent.call()
            }
            .subscribe(object : HttpObserver<String>() {

                override fun onRequestSuccess(response: String) {
                    ToastUtils.showToast(ActivityUtils.getAppContext().getString(R.string.top_up_success))
                    app.content.AppUtils.handlePurchaseSuccess(sku)
                    successEvent.call()
                    resultEvent.value = "1"
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The error still goes through HttpObserver's own handling first. After that,
                    // the error, the account identifier and the purchase are logged.
                    Analytics2.ProducerHolder.instance.logPurchaseCrash(e, obfuscatedAccountId, purchase)
                }

                override fun addDispose(d: Disposable) {
                    // Hands the subscription to BaseViewModel's addSubscribe so that this view
                    // model keeps track of it.
                    addSubscribe(d)
                }
            })
    }
}
