/*
 * Runs the welfare center page: daily check-in, task lists, reward ads and a task-center banner,
 * hosted either by WelfareCenterActivity or inside MainActivity. processLogic shows a skeleton or
 * the cached list and check-in data; initListeners wires the adapters and registers the observers;
 * onResume refreshes check-in info, the task list and the banner. A task tap goes from an adapter
 * click handler into welfareItemLiveData or taskItemLiveData, and onDailyTaskItemClick or
 * onNewTaskItemClick then acts on the item's target and status. Reward-ad results come back
 * through UnlockAdManager.unlockOutcomeEvent into onRewardAdFinished, which either reports the
 * task or opens a second-ad dialog. The fragment's fields and the companion flag
 * showSignDialogOnResume carry state between these steps, and the companion helpers take the
 * fragment as an argument.
 */
package com.alrera.kalostv.ui.welfare

import analytics.EventLogger
import analytics.PagePathTracker
import analytics2.AppConfig
import ad.strategy.AdStrategy2
import account.viewmodel.AccountViewModel
import app.ads.AdHelperHolder
import app.ads.AdStateLiveData
import app.ads.BannerAd
import app.ads.BannerAdController
import app.ads.UnlockAdManager
import app.callbacks.AdRevenueHandler
import app.ui.CoinFlyAnimator
import app.ui.common.MixedCallbacks
import app.ui.common.ProfileHttpObserver
import app.ui.common.ViewModelObserver
import app.ui.tasks.DispatchTask
import app.subscribe.TypedHttpObserver
import app.subscribe.WelfareClickListener
import app.web.layout.ResourceHelper
import app.util2.NotifyPopupHelper
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrera.kalostv.Keys
import features.FeatureRegistry
import navigation.PageNavigator
import android.content.Intent
import android.graphics.Color
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import android.util.Log
import app.ui.common.LambdaDispatcher
import com.applovin.mediation.ads.MaxAdView
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.BannerPosition
import com.alrera.kalostv.pojo.CheckinBean
import com.alrera.kalostv.pojo.CheckinItemBean
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.pojo.SigninResultBean
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.welfare.ActivityBean
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.pojo.welfare.WelfareList
import com.alrera.kalostv.pojo.welfare.WelfareListData
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.mains.MainContainerFragment
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.widget.CheckInWidgetProvider
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.WelfareCenterFragmentBinding
import app.dialog.AdSecondDialog
import app.dialog.BindEmailDialog
import app.dialog.CheckInWidgetGuideDialog
import app.dialog.FireflyTaskDialog
import app.ui.WidgetPinHelper
import app.notification.NoopAction
import app.util2.SpUtils2
import app.util2.Throttle
import app.util2.DisplayUtils
import app.util2.JsonUtils2
import app.util2.NotifyChecker
import app.util2.DeepLinkRouter
import app.util2.DisplayTextUtils
import app.util2.DateUtils2
import app.util2.CustomToast
import welfare.FullSpanSizeLookup
import welfare.WelfareAdapter
import welfare.WelfareTaskAdapter
import welfare.CheckinItemAdapter
import welfare.SubscribeObserver
import welfare.WelfareTaskDoneObserver
import welfare.CheckSucDialog
import welfare.WelfareCountdownTimer
import welfare.WelfareScrollListener
import welfare.WelfareStateObserver
import welfare.WelfareViewModel
import com.alrera.kalostv.BR

class WelfareCenterFragment : BaseFragment<WelfareCenterFragmentBinding, WelfareViewModel>() {

    /**
     * Kept so the rewardEarnedEvent observer can dismiss it; the dismiss listener set in the
     * signinResultEvent observer then plays the coin animation.
     */
    var signInSuccessDialog: CheckSucDialog? = null
    var bindEmailDialog: BindEmailDialog? = null
    /**
     * Sound id returned by soundPool.load in processLogic and played by playBonusAnimation; it is
     * 0 until processLogic has run.
     */
    var bonusSoundId = 0
    /**
     * Created on first use in showBannerAd, and only on the AppConfig.showSubtitle path. onResume
     * and showBannerAd start its auto refresh and onStop stops it.
     */
    var maxBannerView: MaxAdView? = null

    /**
     * Built in processLogic, which releases any earlier pool first, and released and set to null
     * in onDestroy. playBonusAnimation dereferences it with !! inside a try, so a play after
     * release fails silently.
     */
    var soundPool: SoundPool? = null

    /**
     * At most one timer is held. A new non-empty welfare list with a non-zero countdown cancels it
     * and replaces it, and onDestroyView and onDestroy cancel it.
     */
    var countDownTimer: WelfareCountdownTimer? = null
    var checkInDialog: CheckinDialogFragment? = null
    /**
     * Set by showFireflyUnfinishedDialog when the active firefly item is cleared; retryFireflyTask
     * puts it back and restarts the task. Nothing here sets it back to null.
     */
    var pendingFireflyItem: WelfareItem? = null
    /**
     * Starts as "". The adItemEvent observer replaces it with the advId of the last adInfo entry
     * whose type is 2. showRewardAd and AdSecondDialog both use it.
     */
    var rewardAdId: String? = ""
    /**
     * Created in getDataBindingConfig and passed to the binding as parameter 3, so it must exist
     * before initListeners uses it with !!. setDialogShowing locks its clicks, and onBonusReceived
     * sets its refresh-animation flags.
     */
    var dailyTaskAdapter: WelfareTaskAdapter? = null
    /**
     * Passed to the layout as its adapter variable. Child clicks on its rows go through
     * onNewTaskChildClick.
     */
    val newTaskAdapter = WelfareAdapter()
    /**
     * Passed to the binding as parameter 4. It shares the onItemClick handler with
     * dailyTaskAdapter.
     */
    val taskListAdapter = WelfareTaskAdapter()
    /**
     * Activity-scoped model looked up in getDataBindingConfig; onResume posts false to its
     * isVisible each time the page resumes.
     */
    var sharedViewModel: AccountViewModel? = null
    /**
     * Becomes true only after showBannerAd has added a view. onAdConfigChanged compares it with
     * the config to decide whether to show or hide the banner.
     */
    var isBannerShown: Boolean = false
    /**
     * Assigned only when AppConfig.showSubtitle is false. The non-MAX branch of showBannerAd
     * dereferences it with !!, so that branch relies on this assignment.
     */
    var bannerAd: BannerAdController? = null
    var appViewModel: AppViewModel? = null
    /**
     * Copied from a daily "ads" task when it is tapped. AdSecondDialog receives it as the bonus to
     * offer.
     */
    var adTaskBonus = 0
    /**
     * Id of the same "ads" task, sent with every "ad_task_double" analytics event.
     */
    var adTaskId = 0
    /**
     * Both flags must be true before hideSkeletonIfLoaded removes the skeleton. processLogic
     * resets both to false when it shows the skeleton.
     */
    var listLoaded = false
    var checkinLoaded = false
    /**
     * Page class handed to the banner helpers and to navigation logging as the source page.
     * initListeners sets it to the activity class when WelfareCenterActivity hosts the page and to
     * this fragment's class otherwise.
     */
    var pageClass: Class<*> = WelfareCenterActivity::class.java

    /**
     * Launched by the "switch" task below API 33 to open the system notification settings. When
     * the user returns, it re-checks the notification state and reports the switch task with id 0
     * if access is now granted; otherwise it shows a failure toast. It is registered as a field
     * initializer because AndroidX requires result launchers to be registered before the fragment
     * is created.
     */
    val notificationSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _: ActivityResult ->
            val context = context
            // A detached fragment has no context, and then the result is dropped without a report
            // or a toast.
            if (context != null) {
                if (NotifyChecker.checkNotifyState(context).isAccessed) {
                    vm.accomplishWelfare(0, 0, "switch", false)
                    return@registerForActivityResult
                }
                val showToastDialog = CustomToast()
                showToastDialog.setMessage(getString(R.string.failed_to_enable_permission_please_try_again))
                showToastDialog.show()
            }
        }

    /**
     * Used by the "login" task on both lists to open ProfileActivity; AppFlagResetCallback
     * receives the result.
     */
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AppFlagResetCallback())

    /**
     * Requests POST_NOTIFICATIONS on API 33 and above. A grant reports the switch task through
     * onNotificationPermissionResult, and a denial does nothing.
     */
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onNotificationPermissionResult(this, granted) }

    /**
     * The parameters are attached under fixed variable ids. The same id 87 is set again in the
     * check-in observer through binding.setVariable, so the layout re-reads it when new check-in
     * data arrives.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        sharedViewModel = getActivityScopeViewModel(AccountViewModel::class.java)
        dailyTaskAdapter = WelfareTaskAdapter()
        return DataBindingConfig(R.layout.fragment_welfare_center, 87)
            .addBindingParam(BR.click, ClickProxy())
            .addBindingParam(BR.adapter, newTaskAdapter)
            .addBindingParam(3, dailyTaskAdapter!!)
            .addBindingParam(4, taskListAdapter)
            .addBindingParam(5, CheckinItemAdapter())
    }

    /**
     * If the host is not a BaseActivity, the method returns after the banner setup and no adapter
     * listeners or observers are registered at all.
     */
    override fun initListeners() {
        val activity = activity
        // The tab name chosen here travels as the extra argument of every sendBatch call on this
        // page.
        if (activity is WelfareCenterActivity) {
            vm.currentTab = "task"
        } else if (activity is MainActivity) {
            vm.currentTab = "task_tab"
        }

        // Applies pending binding variables now rather than on the next frame, so the bound views
        // exist before the listeners below are attached to them.
        mBinding.executePendingBindings()
        // When AppConfig.showSubtitle is false, the page uses the shared BannerAdController and
        // starts its load here; otherwise showBannerAd later takes the MaxAdView path.
        if (!AppConfig.showSubtitle) {
            bannerAd = AdHelperHolder.helper
            bannerAd!!.loadBannerAd()
        }

        if (activity !is BaseActivity<*, *>) return
        // The back avatar is shown only in the standalone activity; its click handler further down
        // calls onBackPressed on the host.
        if (activity is WelfareCenterActivity) {
            pageClass = WelfareCenterActivity::class.java
            mBinding.pagerView.avatarView.visibility = View.VISIBLE
        } else {
            pageClass = WelfareCenterFragment::class.java
            mBinding.pagerView.avatarView.visibility = View.INVISIBLE
        }

        val baseActivity: BaseActivity<*, *> = activity
        newTaskAdapter
            .setOnItemChildClickListener { adapter, _, position -> onNewTaskChildClick(this, adapter, position) }
        // Both task adapters share one handler, so a tap on either list goes through the same
        // throttle key "dailyTaskClick".
        taskListAdapter.setOnItemChildClickListener { adapter, view, position -> onItemClick(adapter, view, position, baseActivity) }
        dailyTaskAdapter!!.setOnItemChildClickListener { adapter, view, position -> onItemClick(adapter, view, position, baseActivity) }
        // Seven-column grid; FullSpanSizeLookup decides how many columns each item spans.
        val manager = GridLayoutManager(baseActivity, 7)
        binding.verticalList.layoutManager = manager
        manager.spanSizeLookup = FullSpanSizeLookup()
        // Every balance change redraws the title counter. updateTitleCoins reads the value with
        // !!, so a null balance would throw there.
        vm.bonusLiveData.observe(viewLifecycleOwner) { updateTitleCoins(this) }
        // handleDismiss sets flagEvent to true when the notification guide should appear, and this
        // observer opens the popup.
        vm.flagEvent.observe(viewLifecycleOwner) { openNotificationGuide(this) }
        // This one and the others here are bound to viewLifecycleOwner, so they stop with the
        // view.
        vm.loadedLiveData.observe(viewLifecycleOwner) { listLoaded = true; hideSkeletonIfLoaded() }
        val viewModel = vm
        // Loads subscription gear once per view; SubscribeObserver receives the result. The
        // rewardAdState observer below repeats the same request.
        ApiServices.getInstance().getSubscribeGear().doAfterTerminate(NoopAction())
            .subscribe(SubscribeObserver(viewModel))
        appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        // Any positive count first reports the guide through checkRemindHomeSign(1) and then shows
        // the widget guide dialog.
        vm.remindEvent.observe(viewLifecycleOwner) { count: Int ->
            if (count > 0) {
                // This argument is 1; handleDismiss calls the same method with 0.
                vm.checkRemindHomeSign(1)
                CheckInWidgetGuideDialog().show(childFragmentManager, "CheckInWidgetGuideDialog")
            }
        }
        // A non-empty list shows the date label and restarts the countdown. The countdown value is
        // in seconds: for example 3600 becomes a 3,600,000 ms timer.
        vm.welfareListLiveData.observe(viewLifecycleOwner) { list: WelfareList? ->
            if (list != null && list.list != null && list.list.size > 0) {
                mBinding.dateText.visibility = View.VISIBLE
                val dayLayout = mBinding.bottomLayout
                val timeLayout = mBinding.footerLayout
                val dayText = mBinding.labelOne
                val hourText = mBinding.labelTwo
                val minuteText = mBinding.labelFour
                val secondText = mBinding.labelFive
                val suffixText = mBinding.tagText
                val countDown = list.countDown
                // A zero countdown returns before the old timer is cancelled, so a timer started
                // for an earlier list keeps running.
                if (countDown == 0L) {
                    return@observe
                }
                val timer = countDownTimer
                timer?.cancel()
                countDownTimer = WelfareCountdownTimer(
                    this, countDown * 1000L, dayLayout, timeLayout,
                    dayText, hourText, minuteText, secondText, suffixText
                )
                countDownTimer!!.start()
                return@observe
            }
            // A null or empty list only hides the date label; it does not touch the countdown
            // timer.
            mBinding.dateText.visibility = View.GONE
        }
        vm.rewardEvent.observe(viewLifecycleOwner) { bonus: Int -> onBonusReceived(this, bonus) }
        vm.refreshEvent.observe(viewLifecycleOwner, WelfareStateObserver(this, 0))
        vm.checkinItemsLiveData.observe(viewLifecycleOwner) { list: List<CheckinItemBean> -> onCheckinItems(this, list) }
        mBinding.scrollView.setOnScrollChangeListener(WelfareScrollListener(this))
        // For every check-in update this observer records the state for the home-screen widget,
        // rebinds the layout, clears the sign-dialog flag while unsigned, wires the check-in
        // button, refreshes the subscribe tip and preloads the reward ads.
        vm.checkinLiveData.observe(viewLifecycleOwner, object : Observer<CheckinBean> {
            override fun onChanged(value: CheckinBean) {
                val bean = value
                // Passes the LiveData's current value and the new bean's isSign value.
                CheckInWidgetProvider.CheckInUpdater.recordCheckin(vm.checkinLiveData.value, bean.isSign, context)
                if (binding != null) {
                    binding.setVariable(87, vm)
                    val showSignDialog = SpUtils2.getInstance().getObject(true, "showSignDialog") as Boolean
                    // Runs only while the user has not signed today and the stored flag is still
                    // true.
                    if (bean.isSign != 1 && showSignDialog) {
                        // hide the sign dialog for the next 24 hours
                        SpUtils2.getInstance()
                            .putObject("showSignDialog", false, System.currentTimeMillis() + 86400000L)
                    }
                    binding.emptyLayout.setOnClickListener(WelfareClickListener(1, CheckinClickListener(), bean))
                    updateSubscribeTip(bean)
                    // The preload runs only until the incentive ad is marked watched;
                    // markIncentiveAdWatched sets isIncentiveAd to 1 and reposts the bean, so
                    // later updates skip it.
                    if (bean.isIncentiveAd != 1) {
                        AdStrategy2.loadAd("ca-app-pub-0000000000000000/0000000000", "welfare_reward")
                        AdStrategy2.loadAd("YOUR_AD_UNIT_ID", "welfare_reward") // the unit the check-in button's extra-bonus ad shows
                    }
                }
            }
        })
        vm.checkinDoneLiveData.observe(viewLifecycleOwner) { checkinLoaded = true; hideSkeletonIfLoaded() }
        // A sign-watch reward adds its bonus to the shown balance through onSignWatchReward.
        vm.scrollEvent.observe(viewLifecycleOwner) { bonus: Int -> onSignWatchReward(this, bonus) }
        // Picks the advId for the reward ad shown by "ads" tasks and starts loading it.
        vm.adItemEvent.observe(viewLifecycleOwner) { item: WelfareItem ->
            val adInfo = item.adInfo
            if (adInfo != null) {
                // If several entries have type 2, the last one wins. If none does, rewardAdId
                // keeps its previous value.
                for (i in 0 until adInfo.size) {
                    val bean = adInfo[i]
                    if (bean.type == 2) {
                        rewardAdId = bean.advId
                    }
                }
            }
            // Errors from the load are swallowed, so a bad id leaves the page working without a
            // preloaded ad.
            try {
                AdStrategy2.loadAd(rewardAdId, "welfare_reward")
            } catch (e: Exception) {
            }
        }
        // Only a true value triggers a reload of the subscription gear; false is ignored.
        AdStateLiveData.rewardAdState.observe(viewLifecycleOwner) { changed: Boolean ->
            if (changed) {
                val gearViewModel = vm
                ApiServices.getInstance().getSubscribeGear().doAfterTerminate(NoopAction())
                    .subscribe(SubscribeObserver(gearViewModel))
            }
        }
        vm.incentiveAdLiveData.observe(viewLifecycleOwner, WelfareStateObserver(this, 2))
        vm.reloadEvent.observe(viewLifecycleOwner) { reloadWelfareList(this) }
        // A null config is ignored, so the banner keeps its current state.
        appViewModel!!.appOpenAdConfigLiveData.observe(viewLifecycleOwner) { config: AppOpenAdConfig? ->
            if (config != null) onAdConfigChanged(this, config)
        }
        vm.statusEvent.observe(viewLifecycleOwner, WelfareTaskDoneObserver(this, 2))
        appViewModel!!.loginStateLiveData.observe(viewLifecycleOwner, WelfareStateObserver(this, 1))
        // Taps on daily tasks reach the dispatcher through this LiveData rather than by a direct
        // call.
        vm.welfareItemLiveData.observe(viewLifecycleOwner) { item: WelfareItem -> onDailyTaskItemClick(this, baseActivity, item) }
        // New-task taps arrive here from onNewTaskChildClick.
        vm.taskItemLiveData.observe(viewLifecycleOwner) { item: WelfareItem -> onNewTaskItemClick(this, baseActivity, item) }
        vm.toggleEvent.observe(viewLifecycleOwner, WelfareTaskDoneObserver(this, 0))
        // Chooses the page from bean.action: 1 opens MainActivity with the params as extras, 2
        // opens top-up, and 5 with a non-empty webUrl opens the web page with the params. Any
        // other action does nothing.
        vm.activityLiveData.observe(viewLifecycleOwner) { bean: ActivityBean ->
            val action = bean.action
            val host = baseActivity
            if (action != 1) {
                if (action != 2) {
                    if (action == 5 && !DisplayTextUtils.isEmpty(bean.webUrl)) {
                        val intent = Intent()
                        intent.setClass(host, WebViewActivity::class.java)
                        intent.putExtra("url", bean.webUrl)
                        val paramsData = bean.paramsData
                        if (paramsData != null) {
                            for ((key, value) in paramsData) {
                                intent.putExtra(key, value)
                            }
                        }
                        val map = HashMap<String, Any?>()
                        map["web_url"] = bean.webUrl
                        startActivity(intent, WebViewActivity::class.java, map)
                    }
                    return@observe
                }
                host.startActivity(Intent(host, TopupActivity::class.java), TopupActivity::class.java, null)
                return@observe
            }
            val intent = Intent(host, MainActivity::class.java)
            val paramsData = bean.paramsData
            if (paramsData != null) {
                for ((key, value) in paramsData) {
                    intent.putExtra(key, value)
                }
            }
            // An existing MainActivity is brought forward and the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            host.startActivity(intent, MainActivity::class.java, null)
        }
        vm.fireflyUrl.observe(viewLifecycleOwner) { url: String? -> onFireflyUrl(this, url) }
        // Marks the widget as signed (1) and shows the success dialog with both bonus values.
        // Its dismissal plays the bonus animation.
        vm.signinResultEvent.observe(viewLifecycleOwner, object : Observer<SigninResultBean> {
            override fun onChanged(value: SigninResultBean) {
                CheckInWidgetProvider.CheckInUpdater.recordCheckin(vm.checkinLiveData.value, 1, context)
                signInSuccessDialog = CheckSucDialog()
                signInSuccessDialog!!.setDismissListener { playBonusAnimation(value.bonus + value.subBonus) }
                signInSuccessDialog!!.showBonusDialog(value.bonus, value.subBonus)
                // -1 is Activity.RESULT_OK, so the activity that started the host sees a
                // successful result after a sign-in.
                baseActivity.setResult(-1)
            }
        })
        // After an earned reward, and only while this page is resumed, the page asks for the
        // sign-watch reward and closes an open success dialog. Closing the dialog runs its dismiss
        // listener, which plays the coin animation.
        AdStateLiveData.rewardEarnedEvent.observe(viewLifecycleOwner) { _: Boolean? ->
            try {
                if (isResumed) {
                    val rewardViewModel = vm
                    // ViewModelObserver kind 2 handles the response. The scrollEvent observer
                    // above calls onSignWatchReward, which adds a bonus to the balance.
                    ApiServices.getInstance().getSignWatchReward()
                        .subscribe(ViewModelObserver(rewardViewModel, 2))
                    val dialog: Fragment? = signInSuccessDialog
                    // The dialog is dismissed only if it is still attached;
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws after
                    // state has been saved.
                    if (dialog != null && dialog.isAdded) {
                        signInSuccessDialog!!.dismissAllowingStateLoss()
                        return@observe
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.labelThree.setOnClickListener {
            try {
                // Flips the collapse state, then sets the label and arrow to the opposite action:
                // collapsed shows "expand" and the second icon shows "contraction".
                vm.isCollapsed = !vm.isCollapsed
                if (vm.isCollapsed) {
                    binding.labelThree.text = getString(R.string.expand)
                    binding.arrowImage.setImageResource(R.drawable.task_fold_purple_1)
                } else {
                    binding.labelThree.text = getString(R.string.contraction)
                    binding.arrowImage.setImageResource(R.drawable.task_fold_purple_2)
                }
                // Rebuilds the display list so the collapse state takes effect at once.
                vm.refreshDisplayList(true)
            } catch (e: Exception) {
            }
        }
        binding.pagerView.avatarView.setOnClickListener { baseActivity.onBackPressed() }
        // Only a map that contains the key true finishes the ad task. A null map throws inside the
        // try and is ignored. The event is the one the task's own ad ("reward" placement) posts.
        UnlockAdManager.unlockOutcomeEvent.observe(viewLifecycleOwner) { map: Map<*, *>? ->
            try {
                if (map!!.containsKey(true)) {
                    onRewardAdFinished()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the request on pause, so a request made before the page pauses is dropped, while
        // one made during the pause is still honoured by the next onResume.
        showSignDialogOnResume = false
    }

    override fun onResume() {
        super.onResume()
        // Posts false on each resume, so observers of isVisible on the shared model get the update
        // on the main thread.
        sharedViewModel!!.isVisible.postValue(false)

        // Logs a page view under the host-specific class, so the standalone page and the tab show
        // up separately.
        val activity = activity
        if (activity is WelfareCenterActivity) {
            EventLogger.trackers.logForClass(WelfareCenterActivity::class.java, emptyArray())
        } else if (activity is MainActivity) {
            EventLogger.trackers.logForClass(WelfareCenterFragment::class.java, emptyArray())
        }
        // The check-in dialog opens automatically only when it was requested, the check-in items
        // and state are loaded, and isSign is exactly 0. If the items arrive later, onCheckinItems
        // handles the same request instead.
        if (showSignDialogOnResume && vm.checkinItemsLiveData.value != null
            && vm.checkinLiveData.value != null
            && vm.checkinLiveData.value!!.isSign == 0
        ) {
            showSignDialogOnResume = false
            showCheckInDialog(vm.checkinItemsLiveData.value!!, true)
        }
        vm.loadUserInfo(false)
        val viewModel = vm
        // Only one of three refresh paths runs. A pending skip, set when the user finished the
        // second reward ad, is used once and nothing reloads. A pending widget check-in with a
        // pinned widget reports the widget task. Otherwise the page re-fetches the check-in info
        // and the task list.
        if (viewModel.skipResumeRefresh) {
            viewModel.skipResumeRefresh = false
        } else if (viewModel.hasPendingWidgetCheckin && WidgetPinHelper.hasWidgets(requireContext())) {
            val widgetViewModel = vm
            widgetViewModel.hasPendingWidgetCheckin = false
            // Looks for the first list entry whose target is "widget_checkin". If none exists, the
            // pending flag is still cleared and nothing is reported.
            val found = widgetViewModel.displayList.firstOrNull {
                (it as? WelfareItem)?.target == "widget_checkin"
            }
            val item = found as? WelfareItem
            if (item != null) {
                widgetViewModel.accomplishWelfare(item.id, 0, "widget_checkin", false)
            }
        } else {
            val listViewModel = vm
            ApiServices.getInstance().getCheckinInfo().subscribe(ProfileHttpObserver(listViewModel, 1))
            listViewModel.loadWelfareList(true)
        }

        // The banner is considered only when taskCenterBanner is 1. Both the MAX banner and the
        // controller banner may call showBannerAd in the same resume.
        val model = appViewModel
        if (model != null && model.appOpenAdConfigLiveData.value != null
            && appViewModel!!.appOpenAdConfigLiveData.value!!.taskCenterBanner == 1
        ) {
            if (BannerAd.isAdLoaded()) {
                showBannerAd()
                val bannerView = maxBannerView
                bannerView?.startAutoRefresh()
            }
            val banner = bannerAd
            if (banner != null && banner.bannerLoaded) {
                showBannerAd()
            }
            // Tells the MainContainerFragment parent that the task banner is visible; inside
            // WelfareCenterActivity there is no such parent and the call is skipped.
            if (!taskBannerHandled) {
                val parent = parentFragment
                if (parent is MainContainerFragment) {
                    parent.onTaskBannerVisible()
                }
            }
        }
    }

    /**
     * Pauses MAX auto refresh while the page is not visible; onResume restarts it.
     */
    override fun onStop() {
        super.onStop()
        val bannerView = maxBannerView
        bannerView?.stopAutoRefresh()
    }

    /**
     * The observers are bound to the view and stop with it; the countdown stops with the view
     * too, and the next view's welfare list starts it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call allows for a list that never produced a timer.
        countDownTimer?.cancel()
        appViewModel!!.appOpenAdConfigLiveData.removeObservers(this)
        appViewModel!!.loginStateLiveData.removeObservers(this)
        AdStateLiveData.rewardAdState.removeObservers(this)
    }

    /**
     * Frees the banner views, the sound pool, the ad callback and the timer before
     * super.onDestroy.
     */
    override fun onDestroy() {
        bannerAd?.removeAdView()

        val pool = soundPool
        if (pool != null) {
            pool.release()
            soundPool = null
        }
        // Detaches the shared banner view from its current parent so the next page can add it.
        BannerAd.removeBannerFromParent()
        // Clears the callback field so UnlockAdManager no longer holds a reference through it.
        UnlockAdManager.adCallback = null

        // onDestroyView has already cancelled the timer; this also drops the reference. A failure
        // is printed and does not stop the rest of the teardown.
        try {
            val timer = countDownTimer
            if (timer != null) {
                timer.cancel()
                countDownTimer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    /**
     * Runs the one-time setup: the bonus sound, page tracking, the title counter style, and then
     * either the skeleton or the cached data.
     */
    override fun processLogic() {
        soundPool?.release()
        // Two streams let two bonus sounds overlap; a third play while two are running stops one
        // of them.
        soundPool = SoundPool.Builder()
            .setMaxStreams(2)
            .build()
        bonusSoundId = soundPool!!.load(context, R.raw.get_bonus_sound, 1)

        getPageTracker()
        mBinding.pagerView.scrollNumberView.textSize = 16f
        mBinding.pagerView.scrollNumberView.textColor = requireContext().getColor(R.color.white)

        // The skeleton is shown only when both caches are empty and it is not already showing.
        // Example: a cached list with an empty check-in cache shows no skeleton; the list is drawn
        // from cache, and the check-in part is skipped because its string is empty.
        val listCacheEmpty =
            TextUtils.isEmpty(SpUtils2.getInstance().prefs.getString("welfare_list_cache", ""))
        val checkinCacheEmpty =
            TextUtils.isEmpty(SpUtils2.getInstance().prefs.getString("welfare_checkin_cache", ""))
        val skeletonShown: Boolean
        if (listCacheEmpty && checkinCacheEmpty) {
            val skeleton = mBinding.progressView.skeletonLayout
            if (skeleton != null && !skeleton.isSkeleton()) {
                skeleton.showSkeleton()
                skeleton.visibility = View.VISIBLE
                // Both flags reset, so the skeleton stays until loadedLiveData and
                // checkinDoneLiveData have each fired.
                listLoaded = false
                checkinLoaded = false
                skeletonShown = true
            } else {
                skeletonShown = false
            }
        } else {
            skeletonShown = false
        }
        // without a skeleton, show the cached list and check-in data right away
        if (!skeletonShown) {
            val listViewModel = vm
            // needsInitialLoad is cleared only when the cache parses to a non-null object. A parse
            // error is swallowed and leaves the flag set.
            if (listViewModel.needsInitialLoad) {
                try {
                    val string = SpUtils2.getInstance().prefs.getString("welfare_list_cache", "")
                    if (string != null && string.length != 0) {
                        val data = JsonUtils2.fromJson2(string, WelfareListData::class.java)
                        if (data != null) {
                            listViewModel.needsInitialLoad = false
                            listViewModel.handleWelfareList(data, false)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            val checkinViewModel = vm
            // canLoadMore guards the check-in cache the same way, and it is cleared only after a
            // successful parse.
            if (checkinViewModel.canLoadMore) {
                try {
                    val string = SpUtils2.getInstance().prefs.getString("welfare_checkin_cache", "")
                    if (string != null && string.length != 0) {
                        val bean = JsonUtils2.fromJson2(string, CheckinBean::class.java)
                        if (bean != null) {
                            checkinViewModel.canLoadMore = false
                            checkinViewModel.handleCheckin(bean)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Builds the subscribe hint text and makes the link phrase in it clickable. Any error, such as
     * a negative span start when the phrase is missing, is printed and the old hint stays.
     */
    fun updateSubscribeTip(bean: CheckinBean) {
        try {
            // When AppConfig.pageSize is 1, the weekly-VIP exclusion text is appended.
            val tip: String = if (AppConfig.pageSize == 1) {
                getString(R.string.after_purchasing_benefits_packe) + getString(R.string.weeklyvip_exclude)
            } else {
                getString(R.string.after_purchasing_benefits_packe)
            }
            val linkText = getString(R.string.purchasing_benefits_pack)
            val start = tip.indexOf(linkText)
            val subBonus = bean.subDailyBonus.toString()
            // The "xxx" placeholder becomes "60" when the splash was shown and welfareCounter is
            // 0; otherwise it becomes the bean's subDailyBonus. Example: subDailyBonus 30 with
            // welfareCounter 2 gives "30".
            val text = tip.replace(
                "xxx",
                if (AppConfig.isSplashShown && vm.welfareCounter == 0) "60" else subBonus
            )
            val spannable = SpannableString(text)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val map = hashMapOf<String, Any?>("target" to "subscribe")
                    map["tab_position"] = 1
                    map["subscribe_from"] = "task"
                    // Opens the subscribe page on tab position 1 and tags the source as "task".
                    DeepLinkRouter.navigate(activity as BaseActivity<*, *>, map as HashMap<String, Any>, WelfareCenterFragment::class.java)
                }

                override fun updateDrawState(paint: TextPaint) {
                    super.updateDrawState(paint)
                    paint.color = Color.parseColor("#876EFD")
                    paint.isUnderlineText = true
                }
            }, start, linkText.length + start, 33)
            // LinkMovementMethod is required; without it the TextView ignores taps on
            // ClickableSpan.
            mBinding.hintText.movementMethod = LinkMovementMethod.getInstance()
            mBinding.hintText.text = spannable
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles child clicks on both task lists. A WelfareItem either opens the notification guide
     * or goes to welfareItemLiveData; a WelfareList, which is a group of watch-video tasks, either
     * opens the player or claims the finished tasks, depending on its state text. Exceptions are
     * swallowed.
     */
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int, activity: BaseActivity<*, *>) {
        try {
            // The click continues only when throttleCheck returns false for the key
            // "dailyTaskClick" within 1000 ms.
            if (!Throttle.throttleCheck(1000, "dailyTaskClick")) {
                val item = adapter.getItem(position)
                if (item is WelfareItem) {
                    // Only the view notify_guide_click1 opens the notification guide; any other
                    // child view goes to the normal task dispatch.
                    if (view.id != R.id.notify_guide_click1) {
                        vm.welfareItemLiveData.value = item
                        return
                    }
                    // In the standalone activity the guide is added as a child fragment; in
                    // MainActivity it is reached through the navigation action.
                    if (activity is WelfareCenterActivity) {
                        childFragmentManager.beginTransaction()
                            .add(R.id.fragment_container, NotifyGuideFragment())
                            .commit()
                        return
                    }
                    if (activity is MainActivity) {
                        navigateSafely(
                            R.id.action_notifyGuide, WelfareCenterFragment::class.java,
                            NotifyGuideFragment::class.java, Bundle()
                        )
                        return
                    }
                } else if (item is WelfareList) {
                    val watchList = item.watchList
                    val ids = ArrayList<Int>()
                    if (watchList != null && !watchList.isEmpty()) {
                        val buffer = StringBuffer()
                        // Holds the id of the first task whose status is -1 (not started). It
                        // stays 0 when every task has another status.
                        var firstUnfinishedId = 0
                        for (task in watchList) {
                            buffer.append("${task.id},")
                            ids.add(task.id)
                            if (firstUnfinishedId == 0 && task.status == -1) {
                                firstUnfinishedId = task.id
                            }
                        }
                        // Example: tasks 11 (status 1), 12 (status -1) and 13 (status -1) give
                        // taskIds "11,12,13" and firstUnfinishedId 12, because the trailing comma
                        // is cut off below.
                        var taskIds = buffer.toString()
                        if (!DisplayTextUtils.isEmpty(buffer)) {
                            taskIds = taskIds.substring(0, taskIds.length - 1)
                        }
                        // The state is compared with the localized strings for "go" and "get
                        // bonus", so both must come from the same resources as getState.
                        if (item.getState() == ResourceHelper.getAppContext().getString(R.string.go)) {
                            val map = HashMap<String, Any?>()
                            map["video_id"] = item.videoId
                            map["bundle_is_task"] = 1
                            map["recommend_type"] = "view_video_task"
                            map["recommend_id"] = firstUnfinishedId
                            map["task_ids"] = taskIds
                            map["task_id"] = firstUnfinishedId
                            map["target"] = "player"
                            DeepLinkRouter.navigate(activity, map as HashMap<String, Any>, WelfareCenterFragment::class.java)
                        } else if (item.getState() == ResourceHelper.getAppContext().getString(R.string.get_bonus)) {
                            val claimBuffer = StringBuffer()
                            var totalBonus = 0
                            for (task in watchList) {
                                if (task.status == 0) {
                                    claimBuffer.append("${task.userWelfareId},")
                                    totalBonus += task.bonus
                                }
                            }
                            val claimText = claimBuffer.toString()
                            val welfareIds = if (!DisplayTextUtils.isEmpty(claimBuffer)) {
                                claimText.substring(0, claimText.length - 1)
                            } else {
                                claimText
                            }
                            vm.receiveWelfare2(welfareIds, "", true)
                        }
                        // Reported for both states, with the first task's id and the group's
                        // tracking state.
                        EventLogger.trackers.sendBatch(ids, watchList[0].id, item.getTrackState(), arrayOf<Any?>(vm.currentTab))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Puts the current banner into the banner container (rootLayout). isBannerShown is set only when a view was
     * actually added.
     */
    fun showBannerAd() {
        try {
            if (AppConfig.showSubtitle) {
                // The MAX view is fetched once. A null view returns before isBannerShown is set,
                // so a later call tries again.
                if (maxBannerView == null) {
                    val view = BannerAd.getAdView()
                    maxBannerView = view
                    if (view == null) {
                        return
                    }
                    view.setPlacement("banner_welfare")
                    maxBannerView!!.setRevenueListener(MixedCallbacks(2))
                }
                // Nothing is added until BannerAd reports a loaded ad.
                if (!BannerAd.isAdLoaded() || maxBannerView == null) {
                    return
                }
                BannerAd.position = BannerPosition.Welfare
                // An Android view can have only one parent, so the shared banner is detached
                // first; otherwise addView would throw.
                BannerAd.removeBannerFromParent()
                mBinding.rootLayout.addView(BannerAd.showBannerFor(pageClass)!!)
                maxBannerView!!.startAutoRefresh()
            } else {
                // The controller path shows nothing until its banner has loaded.
                if (!bannerAd!!.bannerLoaded) {
                    return
                }
                // Removes the controller's ad view from any earlier parent before it is added here
                // again.
                bannerAd!!.removeAdView()
                mBinding.rootLayout.addView(bannerAd!!.setupCloseButton(pageClass)!!)
            }
            // Reached only after a successful addView; an exception above leaves the container and
            // the flag unchanged.
            mBinding.rootLayout.visibility = View.VISIBLE
            isBannerShown = true
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the reward ad for an "ads" task. If the ad is not ready, the page either shows an
     * error toast or offers the task-wall dialog instead.
     */
    fun showRewardAd(adId: String?) {
        if (AdStrategy2.isReady(adId, "welfare_reward")) {
            // The bean tags the ad with this page, the "reward" placement and the welfare-task
            // scene. The unlockOutcomeEvent observer in initListeners waits for that outcome.
            val unlockEpisodesAdBean = UnlockEpisodesAdBean()
            unlockEpisodesAdBean.currentPage = PagePathTracker.pageNameOf(WelfareCenterFragment::class.java)
            unlockEpisodesAdBean.adModId = adId ?: ""
            unlockEpisodesAdBean.placement = "reward"
            unlockEpisodesAdBean.scene = RewardAdScene.WelfareTask
            // The welfare id is set only when a task was recorded; otherwise the bean keeps its
            // default.
            val adTask = vm.lastWelfareItem
            if (adTask != null) {
                unlockEpisodesAdBean.welfareId = adTask.id
            }
            AdStrategy2.showUnlockAd(mActivity, adId, "welfare_reward", unlockEpisodesAdBean)
            return
        }
        // Example: with one firefly task the user gets the load-failure toast; with two or more
        // the dialog opens.
        if ((appViewModel!!.fireflyTasksLiveData.value?.size ?: 0) < 2) {
            val showToastDialog = CustomToast()
            showToastDialog.setMessage(getString(R.string.ad_failed_to_load))
            showToastDialog.show()
            return
        }
        // The arguments are passed through as given. Both task-wall tasks done stand in for the
        // reward ad.
        val dialog = FireflyTaskDialog.newInstance(0, 0, false)
        dialog.setOnDismissListener { completed -> if (completed) onRewardAdFinished() }
        dialog.show(childFragmentManager, "firefly_task_dialog")
    }

    fun openBrowser(webUrl: String?) {
        val map = HashMap<String, Any?>()
        map["target"] = "browser"
        map["web_url"] = webUrl
        DeepLinkRouter.navigate(mActivity as BaseActivity<*, *>, map as HashMap<String, Any>, WelfareCenterFragment::class.java)
    }

    /**
     * Runs after a reward ad or the task-wall dialog completes. When the double-reward test flag
     * is on, reporting is left to the AdSecondDialog result; otherwise the "ads" task is reported
     * at once.
     */
    fun onRewardAdFinished() {
        val value = appViewModel!!.appOpenAdConfigLiveData.value
        // A missing config gives an interval of 0.
        val taskPlayInterval = value?.taskPlayInterval ?: 0
        if (FeatureRegistry.find(Keys.PREFER_AB_WELFARE_AD_TASK_DOUBLE)?.isEnabled ?: false) {
            UnlockAdManager.startStage(1002, taskPlayInterval)
            EventLogger.trackers.sendPair("ad_task_double", adTaskId, null)
            // With no recorded task, the stage is still started and the analytics event is still
            // sent, but no dialog opens and nothing is reported.
            if (vm.lastWelfareItem == null) {
                return
            }
            // The dialog is told whether more than one firefly task is available.
            val hasMoreAds = (appViewModel!!.fireflyTasksLiveData.value?.size ?: 0) > 1
            val bonus = adTaskBonus
            val adId = rewardAdId
            val dialog = AdSecondDialog.newInstance(bonus, vm.lastWelfareItem!!.id, adId ?: "", hasMoreAds)
            Log.d("WelfareCenter", "\u4e8c\u6b21\u5956\u52b1\u5f39\u7a97\u5c55\u793a\u51fa\u6765\u4e86")
            // The result codes are handled in onRetentionDialogResult.
            dialog.dismissCallback = { result -> onRetentionDialogResult(this, taskPlayInterval, result) }
            dialog.show(childFragmentManager, "ad_retention_dialog")
            // Locks taps on the daily list while the dialog is up; the dismiss listener below
            // unlocks them.
            setDialogShowing(true)
            dialog.setDismissListener { setDialogShowing(false) }
            return
        }
        Log.d("WelfareCenter", "\u4e0d\u5728\u4e8c\u6b21\u5f39\u7a97\u5c55\u793a\u5b9e\u9a8c\u7ec4")
        val viewModel = vm
        val adTask = viewModel.lastWelfareItem
        // Without a recorded task the report uses id 0.
        viewModel.accomplishWelfare(adTask?.id ?: 0, 0, "ads", false)
        UnlockAdManager.startStage(1002, taskPlayInterval)
    }

    /**
     * Plays the bonus sound, shows "+bonus" and flies coins toward the balance icon.
     * onCoinFlyFinished later hides the overlay. Nothing happens without a context, and errors are
     * swallowed.
     */
    fun playBonusAnimation(bonus: Int) {
        try {
            val context = context
            if (context != null) {
                soundPool!!.play(bonusSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                mBinding.contentLayout.visibility = View.VISIBLE
                mBinding.descriptionText.text = "+$bonus"
                val callback = AdRevenueHandler(this, 7)
                // fly the coins to the title bar when it shows the balance, otherwise to the page counter
                if (mBinding.pagerView.rootLayout.visibility == View.VISIBLE) {
                    // handleScroll makes the title counter visible once the page has scrolled past
                    // the threshold, so the target follows the scroll position.
                    CoinFlyAnimator.playCoinFlyAnimation(
                        context, mBinding.contentLayout, mBinding.coverImage,
                        mBinding.pagerView.iconView, callback
                    )
                    return
                }
                CoinFlyAnimator.playCoinFlyAnimation(
                    context, mBinding.contentLayout, mBinding.coverImage,
                    mBinding.iconImage, callback
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the check-in calendar dialog. It requires check-in data to be loaded, because
     * lastSignDay and adBonus are read with !!.
     */
    fun showCheckInDialog(checkInList: List<CheckinItemBean>, autoShow: Boolean) {
        // Stamps the current time so that onCheckinItems does not open the dialog again by itself
        // on the same day.
        SpUtils2.getInstance().putLong("have_shown_sign_today", System.currentTimeMillis())
        checkInDialog = CheckinDialogFragment.CheckinDialogFactory.newInstance(
            autoShow,
            vm.checkinLiveData.value!!.lastSignDay,
            vm.checkinLiveData.value!!.adBonus,
            checkInList.toMutableList()
        )
        checkInDialog!!.setCallback(LambdaDispatcher(this, 7) as (Int) -> Unit)
        checkInDialog!!.show(childFragmentManager, "check_in_dialog")
        // Closing the dialog runs handleDismiss, which refreshes the data and may show the
        // notification or widget guide.
        checkInDialog!!.setDismissListener { handleDismiss(this) }
    }

    /**
     * Called by both load observers; it acts only on the second of them, and only while the
     * skeleton is visible.
     */
    fun hideSkeletonIfLoaded() {
        if (listLoaded && checkinLoaded) {
            val viewBinding = mBinding
            if (viewBinding != null && viewBinding.progressView != null) {
                val skeleton = viewBinding.progressView.skeletonLayout
                if (skeleton != null && skeleton.visibility == View.VISIBLE) {
                    skeleton.visibility = View.GONE
                    skeleton.showOriginal()
                }
            }
        }
    }

    /**
     * Works only on the daily adapter; the other two lists stay clickable.
     */
    fun setDialogShowing(showing: Boolean) {
        val adapter = dailyTaskAdapter
        if (adapter != null) {
            adapter.isClickLocked = showing
        }
    }

    fun onDialogConfirmed() {
        vm.loadWelfareList(false)
    }

    /**
     * Empty holder passed to the layout as its click variable.
     */
    inner class ClickProxy

    /** Target of the check-in button's WelfareClickListener (kind 1). */
    inner class CheckinClickListener {
        /**
         * Gives the WelfareClickListener target access to the page.
         */
        @JvmField
        val fragment: WelfareCenterFragment = this@WelfareCenterFragment
    }

    /** Dismiss target whose AdRevenueHandler asks the page's view model for the widget guide. */
    class DismissHandler(@JvmField val outer: WelfareCenterFragment)

    /** Set by the login state observer (WelfareStateObserver 1). */
    @JvmField
    var userLoggedIn = false

    /** Set by FragmentStateObserver 0. */
    @JvmField
    var panelVisible = false

    /** A login or panel change reloads the task list. */
    fun refreshUi() {
        reloadWelfareList(this)
    }

    /** The edit-profile page opened from the profile_edit task closed: the task list is reloaded. */
    fun onProfileSettingClosed() {
        reloadWelfareList(this)
    }

    /**
     * Helpers that take the fragment as a parameter; the lambdas and listener classes in this file
     * call them with the current fragment.
     */
    companion object {
        const val REQUEST_CODE = 0
        const val defaultCode = 0

        /** Asks onResume and the check-in items to open the check-in dialog once. */
        @JvmField
        var showSignDialogOnResume = false

        /** Nothing sets it, so the container is told about every banner. */
        @JvmField
        var taskBannerHandled = false

        /**
         * getViewModel and getWelfareViewModel return the same object, and so do getBinding and
         * getContentBinding.
         */
        @JvmStatic
        fun getViewModel(fragment: WelfareCenterFragment): WelfareViewModel = fragment.vm

        @JvmStatic
        fun getWelfareViewModel(fragment: WelfareCenterFragment): WelfareViewModel = fragment.vm

        @JvmStatic
        fun getBinding(fragment: WelfareCenterFragment): WelfareCenterFragmentBinding = fragment.mBinding

        @JvmStatic
        fun getContentBinding(fragment: WelfareCenterFragment): WelfareCenterFragmentBinding = fragment.mBinding

        @JvmStatic
        fun getActivity(fragment: WelfareCenterFragment): androidx.appcompat.app.AppCompatActivity = fragment.mActivity

        /** The incentive-ad state changed: rebind the views that show it. */
        @JvmStatic
        fun onTaskCountChanged(fragment: WelfareCenterFragment) {
            // invalidateAll re-runs every binding expression. The safe call skips this when the
            // view has been destroyed.
            fragment.mBinding?.invalidateAll()
        }

        /**
         * Does nothing when no task is pending. The pending item is not cleared, so a later retry
         * can start it again.
         */
        @JvmStatic
        fun retryFireflyTask(fragment: WelfareCenterFragment) {
            val item = fragment.pendingFireflyItem
            if (item != null) {
                val vm = fragment.vm
                vm.firefleyTaskItem = item
                vm.startFireflyTask()
            }
        }

        /**
         * Changes the current bean in place and posts it again. postValue works from any thread,
         * and the check-in observer then stops preloading the incentive ads.
         */
        @JvmStatic
        fun markIncentiveAdWatched(fragment: WelfareCenterFragment) {
            val value = fragment.vm.checkinLiveData.value
            if (value != null) {
                value.isIncentiveAd = 1
                fragment.vm.checkinLiveData.postValue(value)
            }
        }

        /**
         * An empty or null URL shows a start-failure toast and clears the active firefly task; any
         * other URL opens in the browser route.
         */
        @JvmStatic
        fun onFireflyUrl(fragment: WelfareCenterFragment, url: String?) {
            if (TextUtils.isEmpty(url)) {
                val showToastDialog = CustomToast()
                showToastDialog.setMessage(fragment.getString(R.string.start_failed))
                showToastDialog.show()
                fragment.vm.firefleyTaskItem = null
                return
            }
            fragment.openBrowser(url)
        }

        @JvmStatic
        fun onCoinFlyFinished(fragment: WelfareCenterFragment) {
            // The view may already be gone when the animation ends; then nothing is hidden.
            val viewBinding = fragment.mBinding ?: return
            viewBinding.contentLayout.visibility = View.GONE
        }

        /**
         * Runs only when check-in data is loaded and isSign is not 1. A pending request opens the
         * dialog in auto mode and clears the request. Otherwise the dialog opens in normal mode
         * when the stored have_shown_sign_today stamp is not today; a missing stamp is read as -1.
         */
        @JvmStatic
        fun onCheckinItems(fragment: WelfareCenterFragment, list: List<CheckinItemBean>) {
            if (fragment.vm.checkinLiveData.value != null
                && fragment.vm.checkinLiveData.value!!.isSign != 1
            ) {
                if (showSignDialogOnResume) {
                    showSignDialogOnResume = false
                    fragment.showCheckInDialog(list, true)
                    return
                }
                if (!DateUtils2.isToday(SpUtils2.getInstance().prefs.getLong("have_shown_sign_today", -1L))) {
                    fragment.showCheckInDialog(list, false)
                }
            }
        }

        @JvmStatic
        fun onTabSelected(fragment: WelfareCenterFragment, value: Int?) {
            if (fragment.activity is WelfareCenterActivity) {
                return
            }
            fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }

        /**
         * Runs when the check-in dialog closes: reloads check-in info and the user info. Then, if
         * notifications are off, it may show the notification guide; if they are on and no widget
         * is pinned, it asks checkRemindHomeSign(0) for the widget prompt.
         */
        @JvmStatic
        fun handleDismiss(fragment: WelfareCenterFragment) {
            val vm = fragment.vm
            ApiServices.getInstance().getCheckinInfo().subscribe(ProfileHttpObserver(vm, 1))
            fragment.vm.loadUserInfo(false)
            if (!NotifyChecker.checkNotifyState(fragment.requireContext()).isAccessed) {
                val guideViewModel = fragment.vm
                try {
                    // stored as "id<user>.stamp<millis>.time<count>" entries joined by "_"
                    val saved = SpUtils2.getInstance().getString("welfare_notification_time")
                    val userId = UserManager.getUser().id
                    val updated: String
                    if (saved != null && saved.length != 0) {
                        // The "id<user>." prefix stops user 4 from matching an entry that belongs
                        // to user 42.
                        val entry = saved.split("_").firstOrNull { it.startsWith("id" + userId + ".") }
                        if (entry != null) {
                            val parts = entry.split(".")
                            // An entry with fewer than three parts, or one first written today,
                            // ends the method without showing the guide.
                            if (parts.size < 3
                                || DateUtils2.isToday(parts[1].replace("stamp", "").toLong())
                            ) {
                                return
                            }
                            val times = parts[2].replace("time", "").toInt()
                            // Example: "time4" becomes "time5" and the guide shows; the next
                            // dismiss reads 5, which is above 4, and stops. With the first showing
                            // at "time1", the guide appears at most five times per user.
                            if (times > 4) {
                                return
                            }
                            updated = saved.replace(entry, entry.replace("time" + times, "time" + (times + 1)))
                        } else {
                            val currentTimeMillis = System.currentTimeMillis()
                            // A user with no entry yet gets "id<user>.stamp<now>.time1" appended
                            // after a "_" separator.
                            updated = saved + "_id" + userId + ".stamp" + currentTimeMillis + ".time1"
                        }
                    } else {
                        updated = "id" + userId + ".stamp" + System.currentTimeMillis() + ".time1"
                    }
                    SpUtils2.getInstance().putString("welfare_notification_time", updated)
                    // Only this line fires flagEvent. A parse failure is swallowed, and then no
                    // guide appears.
                    guideViewModel.flagEvent.value = true
                    return
                } catch (e: Exception) {
                }
            } else {
                val context = fragment.context
                // The widget prompt is requested only when no widget is pinned and the context
                // still exists.
                if (context != null && !WidgetPinHelper.hasWidgets(context)) {
                    fragment.vm.checkRemindHomeSign(0)
                }
            }
        }

        @JvmStatic
        fun onNewTaskChildClick(fragment: WelfareCenterFragment, adapter: BaseQuickAdapter<*, *>, position: Int) {
            val item = adapter.getItem(position)
            if (item is WelfareItem) {
                // Throttled under its own key "newClick", so it does not share a time window with
                // the daily list.
                if (!Throttle.throttleCheck(1000, "newClick")) {
                    fragment.vm.taskItemLiveData.value = item
                }
            }
        }

        /**
         * Acts on a tapped new-user task. Status 1 (done) is ignored and status 0 claims the
         * reward; any other status starts the task according to its target.
         */
        @JvmStatic
        fun onNewTaskItemClick(fragment: WelfareCenterFragment, activity: BaseActivity<*, *>, item: WelfareItem) {
            if (!Throttle.throttleCheck(1000, "itemLD_click")) {
                val vm = fragment.vm
                // Clears the web-ads and firefly items so their later status checks do not act on
                // an old task. Unlike the daily path, lastWelfareItem is not cleared here.
                vm.webAdsItem = null
                vm.firefleyTaskItem = null
                val status = item.status
                if (status != 1) {
                    if (status == 0) {
                        fragment.vm.receiveWelfare2(item.userWelfareId.toString(), item.target ?: "", true)
                        return
                    }
                    if (item.target == "browser") {
                        // Handler() posts to the current thread's Looper. After 2 seconds
                        // DispatchTask kind 3 runs with the item, and the navigation further down
                        // still runs.
                        Handler().postDelayed(DispatchTask(3, fragment, item), 2000L)
                    }
                    // Status -1 is logged as "go"; any other status that reaches this point is
                    // logged as "claim".
                    val action = if (item.status == -1) "go" else "claim"
                    EventLogger.trackers.sendBatch(
                        arrayListOf(item.id), item.id, action, arrayOf<Any?>(fragment.vm.currentTab)
                    )
                    // adTaskBonus and adTaskId are not updated here, so AdSecondDialog receives
                    // the values from the last daily "ads" task.
                    if ("ads" == item.target) {
                        fragment.vm.lastWelfareItem = item
                        fragment.showRewardAd(fragment.rewardAdId)
                        return
                    }
                    if ("login" == item.target) {
                        (AppUtils.getApp() as App).isAdInitialized = true
                        val intent = Intent(activity, ProfileActivity::class.java)
                        PageNavigator.launch(
                            fragment.loginLauncher, intent, WelfareCenterFragment::class.java,
                            ProfileActivity::class.java, emptyMap()
                        )
                        return
                    }
                    // Any other target is passed to the deep-link router, with remarks as the URL.
                    val map = HashMap<String, Any?>()
                    map["target"] = item.target
                    map["web_url"] = item.remarks
                    DeepLinkRouter.navigate(activity, map as HashMap<String, Any>, WelfareCenterFragment::class.java)
                    return
                }
            }
        }

        @JvmStatic
        fun onSubscribeGearLoaded(fragment: WelfareCenterFragment) {
            // The first card is shown whenever welfareCounter is non-zero.
            if (fragment.vm.welfareCounter != 0) {
                fragment.mBinding.firstCard.visibility = View.VISIBLE
            } else {
                fragment.mBinding.firstCard.visibility = View.GONE
            }
            // The subscribe tip needs check-in data; without it only the card visibility changes.
            if (fragment.vm.checkinLiveData.value == null) {
                return
            }
            fragment.updateSubscribeTip(fragment.vm.checkinLiveData.value!!)
        }

        @JvmStatic
        fun onEmailBound(fragment: WelfareCenterFragment, item: WelfareItem) {
            fragment.vm.accomplishWelfare(item.id, 0, "bind_email", false)
        }

        /**
         * Acts on a tapped daily task. Status 1 is ignored after the throttle check, status 0
         * claims the reward, and any other status starts the task according to its target. The
         * last started web, firefly or ads item is remembered for later status callbacks.
         */
        @JvmStatic
        fun onDailyTaskItemClick(fragment: WelfareCenterFragment, activity: BaseActivity<*, *>, item: WelfareItem) {
            if (!Throttle.throttleCheck(1000, "itemLD1_click")) {
                // Clears all three remembered items first, so a new tap never leaves a stale task
                // for onWebTaskStatus, showFireflyUnfinishedDialog or onRewardAdFinished.
                val vm = fragment.vm
                vm.lastWelfareItem = null
                vm.firefleyTaskItem = null
                vm.webAdsItem = null
                val status = item.status
                if (status != 1) {
                    val action = if (status == -1) "go" else "claim"
                    val tracker = EventLogger.trackers
                    tracker.sendBatch(
                        arrayListOf(item.id), item.id, action, arrayOf<Any?>(fragment.vm.currentTab)
                    )
                    if (item.status == 0) {
                        // Top-up rewards use their own request, keyed by the task id rather than
                        // userWelfareId. The loading dialog is shown before the request and
                        // dismissed when it terminates, whether it succeeds or fails.
                        if (item.target == "topup") {
                            val rechargeViewModel = fragment.vm
                            val welfareId = item.id.toString()
                            rechargeViewModel.uc.showDialogEvent.call()
                            ApiServices.getInstance().receiveRechargeWelfare(welfareId)
                                .doOnTerminate { rechargeViewModel.uc.dismissDialogEvent.call() }
                                .subscribe(TypedHttpObserver(rechargeViewModel, 3))
                            return
                        }
                        if ("ads" == item.target) {
                            tracker.logFlagged(item.id, emptyArray())
                        }
                        // Every status-0 target except topup is claimed with userWelfareId.
                        fragment.vm.receiveWelfare2(item.userWelfareId.toString(), item.target ?: "", true)
                        return
                    }
                    if (item.target == "browser") {
                        Handler().postDelayed(DispatchTask(3, fragment, item), 2000L)
                    }
                    // Stores the bonus, the id and the item so that onRewardAdFinished and
                    // AdSecondDialog can use them once the ad ends.
                    if ("ads" == item.target) {
                        fragment.adTaskBonus = item.bonus
                        fragment.adTaskId = item.id
                        fragment.vm.lastWelfareItem = item
                        fragment.showRewardAd(fragment.rewardAdId)
                        return
                    }
                    // The item is kept so that onWebTaskStatus can compare the status it had here
                    // with the one reported later.
                    if ("web_ads" == item.target) {
                        fragment.vm.webAdsItem = item
                        fragment.openBrowser(item.remarks)
                        return
                    }
                    if ("login" == item.target) {
                        (AppUtils.getApp() as App).isAdInitialized = true
                        val intent = Intent(activity, ProfileActivity::class.java)
                        val id = item.id
                        val remarks = item.remarks
                        // Unlike the new-task path, the login launch carries the task id and
                        // remarks.
                        val map = HashMap<String, Any?>()
                        map["task_id"] = id
                        map["web_url"] = remarks
                        PageNavigator.launch(
                            fragment.loginLauncher, intent, WelfareCenterFragment::class.java,
                            ProfileActivity::class.java, map
                        )
                        return
                    }
                    if ("web_firefly" == item.target) {
                        val fireflyViewModel = fragment.vm
                        fireflyViewModel.firefleyTaskItem = item
                        fireflyViewModel.startFireflyTask()
                        return
                    }
                    // On API 33 and above, the permission request runs only while the permission
                    // is not granted (0 means granted); if it is already granted, nothing happens.
                    // From API 26 to 32 the app's own notification settings page opens, and older
                    // versions get the general settings screen.
                    if ("switch" == item.target) {
                        val sdk = Build.VERSION.SDK_INT
                        if (sdk >= 33) {
                            if (ContextCompat.checkSelfPermission(
                                    fragment.requireActivity(),
                                    "android.permission.POST_NOTIFICATIONS"
                                ) != 0
                            ) {
                                fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                                EventLogger.logNotifySystemPopup(WelfareCenterFragment::class.java)
                            }
                        } else {
                            EventLogger.logNotifySettingPopup(WelfareCenterFragment::class.java)
                            val launcher = fragment.notificationSettingsLauncher
                            val packageName = activity.applicationContext.packageName
                            val uid = activity.applicationInfo.uid
                            try {
                                val intent = Intent()
                                if (sdk >= 26) {
                                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                                    intent.putExtra("android.provider.extra.CHANNEL_ID", uid)
                                } else {
                                    intent.action = "android.settings.SETTINGS"
                                }
                                launcher.launch(intent)
                            } catch (e: Exception) {
                                // If the settings intent cannot be launched, the general settings
                                // screen is tried instead.
                                launcher.launch(Intent("android.settings.SETTINGS"))
                            }
                        }
                    } else if ("profile_edit" == item.target) {
                        // Without a linked third-party account, the user goes to ProfileActivity
                        // instead of the edit page.
                        if (!UserManager.getUser().hasBindThirdpartAccount()) {
                            activity.startActivity(
                                Intent(activity, ProfileActivity::class.java),
                                ProfileActivity::class.java,
                                null
                            )
                            return
                        }
                        // In the standalone activity the edit page is added as a child fragment on
                        // the back stack, so Back returns to the task list.
                        if (activity is WelfareCenterActivity) {
                            EventLogger.logNavigate(fragment.pageClass, ProfileSettingFragment::class.java)
                            val settingFragment = ProfileSettingFragment()
                            fragment.childFragmentManager.beginTransaction()
                                .add(R.id.fragment_container, settingFragment)
                                .addToBackStack(null)
                                .commit()
                            return
                        }
                        if (activity is MainActivity) {
                            fragment.navigateSafely(
                                R.id.action_profile2edit, WelfareCenterFragment::class.java,
                                ProfileSettingFragment::class.java, Bundle()
                            )
                            return
                        }
                    } else {
                        if ("bind_email" == item.target) {
                            // The dialog is created once and reused; each tap installs a listener
                            // that reports this item.
                            if (fragment.bindEmailDialog == null) {
                                fragment.bindEmailDialog = BindEmailDialog()
                            }
                            fragment.bindEmailDialog!!.setOnBoundListener { onEmailBound(fragment, item) }
                            fragment.bindEmailDialog!!.show(fragment.childFragmentManager, "bind_email_dialog")
                            return
                        }
                        // Any target not handled above goes to the deep-link router; only
                        // "widget_checkin" falls through to the widget pin request.
                        if ("widget_checkin" != item.target) {
                            val map = HashMap<String, Any?>()
                            map["target"] = item.target
                            map["web_url"] = item.remarks
                            DeepLinkRouter.navigate(activity, map as HashMap<String, Any>, WelfareCenterFragment::class.java)
                            return
                        }
                        val context = fragment.context
                        if (context != null) {
                            // Sets AppConfig.title before the pin request.
                            AppConfig.title = "welfare_task"
                            WidgetPinHelper.requestPinWidget(context)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun reloadWelfareList(fragment: WelfareCenterFragment) {
            fragment.vm.loadWelfareList(false)
        }

        /**
         * Does nothing without an active firefly task. Otherwise it shows the unfinished dialog
         * with the task's bonus and detail; retrying restarts the task.
         */
        @JvmStatic
        fun showFireflyUnfinishedDialog(fragment: WelfareCenterFragment) {
            val item = fragment.vm.firefleyTaskItem ?: return
            val task = item.toFireflyTask()
            val taskDetail = task.taskDetail
            val dialog = UnfinishedTaskDialog.UnfinishedTaskFactory.newInstance(task.taskBonus, taskDetail ?: "")
            dialog.setResultCallback { retryFireflyTask(fragment) }
            dialog.show(fragment.childFragmentManager, "firefly_task_unfinished")
            // Moves the item to pendingFireflyItem and clears the active one, so a later check
            // does not open the dialog twice for the same task.
            val vm = fragment.vm
            fragment.pendingFireflyItem = vm.firefleyTaskItem
            vm.firefleyTaskItem = null
        }

        /**
         * reportBrowserVisit and handleWelfareItem make the same call: a "browser" report with
         * true as the last argument.
         */
        @JvmStatic
        fun reportBrowserVisit(fragment: WelfareCenterFragment, item: WelfareItem) {
            fragment.vm.accomplishWelfare(item.id, 0, "browser", true)
        }

        @JvmStatic
        fun handleWelfareItem(fragment: WelfareCenterFragment, item: WelfareItem) {
            fragment.vm.accomplishWelfare(item.id, 0, "browser", true)
        }

        /**
         * Plays the coin animation, sets the daily list's refresh animation, then reloads the
         * balance and the task list.
         */
        @JvmStatic
        fun onBonusReceived(fragment: WelfareCenterFragment, bonus: Int) {
            fragment.playBonusAnimation(bonus)
            val adapter = fragment.dailyTaskAdapter
            if (adapter != null) {
                // The skip flag is used once: when it is set, this refresh gets no animation and
                // the flag is cleared; otherwise the animation is turned on.
                if (adapter.skipRefreshAnim) {
                    adapter.playRefreshAnim = false
                    adapter.skipRefreshAnim = false
                } else {
                    adapter.playRefreshAnim = true
                }
            }
            val vm = fragment.vm
            vm.loadUserInfo(true)
            vm.loadWelfareList(false)
        }

        @JvmStatic
        fun reopenWebTask(fragment: WelfareCenterFragment, item: WelfareItem) {
            fragment.vm.webAdsItem = item
            fragment.openBrowser(item.remarks)
        }

        /**
         * Result 0 reports only the first ad, with multiplier 0. Result 1 reports the task with 1,
         * starts the stage again and suppresses the next onResume refresh. Result 2 only sends
         * analytics, and any other code is ignored.
         */
        @JvmStatic
        fun onRetentionDialogResult(fragment: WelfareCenterFragment, interval: Int, result: Int): Unit {
            if (result == 0) {
                Log.d("WelfareCenter", "\u7528\u6237\u53d6\u6d88\u4e86\u770b\u4e8c\u6b21\u5e7f\u544a\uff0c\u76f4\u63a5\u4e0a\u62a5\u7b2c\u4e00\u6b21\u5e7f\u544a")
                val vm = fragment.vm
                val adTask = vm.lastWelfareItem
                if (adTask != null) {
                    vm.accomplishWelfare(adTask.id, 0, "ads", false)
                }
                EventLogger.trackers.sendCounted("ad_task_double", fragment.adTaskId, null)
            } else if (result == 1) {
                Log.d("WelfareCenter", "\u7528\u6237\u770b\u7b2c\u4e8c\u6b21\u5e7f\u544a\u6210\u529f\uff0c\u4e0a\u62a5\u6240\u6709\u5956\u52b1")
                val vm = fragment.vm
                // Makes the next onResume skip its reload, because accomplishWelfare has already
                // been called.
                vm.skipResumeRefresh = true
                val adTask = vm.lastWelfareItem
                if (adTask != null) {
                    vm.accomplishWelfare(adTask.id, 1, "ads", false)
                }
                UnlockAdManager.startStage(1002, interval)
                EventLogger.trackers.sendMetric("ad_task_double", fragment.adTaskId, null)
            } else if (result == 2) {
                Log.d("WelfareCenter", "\u7528\u6237\u70b9\u51fb\u4e86\u770b\u4e8c\u6b21\u5e7f\u544a")
                EventLogger.trackers.sendLabeled("ad_task_double", fragment.adTaskId, null, null)
            }
        }

        @JvmStatic
        fun openNotificationGuide(fragment: WelfareCenterFragment) {
            NotifyPopupHelper.showNotifyPopup(fragment.mActivity, WelfareCenterFragment::class.java)
        }

        /**
         * At or past dipToPx(50), the title switches to the coin counter, but only when a balance
         * is known; below that it shows the page title again.
         */
        @JvmStatic
        fun handleScroll(fragment: WelfareCenterFragment, scrollY: Int) {
            if (scrollY >= DisplayUtils.dipToPx(50.0f)) {
                if (fragment.vm.bonusLiveData.value != null) {
                    fragment.mBinding.pagerView.rootLayout.visibility = View.VISIBLE
                    fragment.mBinding.pagerView.titleView.visibility = View.GONE
                    fragment.mBinding.pagerView.scrollNumberView
                        .showText(fragment.vm.bonusLiveData.value.toString(), true)
                }
                return
            }
            fragment.mBinding.pagerView.rootLayout.visibility = View.GONE
            fragment.mBinding.pagerView.titleView.visibility = View.VISIBLE
            fragment.mBinding.pagerView.titleView.text = fragment.getString(R.string.welfare_title)
        }

        @JvmStatic
        fun refreshPage(fragment: WelfareCenterFragment) {
            fragment.vm.loadWelfareList(false)
        }

        /**
         * Shows the balance as text in the title counter.
         */
        @JvmStatic
        fun updateTitleCoins(fragment: WelfareCenterFragment) {
            fragment.mBinding.pagerView.scrollNumberView
                .showText(fragment.vm.bonusLiveData.value!!.toString(), true)
        }

        @JvmStatic
        fun onNotificationPermissionResult(fragment: WelfareCenterFragment, granted: Boolean) {
            if (granted) {
                fragment.vm.accomplishWelfare(0, 0, "switch", false)
            }
        }

        /**
         * Shows or hides the banner when the config no longer matches isBannerShown. Example:
         * taskCenterBanner 0 while shown hides it, 1 while hidden shows it, and a matching value
         * does nothing. Any value other than 0 or 1 while a banner is shown calls showBannerAd
         * again.
         */
        @JvmStatic
        fun onAdConfigChanged(fragment: WelfareCenterFragment, config: AppOpenAdConfig) {
            if ((config.taskCenterBanner == 1) == fragment.isBannerShown) {
                return
            }
            if (config.taskCenterBanner == 0) {
                fragment.mBinding.rootLayout.visibility = View.GONE
                fragment.isBannerShown = false
                return
            }
            fragment.showBannerAd()
        }

        /**
         * Compares the remembered web_ads task, whose status is -1 when it was tapped, with the
         * newly reported status. Staying at -1 offers a retry, moving to 0 shows the done dialog
         * and claims the reward, and any other combination keeps the item for a later report.
         */
        @JvmStatic
        fun onWebTaskStatus(fragment: WelfareCenterFragment, status: Int) {
            val webTask = fragment.vm.webAdsItem
            if (webTask != null) {
                // Both cases clear webAdsItem afterwards, so one visit produces at most one
                // dialog.
                if (webTask.status == -1 && status == -1) {
                    val webItem = fragment.vm.webAdsItem!!
                    val rule = webItem.rule
                    val dialog = UnfinishedTaskDialog.UnfinishedTaskFactory.newInstance(fragment.vm.webAdsItem!!.bonus, rule ?: "")
                    dialog.setResultCallback { reopenWebTask(fragment, webItem) }
                    dialog.show(fragment.childFragmentManager, "firefly_task_unfinished")
                    fragment.vm.webAdsItem = null
                    return
                }
                if (fragment.vm.webAdsItem!!.status == -1 && status == 0) {
                    DoneTaskDialog.DoneTaskFactory.newInstance(fragment.vm.webAdsItem!!.bonus, 0)
                        .show(fragment.childFragmentManager, "firefly_task_done")
                    val vm = fragment.vm
                    // The claim passes an empty target and false as the last argument, unlike the
                    // claims from the task lists.
                    vm.receiveWelfare2(vm.webAdsItem!!.userWelfareId.toString(), "", false)
                    fragment.vm.webAdsItem = null
                }
            }
        }

        /**
         * Marks the widget as signed, then adds the bonus to the shown balance. Example: a balance
         * of 120 and a bonus of 30 give 150. A null balance is left as it is.
         */
        @JvmStatic
        fun onSignWatchReward(fragment: WelfareCenterFragment, bonus: Int) {
            CheckInWidgetProvider.CheckInUpdater.recordCheckin(fragment.vm.checkinLiveData.value, 1, fragment.context)
            if (fragment.vm.bonusLiveData.value != null) {
                val coinBalance = fragment.vm.bonusLiveData
                val current = coinBalance.value!!
                coinBalance.value = bonus + current
            }
        }
    }
}
