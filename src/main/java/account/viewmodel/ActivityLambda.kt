/*
 * Dispatches one of four screen callbacks by kind and casts target to the screen that branch
 * serves. Kind 0 receives an AppUpdateInfo and may start a flexible in-app update through the
 * activity's appUpdateManager. Kinds 1 and 2 forward a loading dismissal to BaseActivity and to
 * ForYouFragment. Any other kind turns off adEnabled on the splash view model and then opens the
 * next screen.
 */
package account.viewmodel

import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.splash.SplashActivity
import com.alrera.kalostv.ui.splash.SplashViewModel
import app.video.player.ForYouFragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

class ActivityLambda(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val info = p1 as AppUpdateInfo
                try {
                    // The flow starts only when updateAvailability() is 2 and FLEXIBLE updates are
                    // allowed, and it uses request code 0. Any exception, including a null
                    // appUpdateManager failing the !! check, is swallowed, so the branch still
                    // returns Unit.
                    if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        val manager = activity.appUpdateManager!!
                        manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 0)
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
                // adEnabled is set to false on the splash view model before openNextScreen(null)
                // is called, so that call already sees the flag cleared.
                val voidVal = p1 as Void?
                val activity = target as SplashActivity
                (SplashActivity.getViewModel(activity) as SplashViewModel).adEnabled = false
                activity.openNextScreen(null)
                return Unit
            }
        }
    }
}
