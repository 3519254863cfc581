/*
 * Runs the account ("mine") page of the app. It binds a click handler, the activity-scoped
 * AccountViewModel and a history adapter into the layout, then registers LiveData observers that
 * update views or push values back into its own view model. The subscription area holds one of
 * three inflated layouts (package list, VIP banner, grace-period banner), chosen by the subscribe
 * state; the grace-period banner also starts a countdown timer, which onDestroy cancels. Each
 * onResume refreshes the user, subscription info and status, sets the header's visibility and
 * reloads a short video history. getDataBindingConfig must run first, because it sets
 * subscribeViewModel, which every later step reads.
 */
package mine

import account.viewmodel.AccountViewModel
import account.VideoHistoryConsumer
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserStatusBean
import com.alrera.kalostv.pojo.VoucherExpirySoonBean
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import analytics2.AppConfig
import androidx.activity.result.contract.ActivityResultContracts
import databinding.LayoutSubscriptionGracePeriodBinding
import databinding.LayoutSubscriptionPackageBinding
import databinding.LayoutSubscriptionVipBinding
import app.databinding.ProfileBinding
import java.util.Locale
import kotlinx.coroutines.launch
import analytics.EventRecorder
import analytics.EventLogger
import analytics.PagePathTracker
import app.util2.Throttle
import utils.PageUtils
import billing.logging.BillingProductDetails

class MineFragment : BaseFragment<ProfileBinding, MineViewModel>() {

    var appViewModel: AppViewModel? = null
    var subscribeViewModel: AccountViewModel? = null
    /**
     * Countdown for the grace-period banner; it is replaced when a different deadline arrives and
     * cancelled in onDestroy.
     */
    var graceTimer: GracePeriodTimer? = null
    /**
     * Milliseconds left until the deadline at the moment the current timer was created; it is
     * passed to that timer.
     */
    var countdownMillis: Long = 0
    /**
     * Deadline, in seconds, that the running timer was built for; onShowSubscribe compares it with
     * each new deadline so that re-showing the same deadline does not restart the countdown.
     */
    private var countdownDeadlineSeconds: Long = 0
    /**
     * Binding of the layout now inside subscribeContainer; onShowSubscribe checks its type to
     * decide what to refresh when the state has not changed.
     */
    var currentBinding: ViewDataBinding? = null
    val historyAdapter = HistoryAdapter() // the recent history list (variable 2)
    /**
     * Registered as a property initializer so registration happens during construction, as the
     * Activity Result API requires before the fragment is created.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

    }

    /**
     * Bound into the page layout and into the VIP banner. It keeps a reference to the outer
     * fragment in the fragment field.
     */
    inner class ClickHandler {
        @JvmField val fragment: MineFragment = this@MineFragment

        fun onSubscribeBannerClick() {
            // When throttleCheck returns true for this key, the tap is dropped before any event is
            // recorded or any screen is opened.
            if (Throttle.throttleCheck(500, "mine_subscribe")) {
                return
            }
            val map = HashMap<String, String>()
            map["event_name"] = "click_sub_banner"
            // The same page name is used for the analytics event and for the subscribe_from extra
            // below, so both report this page as the source.
            map["current_page"] = PagePathTracker.pageNameOf(MineFragment::class.java)
            EventRecorder.trackEvent(map)
            val intent = Intent(mActivity, SubscribeActivity::class.java)
            intent.putExtra("subscribe_from", PagePathTracker.pageNameOf(MineFragment::class.java))
            startActivity(intent, SubscribeActivity::class.java, null)
        }

        fun onProfileClick() {
            // Users with a bound third-party account go to ProfileSettingFragment through a
            // navigation action; all others get ProfileActivity.
            val bindThirdpartAccount = UserManager.user.hasBindThirdpartAccount()
            if (bindThirdpartAccount) {
                this@MineFragment.navigateSafely(
                    R.id.action_profile2edit,
                    MineFragment::class.java,
                    ProfileSettingFragment::class.java,
                    null
                )
            } else {
                startActivity(
                    Intent(
                        mActivity,
                        ProfileActivity::class.java
                    ),
                    ProfileActivity::class.java,
                    null
                )
            }
        }
    }

    /**
     * Exposes the same launcher instance that is registered above.
     */
    val launcher get() = resultLauncher

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmField
        var sourceIndex = 0

        @JvmStatic
        fun getHostActivity(fragment: MineFragment) = fragment.mActivity
    }

    /**
     * Also sets subscribeViewModel as a side effect; the !! below relies on
     * getActivityScopeViewModel returning a non-null model.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        subscribeViewModel = getActivityScopeViewModel(AccountViewModel::class.java)
        return DataBindingConfig(R.layout.fragment_mine, 87)
            .addBindingParam(15, ClickHandler())
            .addBindingParam(45, subscribeViewModel!!)
            .addBindingParam(
                2,
                historyAdapter
            )
    }

    /**
     * Every observer uses this fragment as lifecycle owner, so the observers are removed when the
     * fragment is destroyed.
     */
    override fun processLogic() {

        appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        appViewModel?.refreshEvent?.observe(this@MineFragment) {
        }
        // Starts a chain: onVoucherExpiry posts to vm.voucherRemind, and the observer further down
        // passes that flag to handleRedirect.
        appViewModel?.voucherExpirySoonLiveData?.observe(this@MineFragment) {
            onVoucherExpiry(it)
        }
        if (UserManager != null) {
            UserManager.getUserInfo()?.observe(this@MineFragment) { user ->
                onUserUpdated(user)
            }
        }
        appViewModel?.notReadCountLiveData?.observe(this@MineFragment) { count ->
            updateMessageBadge(count)
        }

        // Billing product details flow through submitList into vm.updateGearFromPurchases.
        vm.billingSource?.skuDetailsLiveData?.observe(this@MineFragment) { historyList ->
            submitList(historyList)
        }
        lifecycleScope.launch {
        }

        vm.navigateEvent().observe(this@MineFragment) {
        }

        appViewModel?.refreshEvent?.observe(this@MineFragment) {
        }

        // Gear changes go to onGearBeanChanged, which merges already-loaded price data before
        // storing the bean.
        subscribeViewModel?.currentGear?.observe(this@MineFragment) {
            onGearBeanChanged(
                it
            )
        }
        // Each state emission goes to onShowSubscribe, which rebuilds or refreshes the
        // subscription area.
        subscribeViewModel?.subscribeState?.observe(this@MineFragment) {
            onShowSubscribe(it)
        }

        lifecycleScope.launch {
        }

        vm.voucherRemind().observe(this@MineFragment) {
            handleRedirect(it)
        }

        appViewModel?.userStatusLiveData?.observe(this@MineFragment) {
            handleCheckinStatus(it)
        }
    }
    private fun handleCheckinStatus(bean: UserStatusBean) {
        // Only checkinShow == 1 maps to true; any other value hides the check-in.
        vm.checkinShow().postValue(bean.checkinShow == 1)
    }

    private fun handleRedirect(redirect: Boolean) {
        // A false value does nothing. A true value shows the reminder only once per view model, as
        // the isReminderShown guard allows.
        if (redirect) {
            val activityScopeViewModel = getActivityScopeViewModel(AccountViewModel::class.java)
            if (!vm.isReminderShown()) {
                // The reminder is marked as shown before the post, so a second true value arriving
                // before the post is handled cannot show it again.
                vm.markReminderShown()
                activityScopeViewModel.showReminder.postValue(true)
            }
        }

    }

    private fun updateMessageBadge(count: Int) {
        // Example: a count of 0 gives an empty subtitle and hides the badge, 5 shows "5", and 150
        // shows "99+". The badge text is set even when the badge is hidden.
        mBinding.actionFour.setSubtitle(if (count > 0) getString(R.string.view_message) else "")
        mBinding.actionFour.infoView.visibility = if (count > 0) View.VISIBLE else View.GONE
        mBinding.actionFour.infoView.text = if (count > 99) "99+" else count.toString()
    }

    private fun submitList(list: List<BillingProductDetails>) {
        vm.updateGearFromPurchases(list)
    }

    // State 1: package list, 2: VIP banner, 3: grace period banner
    private fun onShowSubscribe(state: Int) {
        // A new state rebuilds the container; a repeated state only refreshes the layout already
        // shown, in the else branch.
        val currentState = vm.subscribeState()
        if (currentState != state) {
            vm.updateSubscribeState(state)
            // Cleared before inflating so the container never holds more than one subscription
            // layout.
            mBinding.subscribeContainer.removeAllViews()
            if (state == 1) {
                val packageBinding = DataBindingUtil.inflate<LayoutSubscriptionPackageBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_subscription_package,
                    binding.subscribeContainer,
                    false,
                    null
                )
                // Sharing the page's lifecycle owner lets the inflated layout's LiveData bindings
                // update.
                packageBinding.lifecycleOwner = mBinding.lifecycleOwner
                currentBinding = packageBinding
                mBinding.subscribeContainer.addView(packageBinding.root)
            } else if (state == 2) {
                showVipLayout()
            } else if (state == 3) {
                // The deadline is given in seconds
                val deadline = subscribeViewModel?.subscribeInfo?.deadline_timestamp ?: 0L
                // If at most one second is left, the grace period counts as over and the VIP
                // banner is shown instead. A missing deadline falls back to 0, which is always in
                // the past, so the VIP banner is shown then too.
                if (deadline * 1000L - System.currentTimeMillis() <= 1000L) {
                    // Storing state 2 means a later state-2 emission takes the refresh branch, not
                    // a rebuild.
                    vm.updateSubscribeState(2)
                    showVipLayout()
                } else {
                    val graceBinding = DataBindingUtil.inflate<LayoutSubscriptionGracePeriodBinding>(
                        LayoutInflater.from(context),
                        R.layout.layout_subscription_grace_period,
                        binding.subscribeContainer,
                        false,
                        null
                    )
                    graceBinding.lifecycleOwner = mBinding.lifecycleOwner
                    currentBinding = graceBinding
                    val deadlineSeconds = subscribeViewModel?.subscribeInfo?.deadline_timestamp ?: 0L
                    val now = System.currentTimeMillis()
                    val deadlineMillis = 1000 * deadlineSeconds
                    // A new timer starts only if there is no timer yet or the deadline changed;
                    // the same deadline arriving again keeps the running countdown.
                    if (now - deadlineMillis <= 0L && (graceTimer == null || deadlineSeconds != countdownDeadlineSeconds)) {
                        countdownMillis = deadlineMillis - System.currentTimeMillis()
                        countdownDeadlineSeconds = deadlineSeconds
                        // The old timer is cancelled before it is replaced, so only one countdown
                        // ever ticks.
                        graceTimer?.cancel()
                        graceTimer = null
                        val timer = GracePeriodTimer(this, countdownMillis)
                        graceTimer = timer
                        timer.start()
                    }
                    mBinding.subscribeContainer.addView(graceBinding.root)
                    // The display event is logged each time the grace banner is built, with an
                    // empty good_id when subscription info is missing.
                    val pageName = PagePathTracker.pageNameOf(MineFragment::class.java)
                    val goodId = subscribeViewModel?.subscribeInfo?.good_id ?: ""
                    EventLogger.logEvent(
                        pageName,
                        "display_grace_period_banner",
                        mapOf("good_id" to goodId)
                    )
                }
            }
        } else {
            // State unchanged: a VIP banner gets the latest gear, and a grace banner switches to
            // VIP once one second or less remains.
            val current = currentBinding
            if (current is LayoutSubscriptionVipBinding) {
                current.setGear(subscribeViewModel?.currentGear?.value)
            } else if (current is LayoutSubscriptionGracePeriodBinding) {
                val deadline = subscribeViewModel?.subscribeInfo?.deadline_timestamp ?: 0L
                if (deadline * 1000L - System.currentTimeMillis() <= 1000L) {
                    vm.updateSubscribeState(2)
                    mBinding.subscribeContainer.removeAllViews()
                    showVipLayout()
                }
            }
        }
    }

    private fun onGearBeanChanged(currentSubGearBean: SubscribeRechargeGearBean?) {
        // If the new bean has the same good_id and the previous bean already had Google pricing
        // for the same offerId, the price fields are copied over so the loaded prices survive the
        // replacement.
        if (currentSubGearBean != null) {
            val value = vm.selectedGear().value
            if (value != null && value.good_id == currentSubGearBean.good_id) {
                if (value.isGoogleInit.get() && value.offerId == currentSubGearBean.offerId) {
                    currentSubGearBean.isGoogleInit.set(true)
                    currentSubGearBean.originPrice = value.originPrice
                    currentSubGearBean.currency_code = value.currency_code
                    currentSubGearBean.goodPrice = value.goodPrice
                }
            }
            vm.selectedGear().setValue(currentSubGearBean)
            Log.d("GoogleInit", "main set")
            vm.onGearChanged()
        } else {
            // A null bean sets gear status 1 and leaves selectedGear unchanged.
            vm.updateGearStatus(1)
        }
    }

    private fun onVoucherExpiry(bean: VoucherExpirySoonBean?) {
        // A null bean is ignored. When a reminder is due, the amount is posted before the reminder
        // flag.
        bean?.let {
            if (it.isRemind == 1) {
                vm.voucherAmount().postValue(it.surplusAmount)
                vm.voucherRemind().postValue(true)
            } else {
                vm.voucherRemind().postValue(false)
            }
        }
    }

    private fun onUserUpdated(user: User) {
        // The first-login bonus text shows only when isThirdLogin is 0 or 2 and loginType is 0. It
        // is formatted with Locale.US so the number is written the same way on every device
        // locale.
        if ((user.isThirdLogin == 0 || user.isThirdLogin == 2) && user.loginType == 0) {
            mBinding.tvLoginBonus.visibility = View.VISIBLE
            mBinding.tvLoginBonus.text = String.format(
                Locale.US, getString(R.string.get_30_bonus_for_first_login),
                AppConfig.pageLimit
            )
        } else {
            mBinding.tvLoginBonus.visibility = View.GONE
        }
        // The user is also pushed into vm.userStateFlow so views bound to it update.
        val userData = vm.userStateFlow
        userData.value = user
    }

    /**
     * Only adds views. Callers clear subscribeContainer first, as both call paths in
     * onShowSubscribe do.
     */
    fun showVipLayout() {
        val inflater = LayoutInflater.from(context)
        val container = binding.subscribeContainer
        val vipBinding = DataBindingUtil.inflate<LayoutSubscriptionVipBinding>(
            inflater,
            R.layout.layout_subscription_vip,
            container,
            false,
            null
        )
        vipBinding.lifecycleOwner = mBinding.lifecycleOwner
        vipBinding.setGear(subscribeViewModel?.currentGear?.value)
        // A fresh ClickHandler serves taps on the VIP banner.
        vipBinding.setGearHandler(ClickHandler())

        val isEnabled = AppConfig.enabled
        // INVISIBLE keeps the guideline view's space in the layout, while VISIBLE shows it when
        // AppConfig.enabled is true.
        vipBinding.root.findViewById<View>(R.id.guideline_run_light)?.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE

        currentBinding = vipBinding

        mBinding.subscribeContainer.addView(vipBinding.root)
    }

    override fun initListeners() {

    }

    /**
     * Runs every time the page becomes visible, so user, subscription, status and history data are
     * fetched again on each return.
     */
    override fun onResume() {
        super.onResume()
        Log.d(
            "mineTest",
            "mine resume"
        )
        // Any exception while reading UserManager.user is swallowed so the rest of the resume
        // steps still run.
        try {
            val user = UserManager.user
            vm.userData().value = user
        } catch (e: Exception) {
        }
        appViewModel?.refreshUserInfo(5, false, false)

        subscribeViewModel?.loadSubscribeInfo()
        appViewModel?.loadStatus()

        val pageConfig = PageUtils.getPageConfig(mActivity)
        // The header is shown or hidden on each resume according to the page config's hideEntry
        // flag.
        if (pageConfig.hideEntry) {
            mBinding.headerLayout.visibility = View.GONE
        } else {
            mBinding.headerLayout.visibility = View.VISIBLE
        }

        val accountViewModel = subscribeViewModel
        // History is loaded only once subscribeViewModel is set. doOnSuccess fills the adapter
        // before VideoHistoryConsumer receives the same result.
        if (accountViewModel != null) {
            ApiServices.getInstance().getVideoHistory(1, 5, 1)
                .doOnSuccess { historyAdapter.setList(it) }
                .subscribe(VideoHistoryConsumer(accountViewModel, 0))
        }

    }

    override fun onDestroy() {
        // Cancelled and cleared so no countdown keeps running against a destroyed fragment.
        graceTimer?.cancel()
        graceTimer = null
        super.onDestroy()
    }
}
