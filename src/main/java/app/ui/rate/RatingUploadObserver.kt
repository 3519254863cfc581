package app.ui.rate

import com.alrera.kalostv.api.observer.HttpObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Observes the rating popup upload; the dialog closes right after sending, so the answer is not used.
 */
class RatingUploadObserver : HttpObserver<String>() {
    override fun addDispose(disposable: Disposable) {
    }

    override fun onRequestSuccess(t: String?) {
    }
}
