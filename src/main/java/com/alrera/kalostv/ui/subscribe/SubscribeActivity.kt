/*
 * Hosts the subscription purchase screen: it reads launch extras into the shared view model, adds
 * one of two subscription fragments, and reacts to view-model events by opening a web order page
 * or the billing flow, checking order status and showing result dialogs. State passes between
 * lifecycle steps through two flags. needsOrderRefresh is set when the web order page opens,
 * pendingVipSuccess is set by the pending-order dialog's callback, and onResume consumes each
 * once. Billing purchases reach the view model only when their account identifier matches the
 * current gear's order id.
 */
package com.alrera.kalostv.ui.subscribe

import analytics.Analytics
import paysource.PaySourceTracker
import android.content.Intent
import android.os.Bundle
import app.databinding.FrameBinding
import app.dialog.PaymentConfirmDialog
import app.dialog.PendingOrderDialog
import app.locale.LocaleManager
import app.locale.LanguagePrefs
import app.subscribe.SubscribeFragment
import app.subscribe.SubscribeFragment2
import app.subscribe.SubscribeRuleBean
import app.subscribe.SubscribeSuccessHandler
import app.subscribe.SubscribeViewModel2
import app.util2.CustomToast
import app.util2.LocaleUtils
import app.util2.DisplayTextUtils
import com.android.billingclient.api.Purchase
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.ui.purchase.TranslucentWebActivity
import com.alrera.kalostv.utils.AppUtils
import features.FeatureRegistry
import analytics2.Analytics2
import com.alrera.kalostv.BR

class SubscribeActivity : BaseActivity<FrameBinding, SubscribeViewModel2>() {

    companion object {
        const val INITIAL_CODE = 0
    }

    /**
     * Holds the most recently shown pending-order dialog; each call to showPendingVipDialog
     * replaces it.
     */
    private var pendingVipDialog: PendingOrderDialog? = null
    /**
     * Set by the pending-order dialog's callback and consumed in onResume, which then shows one
     * confirmation dialog.
     */
    private var pendingVipSuccess = false
    /**
     * Set when the web order page is opened; the next onResume clears it and starts one
     * order-status check.
     */
    private var needsOrderRefresh = false
    /**
     * Only the branch for orderCheckState 2 in handlePaymentState assigns it, and the branch for 3
     * dismisses it.
     */
    private var paymentSuccessDialog: PaymentConfirmDialog? = null

    fun showPendingVipDialog(sku: String) {
        pendingVipDialog = PendingOrderDialog.newInstance(vm.videoId, vm.episodesId, sku).also {
            // The dialog only raises the flag here; the confirmation itself appears in onResume
            // once this screen is in the foreground again.
            it.setCallback { pendingVipSuccess = true }
            it.show(supportFragmentManager, "pending_vip_dialog")
        }
        Analytics.logScreenEvent(SubscribeActivity::class.java, "pending_vip_dialog", mapOf(
            "good_id" to sku,
            "video_id" to vm.videoId,
            "episode_id" to vm.episodesId
        ))
    }

    /** The rules' "subscription manager" link was tapped. */
    fun onVipSuccess() {
        // The observer registered in initListeners routes this event to navigateToSubscribeManage.
        vm.manageSubscriptionEvent.call()
    }

    fun navigateToSubscribeManage() {
        Analytics.logEvent("navigate", SubscribeActivity::class.java, mutableMapOf<String, Any>(
            "video_id" to vm.videoId,
            "episode_id" to vm.episodesId
        ), null, "subscribe_manage")
        val manageIntent = Intent(this, SubManageFragment::class.java)
        val bundle = Bundle()
        bundle.putInt("video_id", vm.videoId)
        bundle.putInt("episode_id", vm.episodesId)
        manageIntent.putExtras(bundle)
        // The flag is raised only for the duration of startActivity, and the finally block lowers
        // it even if the launch throws.
        skipNavigateInOverride = true
        try {
            startActivity(manageIntent)
        } finally {
            skipNavigateInOverride = false
        }
    }

    // 87 is the data-binding variable id of the layout
    override fun getDataBindingConfig(): DataBindingConfig
        = DataBindingConfig(R.layout.activity_subscribe, BR.viewModel)

    fun buildSubscriptionRules(): ArrayList<SubscribeRuleBean> {
        val list = ArrayList<SubscribeRuleBean>()
        val validityRule = getString(R.string.during_the_validity_period)
        val bonusRule = getString(R.string.the_bous_obtained_by)
        // The line break is the empty string when the saved language equals the default language
        // and a newline otherwise, inserted wherever each format string below places its argument.
        val lineBreak = if (LanguagePrefs.getSavedLanguage(AppUtils.getApp()) == LocaleUtils.getDefaultLanguage()) "" else "\n"
        val periodRule = String.format(getString(R.string.subscription_period), lineBreak)
        val paymentRule = String.format(getString(R.string.subscription_payment), lineBreak)
        val renewalRule = String.format(getString(R.string.subscription_renewal), lineBreak)
        val cancellationRule = String.format(getString(R.string.cancellation_you_may_cancel), lineBreak)
        // Six rules in fixed order, each with its id and its "N. " prefix; only the last four
        // carry the line break.
        list.add(SubscribeRuleBean(1, "1. ", validityRule))
        list.add(SubscribeRuleBean(2, "2. ", bonusRule))
        list.add(SubscribeRuleBean(3, "3. ", periodRule))
        list.add(SubscribeRuleBean(4, "4. ", paymentRule))
        list.add(SubscribeRuleBean(5, "5. ", renewalRule))
        list.add(SubscribeRuleBean(6, "6. ", cancellationRule))
        return list
    }

    fun buildWeeklySubscriptionRules(): ArrayList<SubscribeRuleBean> {
        val list = ArrayList<SubscribeRuleBean>()
        // The two weekly rules are used as plain strings; only payment, renewal and cancellation
        // get the line break, giving five numbered rules.
        val firstRule = getString(R.string.weekly_subscription_rule1)
        val secondRule = getString(R.string.weekly_subscription_rule2)
        val lineBreak = if (LanguagePrefs.getSavedLanguage(AppUtils.getApp()) == LocaleUtils.getDefaultLanguage()) "" else "\n"
        val paymentRule = String.format(getString(R.string.subscription_payment), lineBreak)
        val renewalRule = String.format(getString(R.string.subscription_renewal), lineBreak)
        val cancellationRule = String.format(getString(R.string.cancellation_you_may_cancel), lineBreak)
        list.add(SubscribeRuleBean(1, "1. ", firstRule))
        list.add(SubscribeRuleBean(2, "2. ", secondRule))
        list.add(SubscribeRuleBean(3, "3. ", paymentRule))
        list.add(SubscribeRuleBean(4, "4. ", renewalRule))
        list.add(SubscribeRuleBean(5, "5. ", cancellationRule))
        return list
    }

    override fun onDestroy() {
        super.onDestroy()
        // processLogic stores the empty string when the subscribe_from extra is absent, so the
        // purchase source is restored only when the screen was opened with one.
        if (vm.vipSource.isNotEmpty()) {
            val pageName = vm.lastPageType
            // The page it was opened from becomes the purchase source again.
            PaySourceTracker.run { sourceId = vm.sourceType; sourceType = pageName }
        }
    }

    override fun processLogic() {
        // Gears are loaded with argument 1 before any extra is read; the confirmation dialogs
        // later reload them with 2.
        SubscribeViewModel2.loadGears(vm, 1)
        intent.getIntExtra("level",-1)
        // Missing extras fall back to the empty string for strings and 0 for ids, so these
        // view-model fields never receive null.
        vm.vipSource = intent.getStringExtra("subscribe_from")?:""
        vm.videoId = intent.getIntExtra("video_id",0)
        vm.episodesId = intent.getIntExtra("episodes_id",0)
        intent.getStringExtra("video_name")
        vm.placeholderId = intent.getStringExtra("recommend_type")?:""
        intent.getIntExtra("recommend_id",0)
        vm.bannerAdId = intent.getStringExtra("banner_ad_page_type")?:""
        vm.capsuleId = intent.getStringExtra("capsule_page_type")?:""
    }

    override fun onResume() {
        super.onResume()
        if (needsOrderRefresh) {
            // Cleared before the check so each return from the order page triggers exactly one
            // status check.
            needsOrderRefresh = false
            // Sets the check state to 1 before the request; handlePaymentState later branches only
            // on values 2 and 3.
            vm.orderCheckState = 1
            vm.checkOrderStatus()
        }
        if (pendingVipSuccess) {
            pendingVipSuccess = false
            // A fresh dialog is built for each consumed success; confirming reloads gears with 2
            // and dismisses it with state loss allowed.
            val successDialog = PaymentConfirmDialog()
            successDialog.setOnConfirmListener {
                SubscribeViewModel2.loadGears(vm, 2)
                successDialog.dismissAllowingStateLoss()
            }
            successDialog.show(supportFragmentManager, "vip_pending_success")
        }
    }

    fun handlePaymentState() {
        when {
            // Value 3 is set by the refresh event; the branch acts only while the stored success
            // dialog is both showing and attached. Any value other than 2 or 3 leaves the screen
            // unchanged.
            vm.orderCheckState == 3
                    && paymentSuccessDialog?.isDialogShowing == true
                    && paymentSuccessDialog?.isAdded == true -> {
                CustomToast(0).run {
                    showMessage(getString(R.string.payment_not_completed))
                    show()
                }
                this.paymentSuccessDialog?.dismissAllowingStateLoss()
            }

            vm.orderCheckState == 2 -> {
                // Each time the state is 2 a new dialog is created and stored, replacing the
                // reference to any earlier one.
                this@SubscribeActivity.paymentSuccessDialog = PaymentConfirmDialog().apply {
                    setOnConfirmListener {
                        SubscribeViewModel2.loadGears(vm, 2)
                        this@SubscribeActivity.paymentSuccessDialog?.dismissAllowingStateLoss()
                    }
                }
                this@SubscribeActivity.paymentSuccessDialog?.show(supportFragmentManager, "paymentSuccessDialog")
            }
        }
    }

    private fun openOrderPage() {
        val currentGear = vm.currentGearLive.value
        // A null gear or a null or empty order URL falls to the billing flow; for example, a gear
        // whose orderUrl is the empty string launches billing rather than the web page.
        if (!currentGear?.orderUrl.isNullOrEmpty()) {
            // Raised before launching so the next onResume checks the order placed in the web
            // page.
            needsOrderRefresh = true
            val orderUrl = vm.currentGearLive.value?.orderUrl
            startActivity(Intent(this, TranslucentWebActivity::class.java).apply {
                putExtra("url", orderUrl)
            })
            // Enter and exit both use the keep animation.
            overridePendingTransition(R.anim.keep, R.anim.keep)
        } else {
            vm.launchBillingFlow(this)
        }
    }

    private fun handlePurchaseUpdate(purchaseList: List<Purchase>?) {
        // A null list skips the loop but is still passed to the logger below.
        purchaseList?.forEach { purchase ->
            try {
                val currentOrderId = vm.currentGearLive.value?.orderId ?: ""
                // With no current order id, no purchase is handed on.
                if (!DisplayTextUtils.isEmpty(currentOrderId)) {
                    val accountId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                    // Only an exact match is handled: with order id "A", a purchase tagged "A"
                    // goes to handlePurchase and one tagged "B" is ignored.
                    if (accountId == currentOrderId) {
                        vm.handlePurchase(purchase)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Analytics2.instance.logPurchaseList(purchaseList)
    }

    override fun detectiveLightMode(): Boolean = false

    override fun initListeners() {
        binding.innerBinding.iconView.setOnClickListener { finish() }
        // Order creation leads to openOrderPage, and a paid-order event leads to
        // handlePaymentState, which reads orderCheckState.
        vm.orderCreatedEvent.observe(this) { openOrderPage() }
        vm.orderPaidEvent.observe(this) { handlePaymentState() }
        vm.pendingVipEvent.observe(this) { showPendingVipDialog(it) }
        // When billingSource is null, purchase and SKU updates are not observed at all.
        vm.billingSource?.run {
            purchasesLiveData.observe(this@SubscribeActivity) { handlePurchaseUpdate(it) }
            skuDetailsLiveData.observe(this@SubscribeActivity) { vm.applySkuDetails(it) }
        }
        vm.closeEvent.observe(this) { finish() }
        // A guest without a real ad id logs in before an order is created.
        vm.loginRequiredEvent.observe(this) { startActivity(Intent(this, com.alrera.kalostv.ui.profile.ProfileActivity::class.java)) }
        vm.manageSubscriptionEvent.observe(this) { navigateToSubscribeManage() }
        // A credited subscription: the user (VIP state) is fetched again.
        vm.orderRefreshEvent.observe(this) { SubscribeSuccessHandler(this, 0).invoke(it) }
        vm.refreshEvent.observe(this) {
            // Sets state 3 before the check, so handlePaymentState, if reached afterwards, takes
            // its toast-and-dismiss branch.
            vm.orderCheckState = 3
            vm.checkOrderStatus()
        }

        // A missing or disabled "prefer_new_subscription_page" flag selects SubscribeFragment;
        // only an enabled one selects SubscribeFragment2.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.fragment_frame_layout,
            if (FeatureRegistry.findFlag("prefer_new_subscription_page")?.isEnabled == true) SubscribeFragment2() else SubscribeFragment()
        )
        transaction.commit()
    }
}
