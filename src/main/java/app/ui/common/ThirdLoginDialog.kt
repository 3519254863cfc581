/*
 * Shows a sign-in prompt that offers Google, Facebook and TikTok login, with agreement and privacy
 * links. initViews reads the user and a subscription flag. It picks the message, decides which
 * icon maps to which provider, registers the result launchers and wires the clicks. A Google
 * result goes through handleSignInResult into thirdLogin3, which posts the profile map and passes
 * the reply through TokenMapper to store the token and fetch user info; it then saves that user
 * and closes the dialog. The request's Disposable is kept in a field so onDismiss can cancel it
 * after running dismissListener.
 */
package app.ui.common

import analytics3.AnalyticsEvents
import analytics.EventLogger
import android.content.DialogInterface
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.clickable.BaseDialogFragment
import analytics2.AppConfig
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.DialogBindBindingBase
import app.dialog.UiCallbackDispatcher
import app.ui.setClickListener
import app.util2.JsonUtils2
import app.util2.AppsFlyerEventLogger
import app.util2.SpUtils2
import app.util2.DisplayTextUtils
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.JsonObject
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

class ThirdLoginDialog : BaseDialogFragment<DialogBindBindingBase>() {
    /**
     * Read from the arguments in initViews; when true, the popup and each Facebook or TikTok tap
     * are sent to EventLogger.
     */
    var becauseOfSubscription: Boolean = false
    /**
     * Set by thirdLogin3's observer and disposed in onDismiss, so closing the dialog cancels a
     * request still in flight.
     */
    var disposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.dialog_bind

    /**
     * Registered in initViews; the click handlers that launch these must not run before that, or
     * the lateinit access throws.
     */
    lateinit var googleLauncher: ActivityResultLauncher<Intent>
    lateinit var fbLauncher: ActivityResultLauncher<Collection<String>>
    lateinit var tiktokLauncher: ActivityResultLauncher<Intent>

    /**
     * Second stage of thirdLogin3: it takes the login reply as a JSON string, stores its "token"
     * field via UserManager.changeToken, then returns the user-info request so the chain ends with
     * a User.
     */
    class TokenMapper(private val map: HashMap<String, Any>) : Function<String, SingleSource<User>> {
        override fun apply(str: String): SingleSource<User> {
            var token = str
            // An empty reply skips the analytics call and the token change, but the user-info
            // request still runs with whatever token is already held.
            if (!DisplayTextUtils.isEmpty(token)) {
                AppsFlyerEventLogger.logLogin(map)
                val jsonObject = JsonUtils2.fromJson2(token, JsonObject::class.java)
                token = jsonObject.get("token").asString
                UserManager.changeToken(token)
            }
            return ApiServices.getInstance().getUserInfo()
        }
    }

    override fun initViews() {
        // requireArguments throws if the dialog was shown without arguments.
        becauseOfSubscription = requireArguments().getBoolean("because_of_subscription")
        if (becauseOfSubscription) EventLogger.logEvent("popup", null, null, null, "third_login_guide_dialog")

        val user = UserManager.getUser()
        binding.setUser(user)
        // Users matching these codes get the first-login bonus wording; for example, with
        // pageLimit 30 the label reads "+30 " followed by the bonus string. Everyone else gets the
        // data-security message with the bonus label hidden.
        if ((user.isThirdLogin == 0 || user.isThirdLogin == 2) && user.loginType == 0) {
            binding.titleText.text = getString(R.string.you_are_not_logged_in_yet_1)
            binding.idText.visibility = View.VISIBLE
            binding.idText.text =
                String.format(Locale.US, getString(R.string.you_can_get_30_bonus_on_your_first_login), AppConfig.pageLimit)
            binding.nameText.text = "+" + AppConfig.pageLimit + " " + getString(R.string.str_bonus)
            binding.nameText.visibility = View.VISIBLE
        } else {
            binding.titleText.text = getString(R.string.you_are_not_logged_in_yet_1)
            binding.idText.visibility = View.VISIBLE
            binding.idText.text = getString(R.string.to_ensure_the_security_of_your_data_please_log_in)
            binding.nameText.visibility = View.GONE
        }
        // With attribution 2 the two icons swap providers: genderImage shows Facebook and
        // infoLayout becomes TikTok, which matches the click handlers below.
        if (user.linkAttribution == 2) {
            binding.genderImage.setImageResource(R.drawable.vc_bind_facebook2)
            binding.avatarImage.setImageResource(R.drawable.vc_bind_tiktok)
            binding.followText.text = getString(R.string.login_with_tik_tok)
        }

        // 文本链接设置
        val text = binding.rightInfo
        val userAgreementText = getString(R.string.click_to_info1)
        val userAgreement = getString(R.string.user_agreement)
        val privatePolicy = getString(R.string.private_policy)
        val agreementColor = resources.getColor(R.color.agreement_color_1)

        try {
            //设置 UserAgreement 设置文本颜色和点击事件
            var startIndex: Int = userAgreementText.indexOf(userAgreement, 0, false)
            var endIndex: Int = startIndex + userAgreement.length
            val ss = SpannableString(userAgreementText)
            ss.setSpan(ForegroundColorSpan(agreementColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(UserAgreementSpan(this, 0), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.text = ss
            //设置 PrivatePolicy 设置文本颜色和点击事件
            startIndex = userAgreementText.indexOf(privatePolicy, 0, false)
            endIndex = startIndex + privatePolicy.length
            ss.setSpan(ForegroundColorSpan(agreementColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(PrivacyPolicySpan(this, 0), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Reassigned after the second pair of spans; LinkMovementMethod is what makes the
            // clickable spans react to taps.
            text.text = ss
            text.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.rightInfo.setLinkTextColor(resources.getColor(R.color.agreement_color_1))

        // 注册 Activity 结果启动器
         googleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A null result intent is only logged; otherwise the account task goes to
            // handleSignInResult.
            if (it.data != null) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
                handleSignInResult(task)
            } else Log.e("GoogleLogin", "登录失败")
        }
        tiktokLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        // This contract receives the permission list passed in launchFacebookLogin.
        fbLauncher = registerForActivityResult(LoginManager.getInstance().FacebookLoginActivityResultContract(CallbackManagerImpl(), null)) { }

        binding.vipImage.setClickListener { dismiss() }

        // For example, with linkAttribution 2 this starts TikTok login and otherwise Facebook;
        // genderImage does the reverse.
        binding.infoLayout.setClickListener {
            if (user.linkAttribution == 2) launchTikTokLogin() else launchFacebookLogin()
        }
        binding.tagLayout.setClickListener {
            // Email is requested so that handleSignInResult can put it into the login map.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
            val client = GoogleSignIn.getClient(requireActivity(), gso)
            googleLauncher.launch(client.signInIntent)
        }
        binding.genderImage.setClickListener {
            when (user.linkAttribution) {
                2 -> launchFacebookLogin()
                else -> launchTikTokLogin()
            }
        }
        // levelImage showed a dialog tagged "ActiveVipDialog", a class that exists nowhere in the app.
    }

    fun launchTikTokLogin() {
        if (becauseOfSubscription) EventLogger.logEvent("login_with_tt", null, null, "third_login_guide_dialog")
        // Inside MainActivity the login is handed to it and the dialog closes. From any other
        // host, MainActivity is started with the bundle_welfare extra and the dialog stays open.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).startTikTokLogin()
            dismiss()
        } else {
            (AppUtils.getApp() as App).isAdInitialized = true
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("bundle_welfare", 1)
            tiktokLauncher.launch(intent)
        }
    }

    fun launchFacebookLogin() {
        if (becauseOfSubscription) EventLogger.logEvent("login_with_fb", null, null, "third_login_guide_dialog")
        // The permission list goes to the Facebook login contract registered in initViews.
        fbLauncher.launch(listOf("public_profile", "email"))
    }

    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed; only status 12500 shows a toast,
            // and every other failure is silent.
            val account = completedTask.getResult(ApiException::class.java)
            val map = hashMapOf<String, Any>()
            map["email"] = account.email ?: ""
            if (account.account != null) map["account_name"] = account.account!!.name
            map["nick_name"] = account.displayName ?: ""
            map["third_id"] = account.id ?: ""
            map["photo_url"] = account.photoUrl?.toString() ?: ""
            // Google logins pass action 1, which thirdLogin3 stores as last_login and reports to
            // analytics.
            thirdLogin3(map, 1)
        } catch (e: Exception) {
            if (e is ApiException && e.statusCode == 12500) ToastUtils.show("Sorry, login failed.")
        }
    }

    fun thirdLogin3(map: HashMap<String, Any>, action: Int) {
        // Saved before the request, so it is recorded even if the login call fails.
        SpUtils2.getInstance().putInt("last_login", action)
        AnalyticsEvents.logSignUp(action)
        ApiServices.getInstance().thirdLogin(map as HashMap<String?, Any?>, action).doFinally { }
            .flatMap(TokenMapper(map))
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(d: Disposable) { disposable = d }
                override fun onRequestSuccess(result: Any?) {
                    val userInfo = result as User
                    UserManager.setSelectedOriginOrLite(false)
                    UserManager.change(userInfo)
                    // dismissAllowingStateLoss avoids an exception if the reply arrives after the
                    // host has saved its state.
                    dismissAllowingStateLoss()
                    ToastUtils.show(getString(R.string.login_success_text))
                }
            })
    }

    /** Run once the dialog is closed (DeepLinkRouter's bind prompt leaves the pay page then). */
    var dismissListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs before the pending request is disposed.
        dismissListener?.invoke()
        disposable?.dispose()
    }
}
