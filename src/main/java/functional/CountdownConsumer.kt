package functional

import com.alrera.kalostv.ui.splash.SplashViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Posts the splash ad's remaining seconds (showTime less the tick) to the view model, which the
 * splash screen shows and skips the ad on at 0.
 */
class CountdownConsumer(private val showTime: Int, private val model: SplashViewModel) : Consumer<Long> {
    override fun accept(tick: Long) {
        model.showTime.value = (showTime - tick).toInt()
    }
}
