/*
 * Shows the splash screen and decides, from the stored API token, whether to sign in as a guest,
 * refresh the token or go straight on. The token path in processLogic ends either in a view-model
 * call or in gotoMain. gotoMain picks the profile screen or the main screen from the stored ad id
 * and the token. A loginEvent observer set up in initListeners handles later login results. The
 * recreate extra is read in two places: initListeners uses it to jump straight to main, and
 * processLogic uses it to skip its own gotoMain.
 */
package com.alrera.kalostv.lite.splash

import account.viewmodel.UserInfoCallback
import analytics.EventRecorder
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.databinding.SplashBinding5
import app.dialog.UiCallbackDispatcher
import app.util2.DisplayTextUtils
import app.util2.SpUtils2
import app.util2.SubscriptionCache
import app.util2.TokenIssuerChecker
import device.DeviceHelper
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.splash.SplashViewModel
import com.alrera.kalostv.utils.AppUtils
import android.content.Intent
import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.launch
import com.alrera.kalostv.BR

class LiteSplashActivity : BaseActivity<SplashBinding5, SplashViewModel>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("appLovinTAG", "splash create")
        // Asks for user info as soon as the activity is created, whatever state the token is in;
        // the result goes to the shared view model through UserInfoCallback.
        ApiServices.getInstance().getUserInfo().subscribe(UserInfoCallback(vm, 3))
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.lite_activity_splash, 87)
            .addBindingParam(BR.click, ClickHandler(this))
    }

    fun handleLaunchIntent(intent: Intent?) {
        // Each read falls back to the activity's own intent when the argument is null, so
        // onNewIntent and processLogic share one path.
        val target = (intent ?: getIntent()).getStringExtra("target")
        val extras = (intent ?: getIntent()).getExtras()

        // Only intents carrying a target extra are reported as notification clicks, and the whole
        // extras bundle is passed along.
        if(target != null){
            vm.reportNotificationClick(extras)
        }



        val action = (intent?:getIntent()).getAction()
        val sategories=(intent?:getIntent()).getCategories()
        var scheme=(intent?:getIntent()).getScheme()

        SubscriptionCache.logDebug("launch intent","action:$action sategories:$sategories scheme:$scheme")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        SubscriptionCache.logDebug("SplashActivity", "onNewIntent goto main")
        SubscriptionCache.logDebug("MyFirebaseMsgService_notification_splash", intent?.extras.toString())
        // The new intent itself is handed to gotoMain, which retargets it with setClass, so its
        // extras reach the next screen.
        gotoMain(intent)
        handleLaunchIntent(intent)
    }


    override fun initListeners() {
        // With recreate set, main is started at once with the flag passed on, and the return skips
        // recorder setup and the login observer.
        val recreate = intent.getBooleanExtra("recreate", false)
        if(recreate){
            val intent1 = Intent(this,LiteMainActivity::class.java)
            intent1.putExtra("recreate",true)
            startActivity(intent1)
            return

        }



        EventRecorder.initRecorder(AppUtils.getApp())
        lifecycleScope.launch {
            // Every value loginEvent emits is passed to a UiCallbackDispatcher built for this
            // activity.
            vm.loginEvent.observe(this@LiteSplashActivity, Observer { UiCallbackDispatcher(this@LiteSplashActivity, 24).invoke(it) })
        }
    }

    override fun processLogic() {
        handleLaunchIntent(intent)

        TokenIssuerChecker.checkTokenIssuer()


        val token = UserManager.getApiToken()
        // An empty token means no session yet, so a guest login is started and the expiry check is
        // skipped.
        if(token.length==0){
            vm.guestLoginWithAdId()
            return
        }

        // The expiry is turned from seconds into milliseconds. For example, an expiry of 10,000 s
        // gives 10,000,000 ms; with the clock at 7,000,000 ms the gap is 3,000,000, which is under
        // the 3,600,000 ms hour, so a refresh runs.
        val tokenExpiredTime: Long = SplashViewModel.getTokenExpiry(token) * 1000
        val cha = tokenExpiredTime - System.currentTimeMillis()
        if(cha < 3600*1000){
            val user = UserManager.getUser()
            if(user.hasBindThirdpartAccount()){
                // The third-party refresh is used only when thirdId is non-empty and is not "0";
                // otherwise the plain refresh is used.
                if(!user.thirdId.isNullOrEmpty() && !(user.thirdId ?: "").equals("0")){
                    vm.refreshThirdToken()
                }else{
                    vm.refreshToken()
                }
            }else{
                vm.refreshToken()
            }
        }else{
            SubscriptionCache.logDebug("loginProcess","token not expire")
            // A recreated launch has already started main from initListeners, so it is not started
            // again here.
            if (!intent.getBooleanExtra("recreate", false)) {
                gotoMain(null)
            }
        }
    }

    fun gotoMain(intent: Intent?) {

        try {
            SubscriptionCache.logDebug("SplashActivity_1","SplashActivity_1")
            // Prefers the given intent, then the activity's intent, then a new one. The chosen
            // object is changed in place by putExtra and setClass.
            val startIntent = intent ?: getIntent() ?: Intent()
            val apiToken = UserManager.getApiToken()
            val adId = SpUtils2.getInstance().getString("google_adid")
            // The profile screen opens when the stored ad id is empty, or when it equals this
            // literal and there is no API token; every other case goes to main.
            if (("00000000-0000-0000-0000-000000000000".equals(adId) && DisplayTextUtils.isEmpty(
                    apiToken
                )) ||
                DisplayTextUtils.isEmpty(adId)
            ) {
                startIntent.setClass(this@LiteSplashActivity, LiteProfileActivity::class.java)
                startActivity(startIntent)
                if (!DeviceHelper.getInstance().isTablet()) {
                    // On phones both transitions use R.anim.keep; tablets keep the default
                    // animation.
                    overridePendingTransition(R.anim.keep, R.anim.keep)
                }
                return
            }
            // Tells main not to show its open ad for this launch.
            startIntent.putExtra("show_open_ad",false)
            startIntent.setClass(this@LiteSplashActivity, LiteMainActivity::class.java)
            startActivity(startIntent)
            if (!DeviceHelper.getInstance().isTablet())
                overridePendingTransition(R.anim.keep, R.anim.keep)
        } catch (e: Exception) {
            SubscriptionCache.logError("SplashActivity","gotoMain error",e)
        }
    }

    /**
     * Called when the login finishes (loginEvent): the token is ready, so main opens.
     */
    fun navigateNext(view: android.view.View?) {
        gotoMain(null)
    }

    companion object {
        @JvmStatic
        fun viewModelOf(activity: LiteSplashActivity): com.alrera.kalostv.base.BaseViewModel = activity.vm
    }

    // Bound into the layout as a data-binding variable
    class ClickHandler(@JvmField val activity: LiteSplashActivity)
}
