/*
 * An HTTP observer that ignores the response body and only registers the request's Disposable with
 * the AppViewModel.
 */
package analytics2

import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.observer.HttpObserver

import io.reactivex.rxjava3.disposables.Disposable

class EmptyObserver(
    private val viewModel: AppViewModel,
    private val mode: Int,
) : HttpObserver<Any>() {

    override fun addDispose(d: Disposable) {
        when (mode) {
            0 -> AppViewModel.addDisposable(viewModel, d)
            else -> AppViewModel.addDisposable(viewModel, d)
        }
    }

    override fun onRequestSuccess(data: Any?) {
    }
}
