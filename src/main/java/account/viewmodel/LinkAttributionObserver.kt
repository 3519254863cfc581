/*
 * Two HTTP observers handle a link attribution request and write an attribution log line on
 * success and on error. OpenUrlAttributionObserver belongs to an AccountViewModel. On success it
 * also loads the app view model's cold ad config, and for a non-null result it calls
 * showChargeInPlayer and requests the subscription gear. DeepLinkAttributionObserver belongs to
 * MainActivity and turns the request into a coroutine result by resuming its continuation. Each
 * observer registers its request's disposable with its owner.
 */
package account.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.attr.showChargeInPlayer
import app.util2.JsonUtils2
import app.util2.SubscribeConsumer2
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseApplication
import com.alrera.kalostv.pojo.WebAttributionBean
import com.alrera.kalostv.utils.AppUtils
import io.reactivex.rxjava3.disposables.Disposable
import analytics2.Analytics2
import com.alrera.kalostv.ui.main.MainActivity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class OpenUrlAttributionObserver(
    private val viewModel: AccountViewModel,
    private val openUrl: String,
    private val timestamp: Long,
) : HttpObserver<Any>() {
    override fun onRequestSuccess(data: Any?) {
        val responseBean = data as WebAttributionBean?
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(AppUtils.getApp())
        ViewModelProvider(AppUtils.getApp() as BaseApplication, factory)
            .get(AppViewModel::class.java)
            .loadColdAdConfig()
        if (responseBean != null) {
            // Only a non-null response is handed on and triggers the subscription gear request.
            // Its errors go to NullCheckConsumer.ERROR, which drops them.
            showChargeInPlayer(responseBean)
            ApiServices.getInstance().getSubscribeGear()
                .doOnSuccess(SubscribeConsumer2.subscribeHandler)
                .subscribe(NullCheckConsumer.SUCCESS, NullCheckConsumer.ERROR)
        }
        try {
            val logger = Analytics2.instance
            // The bean is embedded in the log through string concatenation, so its toString
            // appears there. With a null response the literal NULL is logged instead.
            val result: Any = if (responseBean != null) {
                JsonUtils2.toJson2(responseBean)
                responseBean
            } else {
                "NULL"
            }
            // The code 1 and msg 'success' in the log are fixed text. Any exception while building
            // or appending the line is swallowed.
            logger.appendAttrLog(
                " linkAttrCheck: [afOnDeepLink:null - afConversion:null - facebookDp:null - openUrl:" + openUrl + " - pasteBoard:null\\\"- time:" + timestamp + "\"] result:{code: 1, data:" + result + ", msg:'success'}"
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * A failed request is only logged, with the throwable's string form in place of the result.
     */
    override fun onError(e: Throwable) {
        try {
            Analytics2.instance.appendAttrLog(
                " linkAttrCheck: [afOnDeepLink:null - afConversion:null - facebookDp:null - openUrl:" + openUrl + " - pasteBoard:null\\\"- time:" + timestamp + "\"] result: " + e
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Disposables go to the view model, which tracks the request instead of this observer.
     */
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

}

class DeepLinkAttributionObserver(
    val activity: MainActivity,
    val afDeepLink: String?,
    val afConversion: String?,
    val facebookDp: String?,
    val pasteBoard: String?,
    val time: Long,
    val continuation: CancellableContinuation<in WebAttributionBean?>
) : HttpObserver<Any>() {

    override fun onRequestSuccess(result: Any?) {
        val webAttributionBean = result as WebAttributionBean?
        try {
            Analytics2.instance.appendAttrLog(
                " " + "linkAttrCheck: [" +
                        "afOnDeepLink:" + afDeepLink + " - " +
                        "afConversion:" + afConversion + " - " +
                        "facebookDp:" + facebookDp + " - " +
                        "openUrl:" + null + " - " +
                        "pasteBoard:" + pasteBoard + "\\" + "\"- " +
                        "time:" + time + "\"] " +
                        "result:{code: 1, data:" + (webAttributionBean?.also {
                    // showChargeInPlayer runs inside the log expression through also. So it is
                    // called only for a non-null bean, and it is skipped if fetching the
                    // Analytics2 instance throws first.
                    showChargeInPlayer(it)
                } ?: "NULL") + ", msg:'success'}"
            )

        } catch (e: Exception) {
        }

        // Unlike the open-URL observer, this one sends the gear request even when the bean is
        // null. Its success and its errors are both ignored.
        val subscribeRequest = ApiServices.getInstance().getSubscribeGear()
            .doOnSuccess(SubscribeConsumer2.subscribeHandler)

        subscribeRequest.subscribe(
            {
            },
            { _: Throwable ->
            })
        // Resumes the suspended caller with the bean or null. A continuation may be resumed only
        // once, so a second callback for the same request would throw.
        continuation.resume(webAttributionBean)
    }

    override fun onError(e: Throwable) {
        try {
            Analytics2.instance.appendAttrLog(
                " " + "linkAttrCheck: [" +
                        "afOnDeepLink:" + afDeepLink + " - " +
                        "afConversion:" + afConversion + " - " +
                        "facebookDp:" + facebookDp + " - " +
                        "openUrl:" + null + " - " +
                        "pasteBoard:" + pasteBoard + "\\" + "\"- " +
                        "time:" + time + "\"] " +
                        "result: $e"
            )
        } catch (_: Exception) {
        }
        // On error the caller is still resumed, with null, so a failed request does not leave it
        // suspended.
        continuation.resume(null)

    }

    /**
     * Requests are tracked in the activity's disposables (cleared on its destroy), not in a view model.
     */
    override fun addDispose(d: Disposable) {
        activity.disposables.add(d)
    }
}
