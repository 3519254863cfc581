/*
 * Routes observed values to one of four handlers, chosen by the triggerType fixed at construction,
 * and casts both target and data to the types that handler needs. 0 passes a billing result to a
 * web view activity, 1 passes the selected item to a search fragment, 2 checks purchases, and any
 * other value hands an episode to the video player. A target or data that doesn't match the
 * trigger type throws ClassCastException inside onChanged. For purchases, each one whose account
 * identifier equals the view model's pending token is sent to a server check, and the whole list
 * is logged afterwards.
 */
package PritaTra

import analytics2.Analytics2
import android.util.Log
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.web.WebViewActivity
import app.ui.common.SwitchAction
import app.video.player.BillingHelper
import topup.PurchaseCheckObserver
import app.util2.DisplayTextUtils

class UiChangeObserver(val target: Any, val triggerType: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (triggerType) {
            0 -> {
                (target as WebViewActivity).onBillingResult(data as BillingResult)
            }
            1 -> {
                (target as SearchFragment).onItemSelected(data)
            }
            2 -> {
                val list = data as List<Purchase>?
                list?.forEach { purchase ->
                    val viewModel = (target as BillingHelper).viewModel
                    // Both sides fall back to the empty string, so a null token and a purchase
                    // with no account identifiers compare as equal.
                    val viewModelToken = viewModel.purchaseToken ?: ""
                    val orderId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                    Log.d("midPay", "orderId:$viewModelToken accountIdentifiers:$orderId")
                    // Only purchases made for the pending order are verified with the server
                    if (viewModelToken == (purchase.accountIdentifiers?.obfuscatedAccountId ?: "")) {
                        viewModel.uc.showDialogEvent.call()
                        val purchaseToken = purchase.purchaseToken
                        val accountIdentifiers = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                        // Only the first product id is used, both for choosing the endpoint and
                        // for the check observer.
                        val productId = purchase.products[0] as String
                        Analytics2.instance.logPurchaseUpdate(purchase, "middle")
                        // Subscription products go to checkBillSubs. Other products go to
                        // checkBill with the request type, and only that branch runs
                        // SwitchAction(viewModel, 4) once the check ends by completion or by
                        // error.
                        if (DisplayTextUtils.isSubscribeLink(productId)) {
                            ApiServices.getInstance()
                                .checkBillSubs(productId, purchaseToken, accountIdentifiers, purchase.orderId)
                                .subscribe(PurchaseCheckObserver(viewModel, purchase, productId, Ref.ObjectRef<String>().apply { element = accountIdentifiers }))
                        } else {
                            ApiServices.getInstance()
                                .checkBill(productId, purchaseToken, viewModel.requestType.toString(), accountIdentifiers, purchase.orderId)
                                .doAfterTerminate(SwitchAction(viewModel, 4))
                                .subscribe(PurchaseCheckObserver(viewModel, purchase, productId, Ref.ObjectRef<String>().apply { element = accountIdentifiers }))
                        }
                    }
                }
                // The list is logged even when it is null or empty, once the loop has started
                // every matching check.
                Analytics2.instance.logPurchaseList(list)
            }
            else -> {
                VideoPlayerActivity.onEpisodeChanged(target as VideoPlayerActivity, data as EpisodesContent)
            }
        }
    }
}
