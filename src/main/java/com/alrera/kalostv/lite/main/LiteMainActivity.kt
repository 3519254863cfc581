/*
 * Main screen activity for the lite build, binding the main layout to an AccountViewModel.
 * initListeners wires navigation and view-model observers and counts daily opens, and processLogic
 * starts the startup requests, the daily update check, push-token registration and the one-time
 * popups. A nested lifecycle observer does create-time reporting and ad setup, then on destroy
 * cancels the VIP-state job and unregisters the update listener that processLogic registered. Back
 * presses first let the library tab leave edit mode, then need a second press within two seconds
 * to exit. New intents can switch the selected tab or carry an auth code that is exchanged for an
 * access token.
 */
package com.alrera.kalostv.lite.main

import ab.test.AbTestUtils
import floatwindow.FloatWindowHelper
import analytics2.AppConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.MyNavHostFragment
import flags.MainFlags
import databinding.LiteActivityMainBinding
import app.callbacks.MultiCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.home.HomeFragment
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.UserInfoQuery
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.UserInfo
import com.alrera.kalostv.utils.ActivityStack
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import com.tiktok.open.sdk.auth.AuthApi
import com.vungle.ads.VungleAds
import app.dialog.queue.DialogQueue
import app.ui.common.LambdaDispatcher
import analytics3.AnalyticsEvents
import analytics.EventReporter
import app.favorites.LiteLibraryFragment
import app.util2.SubscriptionCache
import androidx.core.app.NotificationManagerCompat
import app.util2.SpUtils2
import app.util2.StartupFlagChecker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Calendar
import java.util.HashMap
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.library.LibraryFragment
import app.locale.LocaleManager
import app.locale.LanguagePrefs
import app.main2.BackStackCountListener
import account.viewmodel.showStartupPopups
import app.main2.indexOfFragment
import app.main2.MainActivityAction
import app.main2.UpdateDownloadListener
import account.viewmodel.UserInfoHandler
import account.viewmodel.AccountViewModel
import account.viewmodel.DailyBonusObserver
import account.viewmodel.PopupObserver
import account.viewmodel.ViewModelObserver
import mine.MineFragment
import app.dispatch2.RunnableDispatcher
import account.viewmodel.DelayedTask

class LiteMainActivity : BaseActivity<LiteActivityMainBinding, AccountViewModel>() {
  private var lastBackPressTime: Long = 0L
  /**
   * The double-press exit path in onBackPressed runs only while this is 0; any other value falls
   * through to the default back handling.
   */
  @JvmField var backPressMode: Int = 0
  private var updateCallback: UpdateDownloadListener? = null
  /**
   * Count of opens on the current day of year, loaded from and written back to preferences in
   * initListeners.
   */
  private var todayOpenNum = 0
  private var authApi: AuthApi? = null
  /**
   * Created only in a processLogic run that performs the daily update check; it stays null
   * otherwise, so the destroy-time unregister is skipped.
   */
  @JvmField var appUpdateManager: AppUpdateManager? = null
  private var launchJob: Job? = null
  /**
   * Read once when the activity is constructed, so later changes to AppConfig.isDarkMode don't
   * affect this instance.
   */
  private val lightMode = !AppConfig.isDarkMode
  private val disposables = CompositeDisposable()

  override fun detectiveLightMode(): Boolean = lightMode

  /**
   * Each finger-up or cancel hides the FloatWindowHelper floating view before normal dispatch, so
   * the float vanishes whenever a gesture ends.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    val act = ev.actionMasked
    if (act == android.view.MotionEvent.ACTION_UP || act == android.view.MotionEvent.ACTION_CANCEL) {
      FloatWindowHelper.getFloatView()?.let { it.visibility = View.GONE }
    }
    return super.dispatchTouchEvent(ev)
  }

  override fun getDataBindingConfig(): DataBindingConfig {
    return DataBindingConfig(R.layout.lite_activity_main, 87)
      .addBindingParam(
        55,
        LiteMainActivityBindingParams()
      )
  }

  override fun initListeners() {
    lifecycle.addObserver(MainActivityObserver())
    // Alert events go to MainActivityAction with mode 1; user info is handled below with mode 0.
    vm.alertEvent.observe(this, Observer { MainActivityAction(this, 1).invoke(it) })
    // If the nav host isn't found, neither the back-stack listener nor the attach listener is
    // registered.
    val navHostFragment =
      supportFragmentManager.findFragmentById(R.id.fragmentHost) as MyNavHostFragment?
    navHostFragment?.childFragmentManager?.let { fragmentManager ->
      val listener = BackStackCountListener(this, fragmentManager)
      // Registered on the nav host's child manager, so it sees navigation destinations, not the
      // activity's own fragments.
      fragmentManager.addOnBackStackChangedListener(listener)
      fragmentManager.addFragmentOnAttachListener { _, fragment ->
        onFragmentAttached(this, fragment)
      }
    }
    vm?.userInfo?.observe(this, Observer { MainActivityAction(this, 0).invoke(it) })


    // Count today's opens and re-arm the daily notification prompts once their snooze time has passed
    if (AppConfig.isFirstLaunch) {
      // Example: stored day 120, today 120 and stored count 2 give 3; if today is 121, day 121 is
      // stored and the count restarts at 1.
      val last = SpUtils2.getInstance().preferences.getInt("last_open_date_1", 0)
      val now = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
      todayOpenNum = SpUtils2.getInstance().preferences.getInt("today_open_num", 0)
      if (last != now) {
        SpUtils2.getInstance().putInt("last_open_date_1", now)
        todayOpenNum = 1
      } else {
        ++todayOpenNum
      }
      // A prompt is re-armed once the current time passes its stored snooze timestamp; with none
      // stored the default 0 re-arms it at once. Both checks apply only while the startup feature
      // flag is off.
      if (!StartupFlagChecker.isFeatureEnabled() && Calendar.getInstance().timeInMillis > SpUtils2.getInstance().preferences.getLong("time_inbox_not_show_notification", 0L)) {
        SpUtils2.getInstance().putBoolean("today_inbox_need_show_notification", true)
      }
      if (!StartupFlagChecker.isFeatureEnabled() && Calendar.getInstance().timeInMillis > SpUtils2.getInstance().preferences.getLong("time_main_not_show_notification", 0L)) {
        SpUtils2.getInstance().putBoolean("today_main_need_show_notification", true)
      }
      SpUtils2.getInstance().putInt("today_open_num", todayOpenNum)
      // Cleared so this counting block doesn't run again while the flag stays false.
      AppConfig.isFirstLaunch = false
    }
  }

  override fun onBackPressed() {
    try {
      val navHostFragment =
        supportFragmentManager.findFragmentById(R.id.fragmentHost)
      val currentNavigationFragment =
        navHostFragment?.childFragmentManager?.primaryNavigationFragment
      (currentNavigationFragment as? LiteMainContainerFragment)?.let { fragment ->
        val fragmentIndex = indexOfFragment(LiteLibraryFragment::class.java)
        val favoriteFragment =
          fragment.childFragmentManager.findFragmentByTag("f${fragmentIndex}") as? LiteLibraryFragment
        if (favoriteFragment?.isVisible == true) {
          if (favoriteFragment.isEditMode()) {
            favoriteFragment.exitEditMode()
            return
          }
        }
      }
    } catch (e: Exception) {
      // Any failure in the lookup shows a toast, and back handling continues as if no edit mode
      // were open.
      ToastUtils.show("index error")
    }

    if (backPressMode == 0) {
      // A second back press within two seconds closes every activity and exits
      val now = System.currentTimeMillis()
      // Example: a press at 10000 ms stores the time and shows the hint; one at 11500 ms finishes
      // every stacked activity and ends the process, while one at 12500 ms would just restart the
      // window.
      if (now - lastBackPressTime > 2000L) {
        lastBackPressTime = now
        ToastUtils.show(getString(R.string.system_click_exit_str) + getString(R.string.app_name))
        return
      } else {
        ActivityStack.instance.getActivities().forEach {
          (it as Activity).finish()
        }
        exitProcess(0)
      }
    }

    // Reached only when backPressMode isn't 0, because mode 0 always returns or exits above.
    super.onBackPressed()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // The new intent's tab wins when it is 0 or more; otherwise the starting intent's value is
    // used, since getIntent still returns it. Example: starting 2, new -1 selects tab 2.
    var defaultTab = this.intent.getIntExtra("tab_position", -1)
    defaultTab = intent.getIntExtra("tab_position", -1).takeIf { it >= 0 }
      ?: defaultTab
    if (defaultTab >= 0) {
      vm.tabPosition.value = defaultTab
    }
    val action = intent.action
    val categories = intent.categories
    val scheme = intent.scheme
    SubscriptionCache.logDebug("launch intent", "action:$action sategories:$categories scheme:$scheme")
    try {
      val preferences = getSharedPreferences("key_code_verifier", Context.MODE_PRIVATE)
      // A missing verifier becomes an empty string.
      val codeVerifier = preferences.getString("key_code_verifier", "").toString()

      // authApi stays null until processLogic runs, and then no auth response is read.
      val response = authApi?.getAuthResponseFromIntent(intent, "https://redirect.example/auth")
      val authCode = response?.authCode
      // Only a non-empty auth code starts the token exchange, whose result goes to a
      // UserInfoHandler bound to the view model.
      if (authCode != null && authCode.isNotEmpty()) {
        vm?.let { data ->
          UserInfoQuery.getAccessToken(authCode, "https://redirect.example/auth", codeVerifier, UserInfoHandler(data))
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String?>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Forwarded to each top-level fragment; nested child fragments aren't reached by this loop.
    supportFragmentManager.fragments.forEach {
      it?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  override fun onRestart() {
    super.onRestart()
    EventReporter.setPage(0, "")
    AppConfig.userName = ""
  }

  override fun onWindowFocusChanged(focus: Boolean) {
    super.onWindowFocusChanged(focus)
    if (focus) {
      AppConfig.adDelay = window.decorView.height
      var heightTop = 0
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val decorView = window.decorView
        val insets = decorView.rootWindowInsets
        // On API 28 and later, the top display-cutout inset is used. Example: inset 96 with dp4 at
        // 80 raises dp4 to 96, and it is never lowered here.
        heightTop = insets?.displayCutout?.safeInsetTop ?: 0
      }
      if (heightTop > AppConfig.dp4) {
        AppConfig.dp4 = heightTop
      }
    }
  }

  override fun processLogic() {
    // Posted to the UI thread's queue, so it runs after this method and the current frame's work
    // finish.
    binding?.root?.post(RunnableDispatcher(this, 25))
    vm.let { viewModel ->
      ApiServices.getInstance().getTotalDailyBonus().subscribe(DailyBonusObserver(viewModel, 0))
      getApplicationScopeViewModel(AppViewModel::class.java).fetchPushRecord()
      authApi = AuthApi(this)

      // At most one update check per calendar day; the timestamp is saved before the check, so a
      // failed check still uses up the day. The default of -1 is never today, so the first run
      // checks.
      if (!DateUtils.isToday(SpUtils2.getInstance().preferences.getLong("last_check_update", -1L))) {
        SpUtils2.getInstance().putLong("last_check_update", System.currentTimeMillis())

        appUpdateManager = AppUpdateManagerFactory.create(this)
        updateCallback = UpdateDownloadListener(this)
        // This listener is removed again on ON_DESTROY.
        appUpdateManager!!.registerListener(updateCallback!!)
        appUpdateManager!!.appUpdateInfo
          .addOnSuccessListener(MultiCallback(LambdaDispatcher(this, 19), 26))
      }
    }

    // A failed token task is ignored in handleTokenTask.
    FirebaseMessaging.getInstance().token.addOnCompleteListener {
      handleTokenTask(this, it)
    }
    SubscriptionCache.logDebug("time", "app to main cost:" + (System.currentTimeMillis() - App.startTime))
    // After a language change, the backend language is updated and the cached home tabs are
    // emptied so they are rebuilt.
    if (MainFlags.languageChanged) {
      getApplicationScopeViewModel(AppViewModel::class.java).updateLanguage(
        LocaleManager.getAppLocale(LocaleManager.shared).language)
      vm?.tabList?.clear()
      SpUtils2.getInstance().putString("home_tabs", "")
      MainFlags.languageChanged = false
    }
    try {
      val appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
      ApiServices.getInstance().getMobAdUploadConfig().subscribe(
        ViewModelObserver(appViewModel, 2)
      )
      appViewModel.cacheAds()
      appViewModel.getFireflyTask()
    } catch (_: Exception) {
    }
    // The flag is flipped before the requests, so the popup fetch and the start popups run only
    // once while it stays true.
    if (MainFlags.popupRequested == false) {
      MainFlags.popupRequested = true
      ApiServices.getInstance().getPopup().subscribe(PopupObserver(vm, 0))
      CoroutineScope(Dispatchers.Main).launch { showStartupPopups(this@LiteMainActivity) }
    }
  }

  class LiteMainActivityBindingParams

  companion object {
    const val DEFAULT_TAB_POSITION = 0

    @JvmStatic
    fun getBaseViewModel(activity: LiteMainActivity): com.alrera.kalostv.base.BaseViewModel = activity.vm

    @JvmStatic
    fun handleUserInfo(activity: LiteMainActivity, it: UserInfo) {
      try {
        val params = HashMap<String, Any>().apply {
          put("account_name", it.nickName)
          put("nick_name", it.nickName)
          put("third_id", it.openId)
          put("avatar", it.avatarUrl)
        }
        AnalyticsEvents.logSignUp(4)
        activity.vm!!.thirdPartyLogin(params, 4)
      } catch (e: Exception) {
        // Only an ApiException gets a reaction: the loading dialog closes, and sign-in failure or
        // network error each shows a message. Other exceptions are dropped silently.
        if (e is ApiException) {
          activity.dismissLoadingDialog()
          if (e.statusCode == 12500) // GoogleSignInStatusCodes.SIGN_IN_FAILED
            ToastUtils.showMessage("Sorry, login failed.")
          if (e.statusCode == CommonStatusCodes.NETWORK_ERROR)
            ToastUtils.showMessage("Sorry, network error.")
        }
      }
    }

    private fun onFragmentAttached(
      activity: LiteMainActivity,
      fragment: Fragment
    ) {
      val name = fragment.javaClass.simpleName
      SubscriptionCache.logDebug("fragmentManager", name + " on attach")
      // Attaching any fragment other than the three tab fragments or the container hides the main
      // page; the container is matched by a literal name.
      if (name != HomeFragment::class.java.simpleName &&
        name != LibraryFragment::class.java.simpleName &&
        name != MineFragment::class.java.simpleName &&
        name != "LiteMainContainerFragment") {
        activity.vm.mainPageVisible.postValue(false)
      }
    }

    fun handleTokenTask(activity: LiteMainActivity, it: Task<String>) {
      if (!it.isSuccessful) {
        return
      }
      val token = it.result
      activity.vm.registerPushToken(token)
    }
  }


  inner class MainActivityObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      when (event) {
        Lifecycle.Event.ON_CREATE -> {
          // Reports 1 when notifications are enabled for the app, otherwise 0.
          ApiServices.getInstance().reportNotifySwitch(
            if (NotificationManagerCompat.from(this@LiteMainActivity).areNotificationsEnabled()) 1 else 0
          ).subscribe(
            ViewModelObserver(vm, 0)
          )

          val appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
          appViewModel?.fetchCompareConfig()
          (AppUtils.getApp() as App).appOpenAdConfig = AppOpenAdConfig()
          appViewModel?.loadColdAdConfig()
          launchJob = CoroutineScope(Dispatchers.Main).launch {
            OnCreateCallCoroutine(this@LiteMainActivity).collectVipState()
          }
          FirebaseAnalytics.getInstance(this@LiteMainActivity)
          // DelayedTask(1) runs once, 60 seconds later, on this thread's looper.
          Handler(Looper.myLooper()!!).postDelayed(DelayedTask(1), 60000L)
          AbTestUtils.fetchAbBaseInfo()
        }
        Lifecycle.Event.ON_START -> {
        }
        Lifecycle.Event.ON_RESUME -> {
        }
        Lifecycle.Event.ON_PAUSE -> {
          // The milliseconds elapsed since vm.lastAdRequestTime, truncated to Int.
          VungleAds.firstPartyData.getSessionContext().setSessionStartTime(
            (System.currentTimeMillis() - vm.lastAdRequestTime).toInt()
          )
        }
        Lifecycle.Event.ON_STOP -> {}
        Lifecycle.Event.ON_DESTROY -> {
          // Teardown releases the subscriptions, pending dialogs, the VIP-state job and the update
          // listener set up in processLogic.
          disposables.clear()
          DialogQueue.getInstance().clear()
          launchJob?.cancel(null)
          appUpdateManager?.let { manager ->
            updateCallback?.let {
              manager.unregisterListener(it)
            }
          }
        }
        Lifecycle.Event.ON_ANY -> {}
      }
    }

  }

}
