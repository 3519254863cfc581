/*
 * Listens for in-app update install state changes. Once the update has been downloaded, it shows a
 * snackbar over the fragment host offering a restart action.
 */
package account.viewmodel

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.main.MainActivity

class UpdateDownloadListener(private val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // Every other status, such as pending or downloading, is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed or its action is
            // tapped.
            val snack = Snackbar.make(
                activity.findViewById(R.id.fragmentHost),
                activity.getString(R.string.an_update_downloaded),
                Snackbar.LENGTH_INDEFINITE
            )
            // A tap on the action goes to SwitchingClickListener, built with this activity and 0.
            snack.setAction(
                activity.getString(R.string.update_restart),
                SwitchingClickListener(activity, 0)
            )
            snack.setActionTextColor(activity.resources.getColor(R.color.color_primary))
            snack.show()
        }
    }
}
