/*
 * Serves the video player activity both as the result callback of the overlay-permission settings
 * screen and as a dialog dismiss listener. On a result it checks Settings.canDrawOverlays again
 * instead of reading the result code. It then calls onOverlayPermissionGranted if the permission
 * is allowed, or shows a permission-denied toast if not.
 */
package app.video.player

import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dialog.queue.OnDismissListener
import app.util2.CustomToast
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

internal class OverlayPermissionCallback(private val activity: VideoPlayerActivity) : OnDismissListener, ActivityResultCallback<ActivityResult> {

    @Override
    override fun onActivityResult(result: ActivityResult) {
        // 返回后检查悬浮窗权限
        if (Settings.canDrawOverlays(activity)) {
            activity.onOverlayPermissionGranted()
        } else {
            // 权限被拒绝，显示提示
            val toast = CustomToast(0)
            toast.showMessage(activity.getString(R.string.permission_denied))
            toast.show()
        }
    }

    @Override
    override fun onDismiss() {
        // Dismissal is handed to the static handleOverlayDismissed with this activity.
        VideoPlayerActivity.handleOverlayDismissed(activity)
    }
}
