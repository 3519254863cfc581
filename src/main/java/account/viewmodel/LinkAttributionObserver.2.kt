package account.viewmodel

import app.analytics.AnalysisUtils
import app.util2.AttributionHelper
import app.util2.SubscribeConsumer2

import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.WebAttributionBean
import com.alrera.kalostv.ui.main.MainActivity

import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

/**
 * Turns the HTTP callback into a coroutine result. Each path resumes continuation once: with the
 * bean on success and with null on error.
 */
class LinkAttributionObserver(
    val activity: MainActivity,
    val afDeepLink: String?,
    val afConversion: String?,
    val facebookDp: String?,
    val pasteBoard: String?,
    val time: Long,
    val continuation: CancellableContinuation<WebAttributionBean?>
) : HttpObserver() {

    override fun onRequestSuccess(result: Any?) {
        val webAttributionBean = result as WebAttributionBean?
        try {
            AnalysisUtils.instance.log(
                " " + "linkAttrCheck: [" +
                        "afOnDeepLink:" + afDeepLink + " - " +
                        "afConversion:" + afConversion + " - " +
                        "facebookDp:" + facebookDp + " - " +
                        "openUrl:" + null + " - " +
                        "pasteBoard:" + pasteBoard + "\\" + "\"- " +
                        "time:" + time + "\"] " +
                        "result:{code: 1, data:" + (webAttributionBean?.also {
                    AttributionHelper.process(it)
                } ?: "NULL") + ", msg:'success'}"
            )

        } catch (e: Exception) {
        }

        // Each attribution success starts a fresh gear request. Its outcome is ignored apart from
        // the subscribeHandler side effect.
        val subscribeRequest = ApiServices.getInstance().subscribeGear
            .doOnSuccess(SubscribeConsumer2.subscribeHandler)

        subscribeRequest.subscribe(
            {
            },
            { throwable ->
            })
        continuation.resume(webAttributionBean)
    }

    override fun onError(e: Throwable) {
        try {
            AnalysisUtils.instance.log(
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
        continuation.resume(null)

    }

    /**
     * Requests are tracked in the activity's compositeDisposable, not in a view model.
     */
    override fun addDispose(d: Disposable) {
        activity.compositeDisposable.add(d)
    }
}
