/*
 * Handles two callbacks with one class. Case 0 pauses the For You control view when the flag is
 * true. Any other index runs the splash flow on a SplashActivity target: it either fires
 * skipSplashEvent at once or starts a 100 ms ticker observed on the main thread and then requests
 * the app-open ad.
 */
package app.video.player

import com.alrera.kalostv.App
import com.alrera.kalostv.ui.splash.SplashActivity
import com.alrera.kalostv.ui.splash.SplashViewModel
import com.alrera.kalostv.utils.AppUtils
import splash.SplashTimerPredicate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import util.functional.SplashTimerNextSubscriber
import util.functional.SplashTimerStartSubscriber
import java.util.concurrent.TimeUnit

class ViewActionHandler(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val visible = arg as Boolean
                if (visible) {
                    val that = target as ForYouFragment
                    that.controlView?.setPauseView(true)
                }
            }

            else -> {
                // target is cast to SplashActivity further down, so this branch needs a splash
                // target. A missing App or missing config does not skip the splash; only an
                // explicit coldBootAdv of 0 does.
                arg as Void?
                val appObj = AppUtils.getApp() as? App
                val appOpenConfigData = appObj?.appOpenAdConfig
                val appOpenAdConfigEntity = appOpenConfigData
                val splashActivity = target as SplashActivity

                // Cold-boot ad switched off: skip the splash right away
                if (appOpenAdConfigEntity != null && appOpenAdConfigEntity.coldBootAdv == 0) {
                    val splashVmInner2 = splashActivity.getViewModel() as SplashViewModel
                    splashVmInner2.skipSplashEvent.call()
                    return Unit
                }

                val splashVm = splashActivity.getViewModel() as SplashViewModel
                // The interval emits at 0 ms and then every 100 ms until SplashTimerPredicate
                // returns false. loadAppOpenAd runs straight after the subscription starts and
                // does not wait for any tick.
                Observable.interval(0L, 100L, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(SplashTimerStartSubscriber(splashVm))
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile(SplashTimerPredicate(splashVm))
                    .subscribe(SplashTimerNextSubscriber(splashVm))

                SplashActivity.loadAppOpenAd(splashActivity)
            }
        }
        return Unit
    }
}
