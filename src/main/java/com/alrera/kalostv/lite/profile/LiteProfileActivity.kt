/*
 * Runs a sign-in screen that offers Google, Facebook and TikTok logins and passes each provider's
 * profile data to the view model. onCreate registers the Google result launcher and wires the
 * Facebook login button; processLogic creates the TikTok AuthApi and adjusts hint views;
 * initListeners builds the agreement text and observes the view model. The LoginView callbacks
 * showProgress, hideProgress and onLoginError each choose which provider flow to start, and the
 * stored user's linkAttribution decides between Facebook and TikTok. handleGoogleSignInResult and
 * handleFacebookGraphResult both build a userInfo map and call thirdLogin2.
 */
package com.alrera.kalostv.lite.profile

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.edit
import androidx.lifecycle.Observer
import callbacks.ActivityCallbacks
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.UserLoginBinding
import app.dialog.ObserverCallback
import app.dialog.UiCallbackDispatcher
import app.callbacks.AdRevenueHandler
import app.util2.SpUtils2
import app.ui.common.LoginView
import app.ui.common.ThirdLoginViewModel
import app.ui.common.PrivacyPolicySpan
import app.ui.common.UserAgreementSpan
import ad.strategy.FeatureFlags
import analytics2.Analytics2
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.utils.ToastUtils
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import java.util.HashMap
import org.json.JSONObject

class LiteProfileActivity : BaseActivity<UserLoginBinding, ThirdLoginViewModel>(), LoginView {

    private var callbackManager: CallbackManager? = null
    private var authApi: AuthApi? = null
    private var signInLauncher: ActivityResultLauncher<Intent>? = null
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Captured once when the activity is constructed; showProgress and onLoginError return early
     * when it is null.
     */
    private val user = UserManager.getUser()

    private fun startTikTokLogin() {
        // A fresh PKCE code verifier is stored before every TikTok authorization
        val pref = getSharedPreferences("key_code_verifier", MODE_PRIVATE)
        // The verifier is written to preferences and then read back, so the value passed on is the
        // persisted one and stays available after this method returns.
        pref.edit { putString("key_code_verifier", PKCEUtils.generateCodeVerifier()) }
        val codeVerifier = pref.getString("key_code_verifier", "").toString()
        // If the named package is installed, getPackageInfo succeeds and the app-based method is
        // used; otherwise NameNotFoundException selects a Chrome custom tab.
        val authMethod = try {
            packageManager.getPackageInfo("com.zhiliaoapp.musically", PackageManager.GET_ACTIVITIES)
            AuthApi.AuthMethod.TikTokApp
        } catch (e: PackageManager.NameNotFoundException) {
            AuthApi.AuthMethod.ChromeTab
        }
        // authApi is only set in processLogic, so calling this earlier passes null to
        // tiktokAuthorize.
        vm?.tiktokAuthorize(codeVerifier, authApi, authMethod)
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_profile, 87).addBindingParam(55, this).addBindingParam(37, user)

    override fun hideProgress() {
        FeatureFlags.test1()
        startGoogleSignIn()
    }

    override fun showProgress() {
        val curUser = user ?: return
        FeatureFlags.test1()
        // The choice is the mirror of onLoginError: linkAttribution 2 starts Facebook here but
        // TikTok there, and any other value does the reverse.
        if (curUser.linkAttribution == 2) {
            // Clicking the Facebook login button starts its SDK flow, whose result comes back
            // through onActivityResult and callbackManager.
            binding!!.loginButton.performClick()
            Analytics2.ProducerHolder.instance.logAction("start_login_flow", null, null)
        } else {
            startTikTokLogin()
        }
    }

    fun startGoogleSignIn() {
        showLoadingDialog()
        // The client is built once and reused, requesting email and profile in addition to the
        // default sign-in.
        if (googleSignInClient == null) {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build()
            googleSignInClient = GoogleSignIn.getClient(this, options)
        }
        val signInIntent = googleSignInClient?.signInIntent
        // The loading dialog stays up until a result handler dismisses it; within this class only
        // the ApiException branch of handleGoogleSignInResult does so.
        signInLauncher?.launch(signInIntent)
    }

    override fun goBack() {
        finish()
    }

    override fun onLoginError() {
        val curUser = user ?: return
        FeatureFlags.test1()
        if (curUser.linkAttribution == 2) {
            startTikTokLogin()
        } else {
            binding!!.loginButton.performClick()
            Analytics2.ProducerHolder.instance.logAction("start_login_flow", null, null)
        }
    }

    override fun initListeners() {
        mBinding?.loginHint?.visibility = View.GONE
        // indexOf returns -1 when a phrase is missing, which makes setSpan throw; the catch then
        // leaves the text as far as it got. Example: in "Read User Agreement", "User Agreement"
        // gives index 5 and end 19, so spans cover [5,19).
        binding!!.apply {
            val str1 = getString(R.string.click_to_info1)
            val userAgreement = getString(R.string.user_agreement)
            val privacyPolicy = getString(R.string.private_policy)
            val color = resources.getColor(R.color.agreement_color)
            try {
                val strAgreementUrl = str1
                val index = strAgreementUrl.indexOf(userAgreement)
                val length: Int = index + userAgreement.length
                val mSpanBuild = SpannableString(strAgreementUrl)
                mSpanBuild.setSpan(ForegroundColorSpan(color), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mSpanBuild.setSpan(UserAgreementSpan(this@LiteProfileActivity, 1), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                agreementText.text = mSpanBuild
                val index1 = strAgreementUrl.indexOf(privacyPolicy)
                val length1: Int = index1 + privacyPolicy.length
                mSpanBuild.setSpan(ForegroundColorSpan(color), index1, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mSpanBuild.setSpan(PrivacyPolicySpan(this@LiteProfileActivity, 1), index1, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                agreementText.text = mSpanBuild
                // Without this movement method, spans on the text would not receive taps.
                agreementText.movementMethod = LinkMovementMethod.getInstance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Observing with this activity as lifecycle owner ties both observers to its lifecycle.
        vm?.loginSuccess?.let { it.observe(this, ObserverCallback(this, 16)) }
        vm?.ipCheckResult?.let { it.observe(this, UiCallbackDispatcher(this, 20)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Facebook SDK so the callback registered in onCreate is invoked.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher is registered before super.onCreate; the Activity Result API requires
        // registration before the activity is started.
        signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { AdRevenueHandler(this, 29).onActivityResult(it) }
        super.onCreate(savedInstanceState)
        try {
            callbackManager = CallbackManager.Factory.create()
            binding?.loginButton?.setPermissions("public_profile", "email")
            val fbButton = binding?.loginButton
            // Any exception while wiring the Facebook button is swallowed, leaving callbackManager
            // possibly set but the button unregistered.
            fbButton?.registerCallback(callbackManager!!, ActivityCallbacks(this))
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any Facebook session when the screen closes.
        LoginManager.getInstance().logOut()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun processLogic() {
        authApi = AuthApi(this)
        vm?.let {
            intent.getBooleanExtra("ip_check_login", false)
        }
        // A recorded previous login method hides these views
        val lastLogin = SpUtils2.getInstance().preferences.getInt("last_login", -1)
        // Values 1 and 2 hide the same two views; -1 (nothing stored) or any other value leaves
        // them visible.
        when (lastLogin) {
            1 -> {
                binding!!.actionText.visibility = View.GONE
                binding!!.loginHint.visibility = View.GONE
            }
            2 -> {
                binding!!.actionText.visibility = View.GONE
                binding!!.loginHint.visibility = View.GONE
            }
        }
    }

    fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the sign-in task failed, sending control to the
            // catch block.
            val account = completedTask.getResult(ApiException::class.java)
            val userInfo: HashMap<String, Any> = HashMap()
            // Missing email, display name, id and photo become empty strings; account_name is only
            // added when an Account is present.
            userInfo["email"] = if (account.email == null) "" else account.email!!
            if (account.account != null) {
                userInfo["account_name"] = account.account!!.name
            }
            userInfo["nick_name"] = if (account.displayName == null) "" else account.displayName!!
            userInfo["third_id"] = if (account.id == null) "" else account.id!!
            userInfo["photo_url"] = if (account.photoUrl == null) "" else account.photoUrl.toString()
            vm!!.thirdLogin2(userInfo, 1)
            // Signing out after handing off the data clears the cached Google account on this
            // client.
            googleSignInClient!!.signOut()
        } catch (e: Exception) {
            if (e is ApiException) {
                dismissLoadingDialog()
                // Only these two status codes show a toast; any other ApiException just dismisses
                // the dialog, and non-ApiException failures are caught with no action.
                if (e.statusCode == 12500) {
                    ToastUtils.showToast("Sorry, login failed.")
                }
                if (e.statusCode == 7) {
                    ToastUtils.showToast("Sorry, network error.")
                }
            }
        }
    }

    companion object {
        const val REQUEST_NONE = 0

        @JvmStatic
        fun handleFacebookGraphResult(activity: LiteProfileActivity, `object`: JSONObject?) {
            try {
                if (`object` == null) {
                    activity.dismissLoadingDialog()
                    return
                }
                // Email is optional and falls back to "", whereas name and id use getString, which
                // throws if absent and sends control to the outer catch.
                val email = runCatching { `object`.getString("email") }.getOrDefault("")
                val userInfo: HashMap<String, Any> = HashMap()
                userInfo["email"] = email
                userInfo["nick_name"] = `object`.getString("name")
                userInfo["third_id"] = `object`.getString("id")
                try {
                    // The photo and the analytics event share one try, so a missing picture object
                    // skips both but the login still proceeds.
                    userInfo["photo_url"] = `object`.getJSONObject("picture").getJSONObject("data").getString("url")
                    Analytics2.ProducerHolder.instance.logAction("third_login_start",
                        "thirdId:" + `object`.getString("id") +
                            " name:" + `object`.getString("name") +
                            " name:" + userInfo["email"], null)
                } catch (e: Exception) {
                }
                // Facebook uses 3 as the second argument where Google uses 1.
                activity.vm!!.thirdLogin2(userInfo, 3)
                LoginManager.getInstance().logOut()
            } catch (e: Exception) {
                // Any JSON or view-model failure ends here; unlike the null case, the loading
                // dialog is not dismissed in this branch.
                ToastUtils.showToast("Sorry, Login error")
                Analytics2.ProducerHolder.instance.logAction("fb_graph_failed", null, e)
            }
        }
    }
}
