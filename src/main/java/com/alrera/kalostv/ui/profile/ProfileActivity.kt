/*
 * Runs a sign-in screen that starts Google, Facebook or TikTok login. It forwards the resulting
 * profile to vm.thirdLogin2, with 1 for Google and 3 for Facebook, or the TikTok PKCE verifier to
 * vm.tiktokAuthorize. The LoginView callbacks pick the provider: hideProgress starts Google, while
 * showProgress and onLoginError choose Facebook or TikTok from the user's linkAttribution, each
 * choosing the opposite of the other. Google results come back through a launcher registered in
 * onCreate, and Facebook results through onActivityResult into the callback manager set up there.
 * tikTokAuthApi is only created in processLogic, and initListeners closes the screen once vm
 * reports loginSuccess.
 */
package com.alrera.kalostv.ui.profile

import app.update.AdLoadCallback
import analytics2.Analytics2
import analytics2.AppConfig
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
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
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.utils.ToastUtils
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthApi.AuthMethod
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.UserLoginBinding
import java.util.Locale
import app.ui.common.ActivityEventAdapter
import app.ui.common.LoginView
import app.ui.common.ThirdLoginViewModel
import app.ui.common.PrivacyPolicySpan
import app.ui.common.ProfileUserAgreementSpan
import org.json.JSONObject
import app.util2.SpUtils2

class ProfileActivity : BaseActivity<UserLoginBinding, ThirdLoginViewModel>(), LoginView {
    /**
     * Built lazily on the first startGoogleSignIn call and then reused; handleGoogleSignInResult
     * signs it out after a successful result.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Stays null if the Facebook setup in onCreate throws, in which case onActivityResult forwards
     * nothing to Facebook.
     */
    private var callbackManager: CallbackManagerImpl? = null

    /**
     * Assigned only in processLogic; startTikTokLogin reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tikTokAuthApi: AuthApi
    /**
     * Read from UserManager once, when the activity is constructed. Its linkAttribution decides
     * which provider showProgress and onLoginError start, and both return early when it is null.
     */
    private val user = UserManager.getUser()
    private var signInLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The Google launcher is registered before super.onCreate, because result launchers must be
     * registered before the activity is started. Any failure in the Facebook setup is swallowed,
     * leaving the login button without a callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialize the ActivityResultLauncher
        signInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(result.data)) }
        super.onCreate(savedInstanceState)

        try {
            callbackManager = CallbackManager.Factory.create() as CallbackManagerImpl
            binding?.loginButton?.setPermissions("public_profile", "email")

            // Register Facebook Login callback
            binding?.loginButton?.registerCallback(
                callbackManager!!,
                ActivityEventAdapter(this)
            )
        } catch (exception: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs out of Facebook whenever the screen is destroyed, so no Facebook session outlives
        // it.
        LoginManager.getInstance().logOut()
    }

    override fun goBack() {
        finish()
    }

    /**
     * Calls AdLoadCallback.preload and then starts Google sign-in, whatever the stored user holds.
     */
    override fun hideProgress() {
        AdLoadCallback.preload()
        startGoogleSignIn()
    }

    override fun showProgress() {
        if (user == null) return

        // Reset AdLoadCallback state
        AdLoadCallback.preload()

        // Example: linkAttribution 2 starts Facebook here and TikTok in onLoginError. Any other
        // value, such as 1, starts TikTok here and Facebook there.
        if (user.linkAttribution == 2) {
            // Start Facebook login via binding
            binding!!.loginButton.performClick()
            Analytics2.ProducerHolder.instance.logAction("start_login_flow", null, null)
        } else {
            // Start TikTok login
            startTikTokLogin()
        }
    }

    override fun onLoginError() {
        if (user == null) return

        // Reset AdLoadCallback state
        AdLoadCallback.preload()

        if (user.linkAttribution == 2) {
            // Start TikTok login
            startTikTokLogin()
        } else {
            // Start Facebook login
            binding!!.loginButton.performClick()
            Analytics2.ProducerHolder.instance.logAction("start_login_flow", null, null)
        }
    }

    /**
     * Stores a fresh PKCE code verifier on every call, then reads it back. apply updates the
     * in-memory preferences at once, so the read sees the new value before the disk write
     * finishes.
     */
    fun startTikTokLogin() {
        val codeVerifier = this.getSharedPreferences("key_code_verifier", MODE_PRIVATE)
        val editor = codeVerifier.edit()
        editor.putString("key_code_verifier", PKCEUtils.generateCodeVerifier())
        editor.apply()
        val code = codeVerifier.getString("key_code_verifier", "").toString()

        val packageManager = this.packageManager
        val authMethod: AuthMethod
        // Uses the installed TikTok app when its package is found, otherwise falls back to a
        // browser custom tab.
        authMethod = try {
            packageManager.getPackageInfo(
                "com.zhiliaoapp.musically",
                PackageManager.GET_ACTIVITIES
            )
            AuthMethod.TikTokApp
        } catch (e: PackageManager.NameNotFoundException) {
            AuthMethod.ChromeTab
        }

        vm?.tiktokAuthorize(
            code,
            tikTokAuthApi,
            authMethod
        )
    }

    /**
     * Wires the UI to live data. User info updates the bonus hint, the agreement sentence gets
     * colored clickable terms, and vm results either close the screen or hide the loading dialog.
     */
    public override fun initListeners() {
        try {
            // Only non-null users reach updateBonusHint; any exception while subscribing is
            // ignored.
            UserManager.getUserInfo().observe(this
            ) { user: User? ->
                if (user != null) {
                    updateBonusHint(user)
                }
            }
        } catch (e: Exception) {
        }

        val subscriptionHint = binding!!.agreementText
        val text = getString(R.string.click_to_info1)
        val hintString = getString(R.string.user_agreement)
        val privacyHint = getString(R.string.private_policy)
        val color = resources.getColor(R.color.agreement_color)
        try {
            // Both terms are located by indexOf in the localized sentence. If one is missing,
            // indexOf gives -1 and setSpan throws; the catch below only prints it, keeping
            // whatever spans were already set.
            var startIndex: Int = text.indexOf(hintString)
            var endIndex: Int = startIndex + hintString.length
            val spannableStringBuilder = SpannableString(text)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ProfileUserAgreementSpan(
                    this
                ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            subscriptionHint.text = spannableStringBuilder

            startIndex = text.indexOf(privacyHint)
            endIndex = startIndex + privacyHint.length
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                PrivacyPolicySpan(this),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Assigned again so the view shows the privacy spans as well as the agreement spans.
            subscriptionHint.text = spannableStringBuilder

            // Without LinkMovementMethod the TextView does not pass taps to clickable spans in its
            // text.
            subscriptionHint.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A successful login closes the screen; a false value is ignored.
        vm?.loginSuccess?.observe(this) { success -> if (success) finish() }

        // Any IP check result, whatever its value, just hides the loading dialog.
        vm?.ipCheckResult?.observe(this) { dismissLoadingDialog() }

    }

    override fun processLogic() {
        // Must exist before startTikTokLogin runs, since that method passes it to
        // vm.tiktokAuthorize.
        tikTokAuthApi = AuthApi(this)

        if (vm != null) {
            val ipCheckLogin: Boolean = intent.getBooleanExtra("ip_check_login", false)
        }

        // A last_login of 1 or 2 hides the action text and the login hint. A value of -1 (never
        // stored) or any other value leaves them as laid out. updateBonusHint can later make the
        // hint visible again.
        val lastLoginWay = SpUtils2.getInstance().preferences
            .getInt("last_login", -1)
        when (lastLoginWay) {
            1 -> {
                binding!!.actionText.visibility = View.GONE
                binding!!.loginHint.visibility = View.GONE
            }

            2 -> {
                binding!!.actionText.visibility = View.GONE
                binding!!.loginHint.visibility = View.GONE
            }

            else -> {}
        }

    }

    /**
     * Shows the hint only for isThirdLogin 0 or 2, formatting the bonus string with
     * AppConfig.pageLimit; Locale.US keeps the number format independent of the device locale. Any
     * other value hides the hint.
     */
    fun updateBonusHint(user: User) {
        if (user.isThirdLogin == 0 || user.isThirdLogin == 2) {
            mBinding?.loginHint?.visibility = View.VISIBLE
            mBinding?.loginHint?.text = String.format(
                Locale.US,
                getString(R.string.get_30_bonus_for_first_login),
                AppConfig.pageLimit
            )
        } else {
            mBinding?.loginHint?.visibility = View.GONE
        }
    }

    /**
     * Shows the loading dialog before launching. It is dismissed by handleGoogleSignInResult on an
     * ApiException or by the ipCheckResult observer.
     */
    fun startGoogleSignIn() {
        showLoadingDialog()
        // 初始化 Google 登录选项
        if (googleSignInClient == null) {
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestProfile()
                    .build()
            // 初始化 Google SignInClient
            googleSignInClient = GoogleSignIn.getClient(
                this,
                gso
            )
        }
        // The result reaches the launcher callback from onCreate, which hands it to
        // handleGoogleSignInResult.
        signInLauncher?.launch(googleSignInClient!!.signInIntent)
        // 使用 signInLauncher 启动登录
    }

    /**
     * Binds this activity and the user read at construction into the layout.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        // Binding variable ids
        return DataBindingConfig(R.layout.activity_profile, 87)
            .addBindingParam(55, this)
            .addBindingParam(37, user)
    }

    /**
     * A null object only dismisses the loading dialog. A missing name or id throws, and the outer
     * catch turns that into an error toast and an fb_graph_failed event. A missing email becomes
     * an empty string.
     */
    fun handleFacebookProfile(`object`: JSONObject?) {
        try {
            if (`object` == null) {
                dismissLoadingDialog()
            } else {
                val params: MutableMap<String, Any?> = HashMap()
                params["email"] = runCatching { `object`.getString("email") }.getOrNull() ?: ""
                params["nick_name"] = `object`.getString("name")
                params["third_id"] = `object`.getString("id")
                // The picture block is optional. If it is absent, photo_url is left out and
                // third_login_start is not logged, but login still proceeds.
                try {
                    val picture = `object`.getJSONObject("picture")
                    val user = picture.getJSONObject("data")
                    params["photo_url"] = user.getString("url")
                    Analytics2.ProducerHolder.instance.logAction(
                        "third_login_start",
                        "thirdId:" + `object`.getString("id") + " " +
                                "name:" + `object`.getString("name") + " " +
                                "name:" + params["email"],
                        null
                    )
                } catch (e: Exception) {
                }

                // Facebook profiles are sent with type 3, then the Facebook session is closed so
                // the next attempt starts fresh.
                vm!!.thirdLogin2(params as HashMap<String, Any>, 3)
                LoginManager.getInstance().logOut()
            }
        } catch (exception: Exception) {
            ToastUtils.showToast("Sorry, Login error")
            Analytics2.ProducerHolder.instance.logAction("fb_graph_failed", null, exception)
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled. On success, null account
     * fields become empty strings, and account_name is added only when an account is present. The
     * profile is then sent with type 1 and the client is signed out.
     */
    fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account: GoogleSignInAccount =
                completedTask.getResult(ApiException::class.java)
            val params: MutableMap<String, Any?> = HashMap()
            params["email"] = account.email ?: ""
            account.account?.let { params["account_name"] = it.name }
            params["nick_name"] = account.displayName ?: ""
            params["third_id"] = account.id ?: ""
            params["photo_url"] = account.photoUrl?.toString() ?: ""

            vm!!.thirdLogin2(params as HashMap<String, Any>, 1)
            googleSignInClient!!.signOut()
        } catch (exception: Exception) {
            // Every ApiException dismisses the dialog, but only codes 12500 and 7 also show a
            // toast. Other exception types are caught without dismissing it.
            if (exception is ApiException) {
                dismissLoadingDialog()
                if (exception.statusCode == 12500) {
                    ToastUtils.showToast("Sorry, login failed.")
                }
                if (exception.statusCode == 7) {
                    ToastUtils.showToast("Sorry, network error.")
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    companion object {
        @JvmField
        val DEFAULT_CODE: Int = 0
    }

    /**
     * Forwards results to the Facebook callback manager so the login button's registered callback
     * receives them. Google results use the launcher instead.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

}
