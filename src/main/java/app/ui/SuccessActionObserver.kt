/*
 * On success it fires AdStateLiveData.refreshEvent, and it stores its subscription in
 * WidgetPinHelper.pinDisposable.
 */
package app.ui

import app.ads.AdStateLiveData
import com.alrera.kalostv.api.observer.HttpObserver
import io.reactivex.rxjava3.disposables.Disposable

class SuccessActionObserver : HttpObserver<String>() {
    override fun onRequestSuccess(t: String) {
        AdStateLiveData.refreshEvent.call()
    }

    override fun addDispose(d: Disposable) {
        WidgetPinHelper.pinDisposable = d
    }
}
