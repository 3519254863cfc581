package account.viewmodel

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.alrera.kalostv.ui.main.MainActivity

/**
 * The daily in-app update check: an available update that may be installed in the background is
 * downloaded (UpdateDownloadListener then offers the restart). kind is the caller's check number.
 */
class UpdateInfoCallback(private val activity: MainActivity, private val kind: Int) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        try {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                activity.appUpdateManager!!.startUpdateFlowForResult(
                    info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), kind
                )
            }
        } catch (e: Exception) {
        }
    }
}
