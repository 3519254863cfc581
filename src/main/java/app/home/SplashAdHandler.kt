package app.home

import analytics.EventLogger
import com.alrera.kalostv.pojo.SplashAdBean
import com.alrera.kalostv.ui.splash.SplashActivity
import com.alrera.kalostv.ui.splash.SplashViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import functional.CountdownPredicate
import functional.CountdownConsumer
import welfare.ModelConsumer

/**
 * Callback that dispatches on [kind]: kind 0 does nothing; any other value
 * starts the splash countdown for the emitted [SplashAdBean] and logs its display.
 */
class SplashAdHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // No caller uses kind 0; only the splash countdown (any other kind) is wired.
                return Unit
            }
            else -> {
                // For any non-zero kind, obj must be a SplashAdBean and target a SplashActivity,
                // or these casts throw.
                val ad = obj as SplashAdBean
                // Capture viewModel reference for the seconds-countdown lambdas
                val model = SplashActivity.getViewModel(target as SplashActivity) as SplashViewModel
                // Ticks start immediately and repeat every second on the main thread. They stop
                // once the predicate built from the ad's show time rejects a tick, and each
                // accepted tick reaches CountdownConsumer.
                Observable.interval(0, 1, TimeUnit.SECONDS).doOnSubscribe(
                    ModelConsumer(model, 2)
                )
                    .observeOn(AndroidSchedulers.mainThread()).takeWhile(
                        CountdownPredicate<Long>(ad.showTime)
                    ).subscribe(
                        CountdownConsumer(ad.showTime, model)
                    )
                // The display event carries the splash id so each shown ad can be told apart.
                val extra: MutableMap<String, Any?> = HashMap<String, Any?>()
                extra.put("splash_id", ad.id)
                EventLogger.logDisplay(
                    SplashActivity::class.java, extra
                )
                return Unit
            }
        }
    }
}
