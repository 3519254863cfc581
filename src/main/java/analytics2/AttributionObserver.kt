/*
 * Turns a callback-style HTTP result into a coroutine resume. On success it casts the data to
 * WebAttributionBean, starts a subscription-gear request and resumes the caller with the bean. On
 * error it resumes with null. A Continuation can be resumed only once, so each instance must
 * receive only one outcome.
 */
package analytics2

import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.WebAttributionBean
import app.util2.SubscribeConsumer2

import io.reactivex.rxjava3.disposables.Disposable

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AttributionObserver(
    private val viewModel: AppViewModel,
    private val continuation: Continuation<WebAttributionBean?>,
) : HttpObserver<Any>() {

    /**
     * The request's Disposable is registered with the AppViewModel.
     */
    override fun addDispose(d: Disposable) {
        AppViewModel.addDisposable(viewModel, d)
    }

    override fun onRequestSuccess(data: Any?) {
        val bean = data as WebAttributionBean?
        ApiServices.getInstance().getSubscribeGear()
            .doOnSuccess(SubscribeConsumer2.subscribeHandler)
            .subscribe(SubscribeConsumer, ErrorConsumer)
        // This resume does not wait for the gear request; that request was only subscribed to.
        continuation.resume(bean)
    }

    override fun onError(e: Throwable) {
        // A failed request resumes the caller without attribution instead of failing it
        continuation.resume(null)
    }
}
