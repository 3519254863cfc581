/*
 * Sends analytics events to Firebase Analytics for sign-up, login, sharing, virtual currency,
 * purchases, add-to-cart, ad impressions, content selection, search and per-screen custom actions.
 * Each logging method builds a Bundle, adds optional parameters only when they are non-null, and
 * logs it through the FirebaseAnalytics instance obtained from AppUtils.getApp(). Every logging
 * method wraps its work in try/catch, so a failure never reaches the caller; most print the stack
 * trace, while logAdImpression discards it silently. logCustomAction builds its event name from
 * getCurrentScreenName, which walks the activity stack, and logCustomPurchase can log a second,
 * standard purchase event after its custom one.
 */
package analytics3

import android.os.Bundle
import analytics.PagePathTracker
import androidx.navigation.fragment.MyNavHostFragment
import app.billing2.getPriceForOffer
import billing.logging.BillingProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.utils.ActivityStack
import com.alrera.kalostv.utils.AppUtils
import java.util.Locale

object AnalyticsEvents {

@JvmStatic fun logSignUp(platform: Int) {
    try {
        // Only 3 and 4 have their own labels; every other code, including unknown ones, is
        // reported as Google.
        val method = when(platform){
            3 -> "Facebook"
            4 -> "TikTok"
            else -> "Google"
        }
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, method)
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


@JvmStatic fun logShare(itemId: String?){
    try {
        val bundle = Bundle()

        itemId?.let {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        }
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.SHARE, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmStatic fun logEarnVirtualCurrency(value: Int?, currencyName: String?){
    try {
        val bundle = Bundle()
        // The currency name is stored even when null, while the value key is left out entirely
        // when value is null.
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, currencyName)
        value?.let {
            bundle.putInt(FirebaseAnalytics.Param.VALUE, value)
        }
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Rounds to two decimals, formatted with US locale
private fun roundedValue(value: Double): Double {
    val valueStr = String.format(Locale.US, "%.2f", value)
    return valueStr.toDouble()
}


@JvmStatic fun logCustomPurchase(useSubscriptionPricing: Boolean, itemId: String?, paymentMethod: Int, transactionId: String?,
                      billingDetails: BillingProductDetails?, price: Double? = null, currencyCode: String? = null,
                      offerId: String? = null, purchase: Purchase? = null){
    try {
        var currency: String? = null
        var value: Double? = null
        val bundle = Bundle()
        itemId?.let {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        }
        bundle.putString("payment_method", paymentMethod.toString())
        transactionId?.let {
            bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
        }

        // Payment method 1 derives currency and value from the billing details; any other method
        // uses the caller's price and currencyCode as given, without rounding.
        if(paymentMethod == 1){
            if(useSubscriptionPricing){
                // The pair's first element is used as the currency and its second as the amount.
                val price = billingDetails?.let {
                    it.getPriceForOffer(offerId)
                }
                currency = price?.first
                if(price?.second != null){
                    value = price.second
                }
            }else{
                val oneTime = billingDetails?.oneTimePurchaseOfferDetails
                currency = oneTime?.priceCurrencyCode
                if(oneTime != null){
                    // Micros to units, e.g. 4990000 micros gives 4.99.
                    value = oneTime.priceAmountMicros.toDouble() / 1000000
                }
            }
            currency?.let {
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, it)
            }
            value?.let {
                val rounded = roundedValue(it)
                // The rounded value is written back so the later purchase event reports the same
                // number as custom_purchase.
                value = rounded
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, rounded)
            }
        }else{
            currencyCode?.let {
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, it)
            }
            price?.let {
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, price)
            }
        }

        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("custom_purchase", bundle)

        // For payment methods other than 1, currency and value are still null here, so the
        // purchase event carries neither. If skus is empty, skus[0] throws and is caught, and only
        // custom_purchase will have been logged.
        purchase?.let {
            val item = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, it.skus[0])
                putString(FirebaseAnalytics.Param.ITEM_NAME, it.skus[0])
            }
            val itemBundle =  Bundle().apply {
                currency?.let {
                    putString(FirebaseAnalytics.Param.CURRENCY, it)
                }
                value?.let {
                    putDouble(FirebaseAnalytics.Param.VALUE, it)
                }
                putString(FirebaseAnalytics.Param.TRANSACTION_ID, it.orderId)
                putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(item))
            }

            FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.PURCHASE, itemBundle)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


@JvmStatic fun logCustomAction(actionId: String){
    try {
        val bundle = Bundle()
        // Reads UserManager.user on every call; an exception there is caught and no event is
        // logged.
        bundle.putInt("user_id", UserManager.user.id)
        // Example: screen name "a_b" and actionId "play" give the event "c_a_b_play"; an empty
        // stack gives "c__play".
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("c_${getCurrentScreenName()}_$actionId", bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmStatic fun logLogin(){
    try {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, "guest")
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmStatic fun logAdImpression(
    adUnitName: String?,
    adFormat: String?,
    adSource: String?,
    value: Double
){
    try {
        val bundle = Bundle()
        // The platform label and the USD currency are fixed for every impression, whatever values
        // the caller passes.
        bundle.putString("ad_platform", "appLovin")
        adUnitName?.let {
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitName)
        }
        adFormat?.let {
            bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat)
        }
        adSource?.let {
            bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, adSource)
        }
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value)
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle)
        // The same bundle is logged a second time under a custom event name, so each impression
        // produces two events.
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("Ad_Impression_Revenue", bundle)
    }catch (e: Exception){}
}

@JvmStatic fun logAddToCart(currency: String, value: Double, sku: String){
    try {
        // The sku serves as both item id and item name in a one-item list.
        val item = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, sku)
            putString(FirebaseAnalytics.Param.ITEM_NAME, sku)
        }
        val itemBundle =  Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putDouble(FirebaseAnalytics.Param.VALUE, value)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(item))
        }
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, itemBundle)
    }catch (e: Exception){
        e.printStackTrace()
    }
}

@JvmStatic fun logSpendVirtualCurrency(value: Int?, currencyName: String?){
    try {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, currencyName)
        // A null value makes !! throw, which is caught, so no event is logged at all, unlike
        // logEarnVirtualCurrency, which just omits the value.
        bundle.putInt(FirebaseAnalytics.Param.VALUE, value!!)
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


@JvmStatic fun logSelectContent(contentId: String?){
    try {
        val bundle = Bundle()
        // The content type is always "Detail", and the id goes under the custom key "content_id".
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Detail")
        contentId?.let {
            bundle.putString("content_id", it)
        }

        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmStatic fun logSearch(searchTerm: String?){
    try {
        val bundle = Bundle()

        searchTerm?.let {
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
        }
        FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * Builds the name from every activity on the stack. A MainActivity contributes the page names of
 * the fragments in its MyNavHostFragment joined with "_", and any other activity contributes its
 * own page name.
 */
@JvmStatic fun getCurrentScreenName(): String? {
    // Names are collected in the order ActivityStack.getActivityList returns activities.
    val lst = mutableListOf<String?>()
    for (activity in ActivityStack.getActivityList()) {
        var name: String? = null
        if (activity is MainActivity) {
            val list = activity.supportFragmentManager.fragments
            val fragments = list.filterIsInstance<MyNavHostFragment>()
            // Each nav host contributes its child fragments' page names joined with "_", e.g.
            // pages a and b give "a_b". distinct drops identical strings from different hosts.
            val activityName = fragments.map {
                it.childFragmentManager.fragments.map { f -> PagePathTracker.pageNameOf(f.javaClass) }.joinToString(separator = "_")
            }.distinct().joinToString(separator = "_")
            // Always non-null for a MainActivity, even an empty string when it has no nav host or
            // no child fragments, and that empty string is still added.
            name = activityName

        } else {
            // Null entries in the activity list yield a null name and are skipped below.
            name = activity?.let { PagePathTracker.pageNameOf(it::class.java) }
        }
        name?.let {
            lst.add(it)
        }
    }

    // distinct removes names repeated across activities before joining; an empty list yields an
    // empty string, never null.
    return lst.distinct().joinToString("_")

}
}
