package util.functional

import com.alrera.kalostv.ui.splash.SplashActivity
import com.alrera.kalostv.ui.splash.SplashViewModel

/**
 * Tells the splash screen that loads the app-open ad how the load ended; a failed load skips
 * the splash at once instead of waiting for the timeout.
 */
class SplashAdCallback(@JvmField val activity: SplashActivity) {
    fun onLoadFailed() {
        (SplashActivity.getViewModel(activity) as SplashViewModel).skipSplashEvent.call()
    }
}
