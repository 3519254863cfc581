/*
 * Runs a web page's in-app purchase flow and reports the outcome back to it. prePay checks the
 * user can pay, copies the chosen product's price and currency from the billing details into the
 * order extras, creates a server order, and launches the billing flow under the returned order id.
 * When billing reports a purchase, checkPurchase verifies it with the server through the
 * subscription or the one-time endpoint. On success it calls consumePurchase, which consumes the
 * purchase locally, reports it to the server and completes resultCallback. productDetails and
 * synOrder must be set before prePay; orderId is written by the order response, and every
 * request's Disposable goes to addSubscribe.
 */
package PritaTra

import app.update.AdLoadCallback
import analytics2.Analytics2
import analytics2.AppConfig
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import billing.logging.BillingProductDetails
import com.android.billingclient.api.Purchase
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiException
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.CreateOrderBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.SynOrderData
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import com.alrera.kalostv.widget.bridge.JsCallback
import com.alrera.kalostv.widget.bridge.JsResult
import app.web.layout.ActivityUtils
import io.reactivex.rxjava3.disposables.Disposable
import jsbridge.JsResults
import analytics3.AnalyticsEvents
import app.billing2.applySubscriptionPricing
import analytics.EventLogger
import app.util2.Throttle
import app.util2.DisplayTextUtils
import app.util2.SubscriptionCache
import app.util2.JsonUtils2
import app.util2.SpUtils

class WebViewModel : BaseViewModel() {
    /**
     * Posted with null by prePay when there is no logged-in user, or when a guest lacks a usable
     * advertising id.
     */
    val loginRequiredEvent = SingleLiveEvent<Void?>()

    val consumeSuccessEvent = SingleLiveEvent<Void>()

    val dataList = ArrayList<Any>()

    /**
     * Shared billing singleton, built from the application context. prePay launches purchases
     * through it, consumePurchase consumes through it, and analytics look up product details in
     * it.
     */
    val billingDataSource: BillingDataSource = BillingDataSource.getInstance(AppUtils.getApp())

    @JvmField var payCallback: JsCallback<JsResult>? = null

    var purchaseCallback: JsCallback<JsResult>? = null

    /**
     * Completed with a success result only after the server accepts the consume callback in
     * consumePurchase.
     */
    var resultCallback: JsCallback<JsResult>? = null

    @JvmField var productId: String? = null;

    var paySource: String? = null

    @JvmField var productIds: List<String>? = null;

    /**
     * Billing details of the product being bought. prePay does nothing while this is null, and its
     * productType is passed to the billing flow.
     */
    @JvmField var productDetails: BillingProductDetails? = null;

    /**
     * Only its offerId is read here, when the billing flow is launched.
     */
    @JvmField var synOrder: SynOrderData? = null

    /**
     * Overwritten by each successful createOrder response and passed to launchBillingFlow as the
     * purchase's order id.
     */
    @JvmField var orderId: String? = null

    /**
     * Read only by the purchase analytics after a subscription check succeeds.
     */
    var orderNo: String? = null

    /** The product and plan of a subscription the page reported as bought, until its price is known. */
    @JvmField var purchaseToken: String? = null

    @JvmField var planId: String? = null

    /** Prices of the products the page asked for (submitSkuList), sent back together. */
    @JvmField val goodsLogs = ArrayList<HashMap<String, String?>?>()

    /**
     * Each return before createOrder leaves the page without an order. Later steps depend on the
     * login checks having passed and on productDetails being set.
     */
    fun prePay(activity: Activity?, orderData: SynOrderData?) {
        // A repeat call under this key within the 800 window is dropped.
        if (Throttle.throttleCheck(800, "WebViewModel_prePay")) return
        Log.d("WebViewModel", "prePay")
        // A user id of 0 counts as not logged in.
        if (UserManager.getUser().id == 0) {
            loginRequiredEvent.postValue(null)
            return
        }
        val adId = SpUtils.getInstance("").getString("google_adid")
        // Guest users without a usable advertising id have to log in first
        if ((TextUtils.isEmpty(adId) || "00000000-0000-0000-0000-000000000000" == adId || adId.startsWith("EMPTY-AD-")) && UserManager.getUser().loginType == 0) {
            loginRequiredEvent.postValue(null)
            return
        }
        // Needs the product's billing details to price the order, so nothing is sent until they
        // are loaded.
        if (productDetails == null) return

        var models = productDetails
        if (models != null) {
            // For VIP products, applySubscriptionPricing fills a gear bean for the good and offer.
            // Its goodPrice and currency_code are copied into extras only when set. If extras is
            // null, nothing is recorded.
            if (DisplayTextUtils.isVipProduct(orderData?.goodId)) {
                orderData?.goodId?.let { goodId ->
                    val entity = SubscribeRechargeGearBean.newInstance(goodId, orderData.offerId)
                    models.applySubscriptionPricing(entity)

                    entity.goodPrice?.let { orderData.extras?.put("real_price", it.toFloat()) }
                    entity.currency_code?.let { orderData.extras?.put("currency", it) }
                }
            } else {
                // Converts micros to whole units. For example, 4,990,000 micros gives 4.99; the
                // ×100 then ÷100 leaves the value unchanged. A missing one-time offer yields 0.
                val realPrice = models.oneTimePurchaseOfferDetails?.priceAmountMicros?.toFloat()?.div(1000000)?.times(100f)
                    ?.div(100)?: 0f;
                orderData?.extras?.put("real_price", realPrice)
                orderData?.extras?.put("currency", models.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "")
            }


            // Sends the priced extras, or an empty map when orderData or its extras are null.
            ApiServices.getInstance().createOrder(orderData?.extras?: HashMap<String,Any?>())
                .doFinally(EmptyAction()).subscribe(object : HttpObserver<Any>() {
                    override fun onRequestSuccess(`object`: Any?) {
                        // The response must parse to a CreateOrderBean; a null result throws here.
                        val data = JsonUtils2.fromJson2(`object` as String, CreateOrderBean::class.java)!!
                        orderId = data.orderId
                        AppConfig.loadingCount = 0
                        // The billing flow is tied to the new orderId. Its offer id comes from the
                        // synOrder field, not from the orderData parameter.
                        billingDataSource?.launchBillingFlow(
                            activity, productDetails?.productType?: "", orderId, synOrder?.offerId
                        )

                        // The logged price is orderData.realPrice, not the real_price just put
                        // into extras.
                        Analytics2.ProducerHolder.instance.logAddToCart(
                            orderData?.realPrice?: 0f,
                            JsonUtils2.toJson2(orderData?.extras),
                            orderId,
                            orderData?.goodId

                        )
                        // Missing values fall back to 0 for good_id and an empty string for
                        // order_id.
                        val params = HashMap<String, Any>()
                        params["good_id"] = orderData?.goodId?: 0
                        params["order_id"] = orderId ?: ""
                        EventLogger.logCreateOrder(WebViewActivity::class.java, params)
                    }

                    override fun addDispose(d: Disposable) {
                        addSubscribe(d)
                    }

                    // Prefers the ApiException message carried as the cause and falls back to the
                    // error's own message.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (e.cause is ApiException) {
                            ToastUtils.showShort(
                                (e.cause as ApiException).message.toString()
                            )
                        } else {
                            ToastUtils.showShort(e.message.toString())
                        }
                    }
                })
        }
    }

    /**
     * Consumes the purchase locally, then tells the server. Only a server success raises
     * consumeSuccessEvent, completes resultCallback and runs the success handling for the product.
     */
    fun consumePurchase(purchase: Purchase) {
        val purchaseToken = purchase.accountIdentifiers?.obfuscatedAccountId
        billingDataSource?.consumeAsync(purchase)

        // Expects at least one product on the purchase; an empty list throws.
        val productId = purchase.products.get(0)

        getUC().showDialogEvent.call()
        if (purchaseToken != null) {
            ApiServices.getInstance().consumeCallback(purchaseToken).doFinally {
                getUC().dismissDialogEvent.call()
            }.subscribe(object :
                    HttpObserver<Any>() {
                    override fun addDispose(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Failures are only logged with the account id; the page gets no result.
                        Analytics2.ProducerHolder.instance.logPurchaseCrash(e, purchaseToken, null)
                    }

                    override fun onRequestSuccess(o: Any?) {
                        o as String
                        consumeSuccessEvent.call()

                        resultCallback?.complete(JsResults.success(null, "successs"))
                        app.content.AppUtils.handlePurchaseSuccess(productId)
                    }
                })
        }
    }

    /**
     * Verifies a purchase with the server, choosing the endpoint by product type. A successful
     * check consumes the purchase and logs analytics.
     */
    fun checkPurchase(purchase: Purchase) {
        val purchaseToken = purchase.getPurchaseToken()
        val accountIdentifiers = purchase.accountIdentifiers
        // An empty string is sent when the purchase has no account identifiers.
        val obfuscatedAccountId = accountIdentifiers?.let { it.obfuscatedAccountId }?: ""

        val productId = purchase.products.get(0)

        getUC().showDialogEvent.call()

        Analytics2.ProducerHolder.instance.logPurchaseUpdate(purchase, "web")

        // Subscription links go to checkBillSubs. All other products go to checkBill, which also
        // takes an empty third argument.
        if (DisplayTextUtils.isSubscribeLink(productId)) {
        ApiServices.getInstance()
            .checkBillSubs(
                    productId,
                    purchaseToken,
                    obfuscatedAccountId,
                    purchase.orderId
                ).subscribe(object : HttpObserver<Any>() {
                    // Shows the top-up toast and consumes the purchase, whose own request
                    // dismisses the loading dialog when an account id is present.
                    override fun onRequestSuccess(o: Any?) {
                        o as String
                        ToastUtils.showSuccess(ActivityUtils.getAppContext().getString(R.string.top_up_success))
                        consumePurchase(purchase)
                        try {
                            // Errors from the ad preload are swallowed so the success logging
                            // below still runs.
                            SubscriptionCache.logDebug("appOpenAd", "appOpenAdTempClose")
                            AdLoadCallback.preload()
                        } catch (e: Exception) {
                        }
                        Analytics2.ProducerHolder.instance.logPurchaseCheck(
                            1,
                            obfuscatedAccountId,
                            "Success",
                            null
                        )

                        // This local holds the purchase's order id; it is passed with the cached
                        // product details to the purchase log.
                        val productDetails = purchase.orderId
                        val productDetailBean = billingDataSource?.getProductDetails(productId)
                        AnalyticsEvents.logCustomPurchase(
                            true,
                            productId,
                            1,
                            productDetails,
                            productDetailBean,
                            null, null,
                            orderNo,
                            purchase,
                        )
                    }

                    override fun addDispose(d: Disposable?) {
                        addSubscribe(d)
                    }

                    // In this branch the dialog is dismissed only on error, since there is no
                    // doFinally.
                    override fun onError(e: Throwable) {
                        super.onError(e)

                        getUC().dismissDialogEvent.call()
                        Analytics2.ProducerHolder.instance.logPurchaseCheck(
                            -1,
                            obfuscatedAccountId,
                            "error",
                            e.message
                        )
                    }
                })
        }else{
            // doFinally dismisses the dialog after either outcome of the one-time check.
            ApiServices.getInstance().checkBill(
                productId, purchaseToken,
                "",
                obfuscatedAccountId,
                purchase.orderId
            ).doFinally { getUC().dismissDialogEvent.call() }.subscribe(
                object : HttpObserver<Any>() {
                    override fun addDispose(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onRequestSuccess(o: Any?) {
                        o as String
                        ToastUtils.showSuccess(ActivityUtils.getAppContext().getString(R.string.top_up_success))
                        consumePurchase(purchase)

                        try {
                            SubscriptionCache.logDebug("appOpenAd", "appOpenAdTempClose")
                            AdLoadCallback.preload()
                        } catch (e: Exception) {
                        }
                        Analytics2.ProducerHolder.instance.logPurchaseCheck(
                            1,
                            obfuscatedAccountId,
                            "Success",
                            null
                        )


                    }

                    override fun onApiError(
                        code: Int,
                        msg: String?,
                        data: Any?
                    ) {
                        super.onApiError(code, msg, data)
                        // Codes -416 and -220 are treated like acceptance and the purchase is
                        // consumed. Any other code shows the server message as a toast.
                        if (!(code == -416 || code == -220)) {
                            System.out.println("checkBill code:$code msg:$msg")
                            ToastUtils.showShort(msg)
                        } else {
                            consumePurchase(purchase)
                        }

                        Analytics2.ProducerHolder.instance.logPurchaseCheck(
                            code,
                            obfuscatedAccountId,
                            "Success",
                            msg
                        )

                        // Logs the purchase as not successful, with no orderNo, whichever branch
                        // above ran.
                        val productDetails = purchase.orderId
                        val productDetailBean = billingDataSource?.getProductDetails(productId)
                        AnalyticsEvents.logCustomPurchase(
                            false,
                            productId,
                            1,
                            productDetails,
                            productDetailBean,
                            null,
                            null, null,
                            purchase,
                        )
                    }
                })
        }
    }
}
