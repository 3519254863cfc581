package account.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.attr.AttributionRepository
import app.util2.JsonUtils2
import app.util2.SubscribeConsumer2
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseApplication
import com.alrera.kalostv.pojo.WebAttributionBean
import com.alrera.kalostv.utils.AppUtils
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger

class LinkAttributionObserver(
    private val viewModel: AccountViewModel,
    private val openUrl: String,
    private val timestamp: Long,
) : HttpObserver() {
    override fun onRequestSuccess(data: Any?) {
        val responseBean = data as WebAttributionBean?
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(AppUtils.getApp())
        // The cold ad config loads on every success, including when the response body is null.
        ViewModelProvider(AppUtils.getApp() as BaseApplication, factory)
            .get(AppViewModel::class.java)
            .loadColdAdConfig()
        if (responseBean != null) {
            // Only a non-null response is stored and triggers the subscription gear request. Its
            // errors go to NullCheckConsumer.ERROR, which drops them.
            AttributionRepository.setBundle(responseBean)
            ApiServices.getInstance().subscribeGear
                .doOnSuccess(SubscribeConsumer2.subscribeHandler)
                .subscribe(SubscribeResultConsumer.INSTANCE, NullCheckConsumer.ERROR)
        }
        try {
            val logger = Logger.Holder.instance
            val result: Any = if (responseBean != null) {
                // The JSON result is discarded, so the log uses the bean's string form.
                JsonUtils2.toJson2(responseBean)
                responseBean
            } else {
                "NULL"
            }
            // Any failure while building or appending the log is swallowed so the success handling
            // above is not undone.
            logger.appendAttrLog(
                " linkAttrCheck: [afOnDeepLink:null - afConversion:null - facebookDp:null - openUrl:" + openUrl + " - pasteBoard:null\\\"- time:" + timestamp + "\"] result:{code: 1, data:" + result + ", msg:'success'}"
            )
        } catch (ignored: Exception) {
        }
    }

    override fun onError(e: Throwable) {
        try {
            Logger.Holder.instance.appendAttrLog(
                " linkAttrCheck: [afOnDeepLink:null - afConversion:null - facebookDp:null - openUrl:" + openUrl + " - pasteBoard:null\\\"- time:" + timestamp + "\"] result: " + e
            )
        } catch (ignored: Exception) {
        }
    }

    override fun addDispose(d: Disposable) {
        // The disposable is handed to the view model so this request is tracked with its other
        // subscriptions.
        viewModel.addSubscribe(d)
    }

}
