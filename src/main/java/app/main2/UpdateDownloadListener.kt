/*
 * Listens for in-app update install state changes. Once an update reports DOWNLOADED, it shows a
 * long Snackbar that offers a restart action; every other status is ignored.
 */
package app.main2

import account.viewmodel.SwitchingClickListener
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.material.snackbar.Snackbar
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.main.LiteMainActivity

/**
 * 更新状态监听：下载完成后提示重启。
 */
class UpdateDownloadListener(private val activity: LiteMainActivity):InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // 11: 更新已下载
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Snackbar.make needs the fragmentHost view to exist in the activity's current layout,
            // since the Snackbar is attached to it.
            val snackbar = Snackbar.make(
                activity.findViewById(R.id.fragmentHost),
                activity.getString(R.string.an_update_downloaded),
                Snackbar.LENGTH_LONG
            )
            // A tap on the restart action is handled by SwitchingClickListener, built with this
            // activity and 12.
            snackbar.setAction(
                activity.getString(R.string.update_restart),
                SwitchingClickListener(activity, 12)
            )
            snackbar.setActionTextColor(activity.resources.getColor(R.color.color_primary))
            snackbar.show()
        }
    }

}
