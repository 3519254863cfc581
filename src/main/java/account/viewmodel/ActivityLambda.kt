package account.viewmodel

import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.splash.SplashActivity
import com.alrera.kalostv.ui.splash.SplashViewModel
import app.video.player.ForYouFragment
import app.update.UpdateInfo

/**
 * kind 0 expects MainActivity, 1 BaseActivity, 2 ForYouFragment, and any other value
 * SplashActivity.
 */
class ActivityLambda(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val info = p1 as UpdateInfo
                try {
                    // The update flow starts only when availability is 2 and install is allowed.
                    // Any exception, including one from a null appUpdateManager, is swallowed.
                    if (info.getAvailability() == 2 && info.isInstallAllowed()) {
                        val manager = activity.appUpdateManager!!
                        manager.startUpdateFlow(info, activity)
                    }
                } catch (e: Exception) {
                    // ignored
                }
                return Unit
            }
            1 -> {
                return BaseActivity.onDismissLoadingRequest(target as BaseActivity<*, *>, p1 as Void?)
            }
            2 -> {
                val fragment = target as ForYouFragment
                val voidVal = p1 as Void?
                return ForYouFragment.hideLoadingView(fragment)
            }
            else -> {
                val voidVal = p1 as Void?
                val activity = target as SplashActivity
                (SplashActivity.getViewModel(activity) as SplashViewModel).adEnabled = false
                activity.openNextScreen(null)
                return Unit
            }
        }
    }
}
