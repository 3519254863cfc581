package util.functional

import com.alrera.kalostv.ui.splash.SplashViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * One 100 ms tick of the splash's wait for the app-open ad: posts the ticks left, and 0 once the
 * wait is over, which makes the splash go on without the ad.
 */
class SplashTimerNextSubscriber(private val model: SplashViewModel) : Consumer<Long> {
    override fun accept(tick: Long) {
        model.showTime.value = (WAIT_TICKS - tick).coerceAtLeast(0L).toInt()
    }

    companion object {
        /** The longest wait, in 100 ms ticks (5 seconds). */
        const val WAIT_TICKS = 50
    }
}
