/*
 * Runs third-party login and TikTok authorization. thirdLogin2 shows a loading dialog and records
 * the login type. It then sends the account map, stores the returned token, fetches user info and
 * finally updates UserManager and fires loginSuccess. On failure it shows a toast and logs an
 * event instead. The doFinally action runs however the request stream ends. tiktokAuthorize only
 * builds an authorization request and passes it to the given AuthApi.
 */
package app.ui.common

import account.viewmodel.SwitchingAction
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.IpCheckResult
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.profile.tiktokLogin.model.ScopeModel
import com.alrera.kalostv.ui.profile.tiktokLogin.model.ScopeType
import com.alrera.kalostv.utils.ToastUtils
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthRequest
import analytics2.Analytics2
import analytics3.AnalyticsEvents
import app.util2.AppsFlyerEventLogger
import app.util2.DisplayTextUtils
import app.util2.JsonUtils2
import app.util2.SpUtils2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import java.util.HashMap
import java.util.LinkedHashMap

class ThirdLoginViewModel : BaseViewModel() {

    /**
     * A single-delivery event that is posted true once user info has loaded after login.
     */
    val loginSuccess = SingleLiveEvent<Boolean>()
    val ipCheckResult = SingleLiveEvent<IpCheckResult>()

    init {
        MutableLiveData<Boolean>()
        SingleLiveEvent<Boolean>()
        val scopeStates = linkedMapOf(
            ScopeType.USER_INFO_BASIC to ScopeModel(ScopeType.USER_INFO_BASIC, R.string.basic_scope_description, true, false),
            ScopeType.VIDEO_UPLOAD to ScopeModel(ScopeType.VIDEO_UPLOAD, R.string.video_upload_scope_description, false, true),
            ScopeType.VIDEO_LIST to ScopeModel(ScopeType.VIDEO_LIST, R.string.video_list_scope_description, false, true),
        )
        MutableLiveData(
            ViewState(
                scopeStates = scopeStates,
            ),
        )
    }

    fun thirdLogin2(account: HashMap<String, Any>, type: Int) {
        // A negative type returns before the dialog, the stored preference or any request.
        if (type < 0) {
            return
        }
        uc.showDialogEvent.call()
        // This is stored before the result is known, so it stays even if the login fails.
        SpUtils2.getInstance().putInt2("last_login", type)
        AnalyticsEvents.logSignUp(type)
        ApiServices.getInstance().thirdLogin(account as HashMap<String?, Any?>, type)
            .flatMap(Function { res: Any ->
                if (!DisplayTextUtils.isEmpty(res as String)) {
                    AppsFlyerEventLogger.logLogin(account)
                    val jsonObject = JsonUtils2.fromJson2(res as String, JsonObject::class.java)
                    // A response with no token member leaves asString to throw, and the failure
                    // reaches onError.
                    val token = jsonObject["token"].asString
                    UserManager.changeToken(token)
                }
                ApiServices.getInstance().getUserInfo()
            })
            .doFinally(SwitchingAction(this, 1))
            .subscribe(object : HttpObserver<User>() {
                override fun addDispose(d: Disposable) {
                    // Passes the subscription to addSubscribe, which ties it to this view model.
                    addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The toast shows the exception's own text.
                    ToastUtils.showToast("error:$e")
                    Analytics2.instance.logAction("third_login_failed", e.toString(), null)
                }

                override fun onRequestSuccess(user: User?) {
                    if (user != null) {
                        val isToLite = !(UserManager.getUser().id == user.id)
                    }
                    // postValue delivers asynchronously, so observers may run after the
                    // UserManager updates below.
                    loginSuccess.postValue(true)
                    UserManager.setSelectedOriginOrLite(false)
                    // The user is passed as received, even when it is null.
                    UserManager.change(user, true)
                    Analytics2.instance.logAction("third_login_success", null, null)
                }
            })
    }

    fun tiktokAuthorize(
            codeVerifier:String,
            api: AuthApi?,
            authMethod: AuthApi.AuthMethod
    ) {
        // Only the basic user-info scope is requested. The caller's code verifier goes with it for
        // PKCE.
        val request = AuthRequest(
                "YOUR_TIKTOK_CLIENT_KEY",
                "user.info.basic",
                "https://redirect.example/tiktok",
                codeVerifier
        )
        // A null api makes this call do nothing.
        api?.authorize(request, authMethod)
    }

    data class ViewState(
            val browserAuthEnabled: Boolean = false,
            val scopeStates: LinkedHashMap<ScopeType, ScopeModel>
    ) {
        override fun toString(): String =
            "MainViewModelViewState(browserAuthEnabled=$browserAuthEnabled, scopeStates=$scopeStates)"
    }

}
