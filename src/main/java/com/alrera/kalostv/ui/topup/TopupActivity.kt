/*
 * Runs the top-up page, where the user picks a coin pack or a subscription tier and a payment
 * method, then pays through Play Billing or a web order page. Nearly all state lives in
 * TopupViewModel: the activity watches its events and the billing source's LiveData, and sends
 * clicks, dialog results and purchases back as view-model calls. Paying follows one path: startPay
 * either opens TranslucentWebActivity and sets waitingForOrderReturn, or launches the billing
 * flow. onResume or a purchase update then hands the order back to the view model. Back presses,
 * dialog dismissals and finished purchases lead into a chain of retention dialogs that decide
 * whether the page closes or keeps an offer on screen.
 */
package com.alrera.kalostv.ui.topup

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.KinesisReporter
import analytics.PagePathTracker
import com.android.billingclient.api.Purchase
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.ui.purchase.TranslucentWebActivity
import com.alrera.kalostv.ui.subscribe.SubManageFragment
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.utils.AppUtils
import analytics2.DescCache
import app.util2.SubscriptionCache
import analytics2.Analytics2
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.databinding.FootTopUpBinding
import app.databinding.TopupBinding
import app.dialog.FirstRechargeRetentionDialog
import app.dialog.PaymentConfirmDialog
import app.dialog.PendingOrderDialog
import app.dialog.RetentionDialog
import app.dialog.RetentionTopUpDialog
import app.dialog.VipWeekDialog
import events.ReloadEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import navigation.PageNavigator
import app.video.ui.PayMethodAdapter
import app.subscribe.SubscribeGearAdapter
import topup.TopupProductAdapter
import topup.TopupViewModel
import analytics2.AppConfig
import app.util2.CustomToast
import app.util2.ExposureReporter
import app.util2.SpUtils2
import app.util2.Throttle
import com.alrera.kalostv.BR

class TopupActivity : BaseActivity<TopupBinding, TopupViewModel>() {

    private val chargeAdapter = TopupProductAdapter(0)
    lateinit var mSubScribeAdapter: SubscribeGearAdapter

    val viewModel: TopupViewModel
        get() = vm

    /**
     * Read from the "autoBuy" extra in processLogic and passed on to refreshUserInfo after a VIP
     * retention purchase.
     */
    var autoBuy = false
    /**
     * Set by startPay before a web order page opens. onResume reads it once on return, to run a
     * pending-order check with payment type 1.
     */
    var waitingForOrderReturn = false
    var paymentSuccessDialog: PaymentConfirmDialog? = null
    var pendingVipDialog: PendingOrderDialog? = null
    var detainmentDialog: FirstRechargeRetentionDialog? = null
    private var vipWeekDialog: VipWeekDialog? = null
    var rechargeDetainmentDialog: RetentionDialog? = null
    /**
     * When true at onResume, a PaymentConfirmDialog is shown and the flag is cleared first, so it
     * appears only once for each time the flag is set.
     */
    var showPendingSuccess = false
    private val storeListener = ClickCallbackWrapper()
    private val resultIntent = Intent()
    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Results go to onSubscribeResult.
     */
    private val subscribeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result -> onSubscribeResult(result) }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The date string is compared with the last stored one. The first open on a new day gets
        // true and stores today, so later opens on the same day get false.
        val today = app.util2.DisplayTextUtils.today()
        // 订阅档位标记每天只展示一次
        val showOncePerDay = today != SpUtils2.getInstance().getString("topup_last_show_date")
        // The lateinit subscription adapter is created here. This must run before initListeners
        // and initViews touch it.
        mSubScribeAdapter = SubscribeGearAdapter(showOncePerDay)
        if (showOncePerDay) {
            SpUtils2.getInstance().putString("topup_last_show_date", today)
        }
        return DataBindingConfig(R.layout.activity_top_up, BR.viewModel)
            .addBindingParam(77, "Store")
            .addBindingParam(15, storeListener)
            .addBindingParam(BR.adapter, chargeAdapter)
            .addBindingParam(71, mSubScribeAdapter)
    }

    override fun initListeners() {
        // signEvent is routed to showPaymentResult, which acts only for payment types 2 and 3.
        vm.signEvent.observe(this) { showPaymentResult() }
        ReloadEvent.reloadEvent.observe(this) { vm.loadChargeProducts() }
        vm.getCancelEvent().observe(this) { finish() }
        vm.manageSubscribeEvent().observe(this) { navigateToSubManage() }
        vm.reloadPaymentEvent().observe(this) { vm.fetchUserPaymentType() }
        vm.getChargeProductList().observe(this) { chargeAdapter.setList(it) }
        vm.pendingVipEvent().observe(this) { showPendingVipDialog(it) }
        vm.subscribeGearsLiveData.observe(this) { mSubScribeAdapter.notifyDataSetChanged() }
        vm.retentionSubscribeGear.observe(this) { showVipRetentionDialog() }
        // Purchase, SKU and readiness updates are observed only when the view model has a billing
        // source. Without one, purchases are never matched on this page.
        val source = vm.getBillingDataSource()
        if (source != null) {
            source.purchasesLiveData.observe(this) { onPurchasesUpdated(it) }
            source.skuDetailsLiveData.observe(this) { list ->
                Log.d("skuData\u83b7\u53d6", "initListeners: " + list.size + "}")
                vm.onSkuDetailsLoaded(list)
            }
            source.billingReadyEvent?.observe(this) { onBillingReady(it) }
        }

        mBinding.titleBar.tvRight.setOnClickListener { vm.manageSubscribeEvent().call() }
        mBinding.titleBar.tvRight.setText(R.string.manage_subscription_button) // include_toolbar's right text, blank on the other pages
        // TopUpBinding leaves the toolbar's back arrow to the page (setTopBarVisible(true)): it leaves as Back does.
        mBinding.titleBar.iconView.setOnClickListener { onBackPressed() }

        vm.getRetentionGearEvent().observe(this) { showRechargeRetention(it) }
        vm.queryOrderEvent().observe(this) { vm.checkPendingOrder() }
        // A null or false value takes the coin-pack path in startPay, and true takes the
        // subscription path.
        vm.getSubscribeModeEvent().observe(this) { startPay(it == true) }
        vm.firstRetentionEvent().observe(this) { trackFirstRetention() }
        vm.refreshRetentionEvent().observe(this) { vm.updateRetentionGear() }
        // No retention offer to show: the ad/check-in retention or leaving.
        vm.getRetentionRequestTrigger().observe(this) { showRetentionOrFinish() }
        vm.removeFirstRetentionEvent().observe(this) { rechargeGearDetainment() }

        // The tapped item becomes the selected subscription tier. Any item that is not a
        // SubscribeRechargeGearBean sets the selection to null.
        mSubScribeAdapter.setOnItemChildClickListener { adapter, _, position ->
            vm.selectedSubscribeGear.value = adapter.getItem(position) as? SubscribeRechargeGearBean
        }

        // A completed subscription reloads the tiers, and a successful top-up reloads the coin
        // packs.
        vm.getPurchaseCompletedEvent().observe(this) { vm.loadSubscribeGears(false, false) }
        vm.getPurchaseSuccessEvent().observe(this) { vm.loadChargeProducts() }
        lifecycleScope.launch {
            vm.uiStateFlow.collect(com.alrera.kalostv.ui.topup.PurchaseSelectionCollector(this@TopupActivity))
        }
        try {
            UserManager.getUserInfo().observe(this) { }
        } catch (e: Exception) {
        }
        ReloadEvent.paymentChangedEvent.observe(this) { vm.fetchUserPaymentType() }
        vm.paymentResultEvent.observe(this) { showPaymentMethods(it) }
        // A guest without a real ad id logs in before an order is created.
        vm.getLoginRequiredEvent().observe(this) {
            startActivity(Intent(this, com.alrera.kalostv.ui.profile.ProfileActivity::class.java))
        }
    }

    override fun initViews() {
        super.initViews()
        //支付故障页尾
        val footBinding = FootTopUpBinding.inflate(LayoutInflater.from(this))
        // LinkMovementMethod is needed for links inside the HTML description to respond to taps,
        // not just render.
        footBinding.tvFootDesc.setLinksClickable(true)
        footBinding.tvFootDesc.let {
            it.setClickable(true)
            it.setMovementMethod(LinkMovementMethod.getInstance())
            // The footer text comes from the description cached for site 1. If there is none, or
            // it is empty, the layout's own text stays.
            val bean = DescCache.findBySite(1)
            if (bean != null) {
                val desc = bean.desc
                if (!desc.isNullOrEmpty()) {
                    it.text = Html.fromHtml(bean.desc)
                }
            }
        }
        // The footer is attached to the coin-pack list, so it scrolls after the last product.
        chargeAdapter.setFooterView(footBinding.root)

        // User info changes redraw the subscription tiers, since their display depends on the
        // current user.
        UserManager.getUserInfo().observe(this) { mSubScribeAdapter.notifyDataSetChanged() }
    }

    override fun processLogic() {
        // Missing extras fall back to false, 0 or an empty string, and the view model receives
        // those defaults.
        autoBuy = intent.getBooleanExtra("autoBuy", false)
        vm.setEpisodeId(intent.getIntExtra("episodes_id", 0))
        vm.setVideoId(intent.getIntExtra("video_id", 0))
        vm.setRecommendType(intent.getStringExtra("recommend_type") ?: "")
        vm.setRecommendId(intent.getIntExtra("recommend_id", 0))
        vm.setVideoName(intent.getStringExtra("video_name") ?: "")
        vm.setDefaultPayType(intent.getIntExtra("payment_method", 0))
        val extras = intent.extras
        val s = extras?.get("recommend_type").toString()
        // The recommend report is sent only when a recommend id was passed in, meaning it is
        // nonzero.
        if (vm.getRecommendId() != 0) {
            KinesisReporter.trackRecommend(vm.getRecommendId(), s)
        }

        vm.fetchUserPaymentType()
        vm.loadSubscribeGears(false, false)

        // Retention config and first-recharge data are fetched only when the view model needs them
        // and has not loaded them yet, so reopening the page does not refetch them.
        if (vm.needsRetentionConfig() && !vm.isRetentionConfigLoaded()) {
            vm.loadRetentionConfig()
            vm.loadFirstRecharge()
        }
        pageTracker

        // The shared set of already-reported exposure ids is emptied before products load, so
        // exposures on this page are counted again.
        ExposureReporter.getSearchReportedIds().clear()
        vm.loadChargeProducts()
        vm.fetchUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check, so a later resume without a new web order does not
        // query again.
        if (waitingForOrderReturn) {
            waitingForOrderReturn = false
            // Type 1 marks the check as a return from a web order. showPaymentResult shows nothing
            // for it.
            vm.setPaymentType(1)
            vm.checkPendingOrder()
        }
        if (showPendingSuccess) {
            showPendingSuccess = false
            val dialog = PaymentConfirmDialog()
            dialog.setOnConfirmListener { onPendingSuccessConfirmed(dialog) }
            dialog.show(supportFragmentManager, "vip_pending_success")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        chargeAdapter.onDestroy()
    }

    override fun onBackPressed() {
        // A second back press within 2000 ms is ignored.
        if (Throttle.throttleCheck(2000, "showBackDialog")) return

        // The first back press only asks the view model for retention and marks it requested. The
        // next one goes straight to the ad/welfare retention or closes the page.
        if (vm.isRetentionRequested()) {
            showRetentionOrFinish()
        } else {
            vm.requestRetention()
            vm.markRetentionRequested()
        }
    }

    /**
     * 显示存留页或退出页
     */
    fun showRetentionOrFinish() {
        // The page closes at once unless the ad retention or the welfare retention can be shown. A
        // null answer counts as no.
        if (vm.canShowAdRetention() != true && vm.hasWelfareRetention() != true) {
            finish()
            return
        }
        val dialog = RetentionTopUpDialog.newInstance(
            vm.getVideoId(),
            "topup_welfare_retention"
        )
        // Dismissing the retention dialog closes the page, so this dialog is the last step before
        // leaving.
        dialog.setDismissListener { finish() }
        dialog.show(supportFragmentManager, "top_up_ad_retention_dialog")
        vm.markAdRetentionShown()
        vm.trackAdRetention()
        // Today's date is stored under "show_ad_retention_topup", so later visits can tell it was
        // already shown today.
        SpUtils2.getInstance().putString("show_ad_retention_topup", vm.getToday())
    }

    fun rechargeGearDetainment() {
        //关闭首充弹窗
        detainmentDialog?.let {
            if (it.isDialogShowing()) {
                val type = vm.getRetentionType()
                // The retention_type 3 event is sent only while the first-recharge dialog is still
                // showing.
                if (type != null && type == 3) { //充值首充挽留
                    Analytics.trackRetentionEvent(
                        "first_retention",
                        mapOf<String, Any?>(
                            "video_id" to vm.getVideoId(),
                            "episode_id" to vm.getEpisodeId(),
                            "good_id" to (vm.getRetentionBean()?.rechargeRetention?.retentionGood?.goodId ?: 0),
                            "retention_type" to 3
                        )
                    )
                }
            }
        }
        detainmentDialog?.dismissAllowingStateLoss()
        //移除挽留
        vm.chargeProductList.value?.let { goodsList ->
            goodsList.indexOfFirst { it.isFirstRetention }.takeIf { it != -1 }
                ?.let {
                    goodsList.removeAt(it)
                    vm.chargeProductList.value = goodsList
                }
        }
    }

    /**
     * index points into the payment method list. An index past the end gives extraCount 0 and
     * displayMode 1, for example index 3 on a list of two methods.
     */
    fun refreshPayTypeDisplay(index: Int) {
        // Nothing is redrawn until payment methods have arrived.
        val paymentResult = vm.paymentResultEvent.value ?: return

        chargeAdapter.extraCount = (paymentResult.list?.getOrNull(index)?.supply ?: 0)
        // 此payType用于充值金额展示
        val payType = paymentResult.list?.getOrNull(index)?.payType ?: 1
        chargeAdapter.displayMode = payType
        chargeAdapter.notifyItemRangeChanged(0, chargeAdapter.data.size)

        // 此payType用于订阅金额展示
        mSubScribeAdapter.badgeIndex = paymentResult.list?.getOrNull(index)?.supply ?: 0
        mSubScribeAdapter.badgeCount = paymentResult.list?.getOrNull(index)?.payType ?: 1
        mSubScribeAdapter.notifyItemRangeChanged(0, mSubScribeAdapter.data.size)
    }

    private fun onSubscribeResult(result: ActivityResult) {
        // Only RESULT_OK from the subscribe page reloads products and removes the first-recharge
        // offer. A cancelled subscribe changes nothing.
        if (result.resultCode == RESULT_OK) {
            vm.loadChargeProducts()
            rechargeGearDetainment()
        }
    }

    fun onPendingSuccessConfirmed(dialog: PaymentConfirmDialog) {
        // Argument 2 is passed to refreshAfterPay here. The VIP paths use 3.
        vm.refreshAfterPay(2)
        dialog.dismissAllowingStateLoss()
    }

    private fun showVipRetentionDialog() {
        val value = vm.retentionSubscribeGear.value
        if (value != null) {
            // vipPurchasedEvent is observed each time a retention tier arrives, so that a VIP
            // purchase closes this dialog through onVipPurchased.
            ReloadEvent.vipPurchasedEvent.observe(this) { onVipPurchased() }
            val dialog = vipWeekDialog
            // The dialog is built and tracked only the first time. Later tier updates are pushed
            // into the existing dialog through bindGearBean.
            if (dialog == null) {
                vipWeekDialog = VipWeekDialog.newInstance(value, false, vm.getVideoId(), vm.getEpisodeId())
                vipWeekDialog?.show(supportFragmentManager, "vip_retention_dialog")
                vipWeekDialog?.setOnPurchaseListener { onVipRetentionAction(it) }
                vipWeekDialog?.setDismissListener { onVipRetentionClosed() }
                Analytics.trackEvent(TopupActivity::class.java, "repeat_retention", HashMap<String, Any?>())
            } else {
                dialog.bindGearBean(value)
            }
        }
    }

    /** 拉起支付，有下单链接时打开网页支付 */
    private fun startPay(isSubscribe: Boolean) {
        // Both branches follow one rule. A selected item with a non-empty orderUrl is paid in the
        // translucent web page. Otherwise, or with nothing selected, the billing flow is started
        // for subscription (true) or coin pack (false).
        if (isSubscribe) {
            val value = vm.selectedSubscribeGear.value
            if (value != null) {
                val orderUrl = value.orderUrl
                if (!orderUrl.isNullOrEmpty()) {
                    waitingForOrderReturn = true
                    val intent = Intent(this, TranslucentWebActivity::class.java)
                    intent.putExtra("url", vm.selectedSubscribeGear.value?.orderUrl)
                    startActivity(intent)
                    // The same "keep" animation is used for entering and exiting, so the
                    // translucent page opens without a visible transition.
                    overridePendingTransition(R.anim.keep, R.anim.keep)
                } else {
                    vm.launchBillingFlow(this, true)
                }
            } else {
                vm.launchBillingFlow(this, true)
            }
        } else {
            val value = vm.selectedChargeProduct.value
            if (value != null) {
                val orderUrl = value.orderUrl
                if (!orderUrl.isNullOrEmpty()) {
                    waitingForOrderReturn = true
                    val intent = Intent(this, TranslucentWebActivity::class.java)
                    intent.putExtra("url", vm.selectedChargeProduct.value?.orderUrl)
                    startActivity(intent)
                    overridePendingTransition(R.anim.keep, R.anim.keep)
                } else {
                    vm.launchBillingFlow(this, false)
                }
            } else {
                vm.launchBillingFlow(this, false)
            }
        }
    }

    fun showPendingVipDialog(goodId: String?) {
        // A null good id is passed to the dialog as an empty string. The analytics event below
        // still gets the raw, possibly null, value.
        pendingVipDialog = PendingOrderDialog.newInstance(vm.getVideoId(), vm.getEpisodeId(), goodId ?: "")
            .apply { setCallback { recheckOrder() } }
        pendingVipDialog?.show(supportFragmentManager, "pending_vip_dialog")
        Analytics.trackEvent(
            TopupActivity::class.java,
            "pending_vip_dialog",
            hashMapOf<String, Any?>(
                "good_id" to goodId,
                "video_id" to vm.getVideoId(),
                "episode_id" to vm.getEpisodeId()
            )
        )
    }

    /** 加载支付渠道*/
    private fun showPaymentMethods(result: UserPaymentResult?) {
        if (result != null && !result.list.isNullOrEmpty()) {
            if (result.isRepair == 1) {
                binding.tvRepairHint.visibility = View.VISIBLE
            }
            binding.rvPayMethod.visibility = View.VISIBLE
            binding.tvPayMethodTitle.visibility = View.VISIBLE
            // A payment_method extra other than 0 overrides the server's default selection.
            if (vm.getDefaultPayType() != 0) {
                result.defaultSelectType = vm.getDefaultPayType()
            }
            // Each method is first deselected, then any whose payType equals the default is
            // selected. If several match, the last one's index is stored. If none match, the
            // stored index stays as it was.
            result.list?.forEachIndexed { index, payment ->
                payment.selected = false
                if (payment.payType == result.defaultSelectType) {
                    payment.selected = true
                    vm.setPaymentIndex(index)
                }
            }
            val adapter = PayMethodAdapter()
            adapter.setOnItemClickListener { _, _, position -> onPaymentClick(result, adapter, position) }
            binding.rvPayMethod.adapter = adapter
            adapter.setNewInstance(result.list?.toMutableList<Any>())
            // The prices are drawn for the stored index, so bonus amounts match the preselected
            // method.
            refreshPayTypeDisplay(vm.getPaymentIndex())
            // One display event is sent for each payment method shown.
            for (payment in result.list!!) {
                Analytics.trackPageEvent(
                    PagePathTracker.pageNameOf(TopupActivity::class.java),
                    "display_payment_method",
                    hashMapOf<String, Any?>(
                        "payment_method" to payment.payType,
                        "bonus_percentage" to payment.supply
                    )
                )
            }
        } else {
            binding.rvPayMethod.visibility = View.GONE
            binding.tvPayMethodTitle.visibility = View.GONE
        }
    }

    private fun onPaymentClick(result: UserPaymentResult, adapter: PayMethodAdapter, position: Int) {
        // The previous selection is cleared by its stored index before the new index is saved.
        result.list?.getOrNull(vm.getPaymentIndex())?.selected = false
        result.list?.getOrNull(position)?.selected = true
        vm.setPaymentIndex(position)
        adapter.setList(result.list)
        for (item in chargeAdapter.data) {
            (item as? ChargeProductBean)?.playAnimation = true
        }
        refreshPayTypeDisplay(position)
        // The chosen payType is also written to SubscriptionCache, defaulting to 1, so other
        // screens use the same method.
        SubscriptionCache.currentPayType = result.list?.getOrNull(position)?.payType ?: 1
        Analytics.trackPageEvent(
            PagePathTracker.pageNameOf(TopupActivity::class.java),
            "click_payment_method",
            hashMapOf<String, Any?>(
                "payment_method" to result.list?.getOrNull(position)?.payType,
                "bonus_percentage" to result.list?.getOrNull(position)?.supply
            )
        )
    }

    fun onRechargeRetentionResult(good: RetentionGood, confirmed: Boolean, detainmentBean: RetentionGood) {
        if (confirmed) {
            try {
                // The retention good is turned into the selected coin pack before ordering. Any
                // exception here is printed and no order is created.
                vm.selectedChargeProduct.value = good.getRepeatRechargeRetentionBean()
                vm.enableRetentionMode()
                // Retention type 1 is used for the repeat-recharge offer. Unlike the
                // first-recharge path, retention mode is turned on first.
                payRetentionGood(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onFirstRetentionResult(good: RetentionGood, confirmed: Boolean, detainmentBean: RetentionGood) {
        if (confirmed) {
            try {
                vm.selectedChargeProduct.value = good.getRepeatRechargeRetentionBean()
                // Retention type 3 is used for the first-recharge offer.
                payRetentionGood(3)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun navigateToSubManage() {
        Analytics.trackNavigate(
            "navigate",
            TopupActivity::class.java,
            mapOf<String, Any?>("video_id" to vm.getVideoId(), "episode_id" to vm.getEpisodeId()),
            null,
            "subscribe_manage"
        )
        val intent = Intent(this, SubManageFragment::class.java)
        val bundle = Bundle()
        bundle.putInt("video_id", vm.getVideoId())
        bundle.putInt("episode_id", vm.getEpisodeId())
        intent.putExtras(bundle)
        // skipNavigateInOverride is true only while startActivity runs. The finally block resets
        // it even if the launch throws.
        skipNavigateInOverride = true
        try {
            startActivity(intent)
        } finally {
            skipNavigateInOverride = false
        }
    }

    /** 1：关闭页面 2：购买挽留档位 3：打开订阅页 */
    private fun onVipRetentionAction(action: Int) {
        // Any action other than 1, 2 or 3 is ignored.
        when (action) {
            1 -> finish()
            2 -> {
                // The retention tier becomes the selected subscription tier before the order is
                // created, so the order is for that tier.
                vm.selectedSubscribeGear.value = vm.retentionSubscribeGear.value
                vm.createOrder(null)
            }
            3 -> {
                val intent = Intent(this, SubscribeActivity::class.java)
                intent.putExtra("video_id", vm.getVideoId())
                intent.putExtra("episodes_id", vm.getEpisodeId())
                intent.putExtra("video_name", vm.getVideoName())
                intent.putExtra("subscribe_from", PagePathTracker.pageNameOf(TopupActivity::class.java))
                // The subscribe page is opened through subscribeLauncher, so its result comes back
                // to onSubscribeResult.
                intent.putExtra("level", 4)
                PageNavigator.launch(
                    subscribeLauncher,
                    intent,
                    TopupActivity::class.java,
                    SubscribeActivity::class.java,
                    emptyMap()
                )
            }
        }
    }

    private fun payRetentionGood(retentionType: Int) {
        val value = vm.selectedChargeProduct.value
        // Without a selected coin pack, no order is made and nothing is tracked.
        if (value != null) {
            vm.createOrder(retentionType = retentionType)
            val map = HashMap<String, Any?>()
            map["video_id"] = vm.getVideoId()
            map["episode_id"] = vm.getEpisodeId()
            map["good_id"] = value.goodId
            map["template_id"] = value.templateId
            map["gear_id"] = value.rechargeGearId
            // is_paywall is 1 when the page was opened for a video (nonzero video id), otherwise
            // 0.
            map["is_paywall"] = if (vm.getVideoId() != 0) 1 else 0
            // The payment method comes from the first selected entry, defaulting to 1 when none is
            // selected or methods are not loaded.
            map["payment_method"] = vm.paymentResultEvent.value?.list?.firstOrNull { it.selected }?.payType ?: 1
            Analytics.trackPayClick(TopupActivity::class.java, map)
            Analytics.trackPurchaseStart(TopupActivity::class.java, map)
        }
    }

    private fun onVipPurchased() {
        vipWeekDialog?.dismiss()
        vm.refreshAfterPay(3)
        // Failures while refreshing user info through the App view model are swallowed, so the
        // steps after it still run.
        try {
            (AppUtils.getApp() as App).appViewModel?.refreshUserInfo(2, autoBuy, true)
        } catch (e: Exception) {
        }
        // After a VIP purchase the first-recharge offer is dismissed and removed from the list.
        rechargeGearDetainment()
    }

    /** 只处理与当前订单号一致的购买 */
    private fun onPurchasesUpdated(purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            try {
                // The first product id decides whether the purchase is compared with the selected
                // subscription tier or the selected coin pack.
                val isSubscribe = app.util2.DisplayTextUtils.isSubscribeLink(purchase.products[0] as String)
                var accountId = ""
                val orderId = if (isSubscribe) {
                    vm.selectedSubscribeGear.value?.orderId ?: ""
                } else {
                    vm.selectedChargeProduct.value?.orderId ?: ""
                }
                if (!app.util2.DisplayTextUtils.isEmpty(orderId)) {
                    val id = purchase.accountIdentifiers?.obfuscatedAccountId
                    if (id != null) {
                        accountId = id
                    }
                    if (accountId == orderId) {
                        vm.handlePurchase(purchase)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The whole list is logged, including null and unmatched purchases.
        Analytics2.instance.logPurchaseList(purchases)
    }

    private fun showRechargeRetention(type: Int?) {
        // Nothing is shown unless the view model holds a recharge retention good.
        val retentionGood = vm.getRetentionBean()?.rechargeRetention?.retentionGood ?: return
        val videoId = vm.getVideoId()
        val episodeId = vm.getEpisodeId()
        // The dialog shows the bonus and payType of the selected payment method, defaulting to 0
        // and 1.
        val supply = vm.paymentResultEvent.value?.list?.firstOrNull { it.selected }?.supply ?: 0
        val payType = vm.paymentResultEvent.value?.list?.firstOrNull { it.selected }?.payType ?: 1
        // Type 1 opens the first-recharge dialog. Any other value, including null, opens the
        // repeat-recharge dialog.
        if (type != 1) {
            rechargeDetainmentDialog = RetentionDialog.newInstance(retentionGood, videoId, episodeId, 0, supply, payType)
                .apply {
                    dismissCallback = { confirmed, detainmentBean ->
                        onRechargeRetentionResult(retentionGood, confirmed, detainmentBean)
                    }
                }
            rechargeDetainmentDialog?.show(supportFragmentManager, "recharge_detainment_dialog")
            val map = HashMap<String, Any?>()
            map["video_id"] = vm.getVideoId()
            map["episode_id"] = vm.getEpisodeId()
            map["good_id"] = retentionGood.goodId ?: 0
            Analytics.trackEvent(TopupActivity::class.java, " retain", map)
            vm.markRetentionShown()
        } else {
            detainmentDialog = FirstRechargeRetentionDialog.newInstance(retentionGood, videoId, episodeId, 0, supply, payType)
                .apply {
                    setOnResultListener { confirmed, detainmentBean ->
                        onFirstRetentionResult(retentionGood, confirmed, detainmentBean)
                    }
                }
            detainmentDialog?.show(supportFragmentManager, "recharge_detainment_dialog")
            // When the first-recharge dialog is dismissed, the retention tier is recomputed and
            // the new good is passed back into the same dialog.
            detainmentDialog?.setDismissListener { refreshFirstRetention() }
            vm.markRetentionShown()
        }
    }

    private fun refreshFirstRetention() {
        vm.updateRetentionGear()
        detainmentDialog?.setGood(vm.getRetentionBean()?.rechargeRetention?.retentionGood)
    }

    private fun onBillingReady(ready: Boolean) {
        // SKU details are queried only once billing is ready and only if they have not been
        // queried yet. The payment methods are then fetched again.
        if (ready && !vm.isSkuQueried()) {
            vm.querySkuDetails()
            vm.fetchUserPaymentType()
        }
    }

    private fun recheckOrder() {
        vm.setPaymentType(3)
        vm.checkPendingOrder()
    }

    private fun showPaymentResult() {
        // For a recheck (type 3), a toast says payment is not completed, shown only while the
        // success dialog is both showing and added, and that dialog is then closed. For type 2 a
        // new confirm dialog is shown. Other types do nothing.
        if (vm.getPaymentType() == 3 && paymentSuccessDialog?.isDialogShowing() == true && paymentSuccessDialog?.isAdded == true) {
            val toast = CustomToast(0)
            toast.setMessage(getString(R.string.payment_not_completed))
            toast.show()
            paymentSuccessDialog?.dismissAllowingStateLoss()
        } else if (vm.getPaymentType() == 2) {
            paymentSuccessDialog = PaymentConfirmDialog().apply {
                setOnConfirmListener { paymentSuccessDialog?.dismissAllowingStateLoss() }
            }
            paymentSuccessDialog?.show(supportFragmentManager, "paymentSuccessDialog")
        }
    }

    private fun onVipRetentionClosed() {
        // Closing the VIP retention cancels it in the view model and refreshes with argument 3
        // before the dialog is dismissed.
        vm.cancelVipRetention()
        vm.refreshAfterPay(3)
        vipWeekDialog?.dismiss()
    }

    /** 首充倒计时未结束时上报挽留 */
    private fun trackFirstRetention() {
        // The stored value is read as a deadline in epoch seconds. Stored 1000 with now at 900
        // gives 100 > 0, so the event is sent. A missing key reads as 0 and never sends it.
        if (SpUtils2.getInstance().prefs.getLong("remain_first_recharge_time1", 0L)
            - System.currentTimeMillis() / 1000 > 0L
        ) {
            // The retention tier is updated before its good id is read for the event.
            vm.updateRetentionGear()
            val goodId = vm.getRetentionBean()?.rechargeRetention?.retentionGood?.goodId ?: 0
            Analytics.trackFirstRetentionClick(
                TopupActivity::class.java,
                mapOf<String, Any?>(
                    "video_id" to vm.getVideoId(),
                    "episode_id" to vm.getEpisodeId(),
                    "good_id" to goodId,
                    "is_paywall" to (if (vm.getVideoId() != 0) 1 else 0),
                    "first_retention" to 1
                )
            )
        }
    }

    inner class PurchaseSelectionCollector : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
        }
    }

    inner class ClickCallbackWrapper

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
