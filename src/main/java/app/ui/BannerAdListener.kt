/*
 * HTTP observer that ignores its success result and only stores its subscription in
 * WidgetPinHelper.refreshDisposable.
 */
package app.ui

import com.alrera.kalostv.api.observer.HttpObserver
import io.reactivex.rxjava3.disposables.Disposable

class BannerAdListener : HttpObserver<String>() {
    override fun onRequestSuccess(t: String) {
    }

    override fun addDispose(d: Disposable) {
        WidgetPinHelper.refreshDisposable = d
    }
}
