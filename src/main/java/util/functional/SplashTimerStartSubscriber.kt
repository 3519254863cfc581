package util.functional

import com.alrera.kalostv.ui.splash.SplashViewModel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Start of the splash's wait for the app-open ad: the timer is disposed with the view model and
 * the wait starts from its full length.
 */
class SplashTimerStartSubscriber(private val model: SplashViewModel) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        model.addSubscribe(disposable)
        model.showTime.value = SplashTimerNextSubscriber.WAIT_TICKS
    }
}
