/*
 * Runs a Play Billing purchase from intent extras: the order id, the product id and optional
 * upgrade products. processLogic copies the extras into the view model and launches the billing
 * flow. initListeners hands new purchases from the billing data source to handlePurchases, which
 * sends each purchase for this order to the server to be checked. The view model's success and
 * failure events then close the activity, with a result on success.
 */
package com.alrera.kalostv.ui.topup

import app.ui.common.SwitchAction

import android.app.Activity
import android.util.Log

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.utils.AppUtils

import databinding.MidPayBinding

import topup.PurchaseCheckObserver
import topup.PurchaseViewModel

import app.util2.DisplayTextUtils

import analytics2.Analytics2

import kotlin.jvm.internal.Ref

class MidPayActivity : BaseActivity<MidPayBinding, PurchaseViewModel>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_mid_pay, 67)
    }

    override fun initListeners() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        // These observers are attached only when the view model has a billing data source; without
        // one, nothing on this screen reacts to billing.
        vm.billingDataSource?.run {
            newPurchases.observe(this@MidPayActivity){
                handlePurchases(this@MidPayActivity, it)
            }
            purchaseResultEvent.observe(this@MidPayActivity) {
                val result = it as BillingResult
                // Only response code 1 is handled. It returns result code 100 to the caller and
                // finishes, while any other code leaves the screen open.
                if (result.responseCode == 1){
                    setResult(100)
                    finish()
                }
            }

            billingAvailable.observe(this@MidPayActivity){
                Log.d(logTag, "mid pay billing:$it")
            }
        }
        // A failed server check closes the screen without setting a result.
        vm.checkBillFailedEvent.observe(this) {
            finish()
        }

        vm.successEvent.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
            // Analytics errors are swallowed, so a logging failure does not escape the observer
            // after finish has already been called.
            try {
                Analytics2.instance.logCustomEvent("mid_pay_success")
            }catch (e: Exception) {

            }
        }
    }

    override fun processLogic() {
        // The extras are stored on the view model, where handlePurchases later reads the order id
        // and requestType through the activity.
        vm.requestType = intent.getIntExtra("video_id", 0)
        vm.orderId = intent.getStringExtra("orderId")
        vm.productId = intent.getStringExtra("goodId")
        vm.upgradeSkus = intent.getStringExtra("upgradeSkus")
        pageTracker

        // If either id is missing, the flow is never launched and the screen stays open.
        if (vm.orderId.isNullOrEmpty() || vm.productId.isNullOrEmpty()) {
            Log.d(logTag, "launchBillingFlow failed 参数不全")
            return
        }

        vm.billingDataSource?.run {
            // The upgrade extra is a comma-separated list spread into varargs, so "a,b" passes "a"
            // and "b" as separate arguments.
            if (vm.upgradeSkus == null) {
                launchBillingFlow(this@MidPayActivity,
                    vm.productId!!,
                    vm.orderId!!
                )
            } else {
                launchBillingFlow(
                    this@MidPayActivity,
                    vm.productId!!,
                    vm.orderId!!, *vm.upgradeSkus!!.split(",").toTypedArray()
                )
            }
        }

    }
    val logTag = "MidPayActivity"

    companion object {
        @JvmStatic
        fun handlePurchases(activity: MidPayActivity, purchase: List<Purchase>?) {
            // Each purchase's account identifier is compared with this order id, and a null on
            // either side counts as an empty string. For example, order "x" matches only purchases
            // tagged "x", and an absent order id matches purchases that carry no identifier.
            purchase?.map {
                Log.d("midPay", "orderId:" + (activity.vm.orderId ?: "")
                        + " accountIdentifiers:" + (it.accountIdentifiers?.obfuscatedAccountId ?: ""))
                if ((activity.vm.orderId ?: "") == it.accountIdentifiers?.obfuscatedAccountId ?: "") {
                    activity.vm.run {
                        uc.showDialogEvent.call()
                        val purchaseToken = it.purchaseToken
                        val accountIdentifiers = it.accountIdentifiers
                        // shared with the response observers
                        val orderId = Ref.ObjectRef<String>()
                        orderId.element = ""
                        var productId = ""
                        accountIdentifiers?.obfuscatedAccountId?.let {
                            orderId.element = it
                        }
                        // Only the first product of a purchase is sent for checking.
                        productId = it.products[0] as String
                        Analytics2.instance.logPurchaseUpdate(it, "middle")
                        // Subscription products go to the subscription check. Other products go to
                        // the one-time check, which also sends requestType and runs
                        // SwitchAction(this, 4) once the call terminates.
                        if (DisplayTextUtils.isSubscribeLink(productId)) {
                            ApiServices.getInstance().checkBillSubs(
                                productId,
                                purchaseToken,
                                orderId.element,
                                it.orderId
                            ).subscribe(PurchaseCheckObserver(this, it, productId, orderId))
                        } else {
                            ApiServices.getInstance().checkBill(
                                productId,
                                purchaseToken,
                                requestType.toString(),
                                orderId.element,
                                it.orderId
                            ).doAfterTerminate(SwitchAction(this, 4))
                                .subscribe(PurchaseCheckObserver(this, it, productId, orderId))
                        }
                    }
                }
            }
            // The whole list is logged even when no purchase matched.
            Analytics2.instance.logPurchaseList(purchase)
        }

        @JvmStatic
        fun finishIfBillingFailed(activity: MidPayActivity) {
            // The activity finishes only when billing availability is known to be false; a null
            // value or a missing data source keeps it open.
            if (activity.vm.billingDataSource?.billingAvailable?.value == false) {
                activity.finish()
            }
        }
    }

}
