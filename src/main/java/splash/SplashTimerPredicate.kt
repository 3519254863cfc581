package splash

import com.alrera.kalostv.ui.splash.SplashViewModel
import io.reactivex.rxjava3.functions.Predicate
import util.functional.SplashTimerNextSubscriber

/** Keeps the splash's ad-wait timer ticking until the app-open ad has loaded or the wait is over. */
class SplashTimerPredicate(private val model: SplashViewModel) : Predicate<Long> {
    override fun test(tick: Long): Boolean =
        !model.splashDone && tick <= SplashTimerNextSubscriber.WAIT_TICKS
}
