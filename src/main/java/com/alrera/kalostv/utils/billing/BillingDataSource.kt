package com.alrera.kalostv.utils.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's one Play Billing connection: product details by id, the state of each product, the
 * purchases the store reports, and the consume/acknowledge calls made after the server has checked
 * an order.
 */
class BillingDataSource private constructor(val application: Application) :
    PurchasesUpdatedListener, BillingClientStateListener, DefaultLifecycleObserver {

    enum class SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    val billingClient: BillingClient =
        BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()

    val billingFlowInProgress = MutableLiveData(false)

    /** Purchases reported by the store after a purchase flow; null when the flow did not end OK. */
    val purchasesLiveData = MutableLiveData<List<Purchase>?>()

    /** Every product detail known so far. */
    val skuDetailsLiveData = MutableLiveData<List<ProductDetails>>()

    val billingReadyEvent: MutableLiveData<Boolean>? = MutableLiveData()
    val acknowledgedPurchase = MutableLiveData<Purchase>()
    val purchaseConsumed = MutableLiveData<Purchase>()
    val purchaseConsumptionInProcess: MutableSet<Purchase> = ConcurrentHashMap.newKeySet()

    /** Product ids of the subscriptions the store reports as owned. */
    val subscriptions = MutableLiveData<List<String>>()

    /** The subscription purchases the store reports. */
    val subscriptionList = MutableLiveData<List<Purchase>>()
    val itemList = MutableLiveData<ArrayList<*>>()

    /** The purchases of each purchase flow that ended OK. */
    val purchaseListEvent = MutableLiveData<List<Purchase>>()

    /** The result of each purchase flow (USER_CANCELED when the user backs out). */
    val purchaseResultEvent = MutableLiveData<BillingResult>()

    /**
     * A purchase handed on for consumption. Nothing posts it here: purchases reach the screens
     * through [purchasesLiveData] and are consumed only after the server has checked them.
     */
    val purchaseEvent = MutableLiveData<Purchase>()

    /** A purchase to start (video_id, orderId, goodId, offerId), for a page that hosts a BillingHelper. */
    val purchaseStateLiveData = MutableLiveData<HashMap<String, Any>>()

    /** A purchase flow the store refused to start. */
    val billingErrorEvent = MutableLiveData<BillingResult>()

    // The names the screens use for the same streams.
    val productLiveData get() = skuDetailsLiveData
    val loadingEvent get() = skuDetailsLiveData
    val newPurchases get() = purchasesLiveData
    val uiChangeEvent get() = purchaseResultEvent
    val billingAvailable: MutableLiveData<Boolean> get() = billingReadyEvent!!
    val alertEvent get() = subscriptionList

    val knownProducts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val skuStateMap = ConcurrentHashMap<String, SkuState>()
    private val productDetailsMap = ConcurrentHashMap<String, ProductDetails>()
    private var reconnectDelay = RECONNECT_TIMER_START_MILLISECONDS

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.responseCode + " " + billingResult.debugMessage)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            reconnectDelay = RECONNECT_TIMER_START_MILLISECONDS
            billingReadyEvent?.postValue(true)
            refreshPurchases()
        } else {
            billingReadyEvent?.postValue(false)
            retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed({ billingClient.startConnection(this) }, reconnectDelay)
        reconnectDelay = Math.min(reconnectDelay * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    /** One-time products (coins). */
    fun querySkuDetails(skus: List<String?>?) = queryDetails(skus, BillingClient.ProductType.INAPP)

    fun queryProductDetails(skus: List<String?>?) = queryDetails(skus, BillingClient.ProductType.INAPP)

    /** Products of either kind: subscription ids go to the subscription query. */
    fun queryProducts(skus: List<String?>?) {
        val (subs, inapp) = skus.orEmpty().partition { it != null && app.util2.DisplayTextUtils.isSubscribeLink(it) }
        queryDetails(inapp, BillingClient.ProductType.INAPP)
        queryDetails(subs, BillingClient.ProductType.SUBS)
    }

    /** Subscriptions (VIP). */
    fun querySkus(skus: List<String?>?) = queryDetails(skus, BillingClient.ProductType.SUBS)

    fun handleOffersDetailsCallback(skus: List<String?>?) = queryDetails(skus, BillingClient.ProductType.SUBS)

    private fun queryDetails(skus: List<String?>?, type: String) {
        val ids = skus?.filterNotNull()?.filter { it.isNotEmpty() }?.distinct().orEmpty()
        if (ids.isEmpty()) {
            return
        }
        knownProducts.addAll(ids)
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        ) { billingResult, list ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Log.e(TAG, "onProductDetailsResponse: " + billingResult.debugMessage)
                return@queryProductDetailsAsync
            }
            if (list.isEmpty()) {
                Log.e(TAG, "onProductDetailsResponse: no product details for $ids")
            }
            list.forEach { productDetailsMap[it.productId] = it }
            skuDetailsLiveData.postValue(ArrayList(productDetailsMap.values))
        }
    }

    fun getProductDetails(sku: String?): ProductDetails? = sku?.let { productDetailsMap[it] }

    fun getSkuDetail(sku: String?): ProductDetails? = getProductDetails(sku)

    fun getSkuState(sku: String): SkuState = skuStateMap[sku] ?: SkuState.SKU_STATE_UNPURCHASED

    fun setSkuState(sku: String, state: SkuState) {
        skuStateMap[sku] = state
    }

    /** Asks the store again for the owned one-time products and subscriptions. */
    fun refreshPurchases() {
        for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build()
            ) { billingResult, purchases -> processPurchaseList(billingResult, purchases, type) }
        }
    }

    fun queryPurchases(skus: List<String?>?) {
        skus?.filterNotNull()?.let { knownProducts.addAll(it) }
        refreshPurchases()
    }

    fun processPurchaseList(billingResult: BillingResult, purchases: List<Purchase>?) =
        processPurchaseList(billingResult, purchases, BillingClient.ProductType.SUBS)

    private fun processPurchaseList(billingResult: BillingResult, purchases: List<Purchase>?, type: String) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Problem getting purchases: " + billingResult.debugMessage)
            return
        }
        handlePurchases(purchases, knownProducts)
        if (type == BillingClient.ProductType.SUBS) {
            subscriptions.postValue(purchases.orEmpty().flatMap { it.products })
            subscriptionList.postValue(purchases.orEmpty())
        }
    }

    /** Records the state of each reported purchase of a known product. */
    fun handlePurchases(purchases: List<Purchase>?, skus: Collection<String>?) {
        purchases?.forEach { purchase ->
            purchase.products.forEach { sku ->
                if (skus == null || skus.contains(sku)) {
                    skuStateMap[sku] = when {
                        purchase.purchaseState == Purchase.PurchaseState.PENDING -> SkuState.SKU_STATE_PENDING
                        purchase.purchaseState != Purchase.PurchaseState.PURCHASED -> SkuState.SKU_STATE_UNPURCHASED
                        purchase.isAcknowledged -> SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                        else -> SkuState.SKU_STATE_PURCHASED
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated: " + billingResult.responseCode + " " + billingResult.debugMessage)
        billingFlowInProgress.postValue(false)
        purchaseResultEvent.postValue(billingResult)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases, null)
            purchasesLiveData.postValue(purchases)
            purchaseListEvent.postValue(purchases)
        }
    }

    /**
     * Starts the store's purchase flow for [sku]. The server's [orderId] goes along as the
     * obfuscated account id, so the purchase that comes back can be matched to its order.
     */
    fun launchBillingFlow(activity: Activity?, sku: String, orderId: String?, offerId: String?) =
        startBillingFlow(activity, sku, orderId, offerId)

    /** [upgradeSkus]: the subscriptions the new one replaces (the store stand-in takes no upgrade). */
    fun launchBillingFlow(activity: Activity?, sku: String, orderId: String?, vararg upgradeSkus: String) =
        startBillingFlow(activity, sku, orderId, null)

    private fun startBillingFlow(activity: Activity?, sku: String, orderId: String?, offerId: String?) {
        val details = productDetailsMap[sku]
        if (activity == null || details == null) {
            Log.e(TAG, "ProductDetails not found for: $sku")
            return
        }
        val offers = details.subscriptionOfferDetails
        val offerToken = offers?.let { list ->
            (list.firstOrNull { offerId != null && it.offerId == offerId } ?: list.firstOrNull())?.offerToken
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        if (offerToken != null) {
            productParams.setOfferToken(offerToken)
        }
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build()))
        if (orderId != null) {
            builder.setObfuscatedAccountId(orderId)
        }
        val result = billingClient.launchBillingFlow(activity, builder.build())
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            billingFlowInProgress.postValue(true)
        } else {
            Log.e(TAG, "Billing failed: + " + result.debugMessage)
            billingErrorEvent.postValue(result)
        }
    }

    fun startPurchase(activity: Activity?, sku: String, orderId: String?, offerId: String?) =
        launchBillingFlow(activity, sku, orderId, offerId)

    /** One-time products are consumed once the server has credited them, so they can be bought again. */
    fun consumePurchase(purchase: Purchase) {
        if (!purchaseConsumptionInProcess.add(purchase)) {
            return
        }
        billingClient.consumeAsync(
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { billingResult, _ ->
            purchaseConsumptionInProcess.remove(purchase)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "Consumption successful. Delivering entitlement.")
                purchaseConsumed.postValue(purchase)
                purchase.products.forEach { setSkuState(it, SkuState.SKU_STATE_UNPURCHASED) }
            } else {
                Log.e(TAG, "Error while consuming: " + billingResult.debugMessage)
            }
        }
    }

    fun consumeAsync(purchase: Purchase) = consumePurchase(purchase)

    /** Subscriptions are acknowledged once the server has granted them. */
    fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.isAcknowledged) {
            return
        }
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchase.products.forEach { setSkuState(it, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED) }
                acknowledgedPurchase.postValue(purchase)
            } else {
                Log.e(TAG, "Error while acknowledging: " + billingResult.debugMessage)
            }
        }
    }

    fun acknowledgeSubscription(purchase: Purchase) = acknowledgePurchase(purchase)

    companion object {
        private const val TAG = "TrivialDrive:BillingDataSource"
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L

        @JvmField
        val handler = Handler(Looper.getMainLooper())

        @Volatile
        private var instance: BillingDataSource? = null

        @JvmStatic
        fun getInstance(application: Application): BillingDataSource =
            instance ?: synchronized(this) {
                instance ?: BillingDataSource(application).also { instance = it }
            }

        @JvmStatic
        fun create(application: Application): BillingDataSource = getInstance(application)
    }
}
