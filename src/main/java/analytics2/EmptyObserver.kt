package analytics2

import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.observer.HttpObserver

import io.reactivex.rxjava3.disposables.Disposable

class EmptyObserver(
    private val viewModel: AppViewModel,
    private val mode: Int,
) : HttpObserver() {

    /**
     * Mode does not change this: every request is tied to the view model.
     */
    override fun addDispose(d: Disposable) {
        when (mode) {
            0 -> viewModel.addDisposable(d)
            else -> viewModel.addDisposable(d)
        }
    }

    /**
     * The response body is ignored in every mode.
     */
    override fun onRequestSuccess(data: Any?) {
    }
}
