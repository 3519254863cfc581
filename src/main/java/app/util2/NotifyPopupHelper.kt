/*
 * Shows the notification-permission dialog from a web screen or from any activity, and opens the
 * system notification settings for this app. Both popups pass the dialog's result to a callback
 * built from the activity and the code 4. Only showNotifyPopup checks the startup flag and records
 * a "popup" analytics event.
 */
package app.util2

import ad.strategy.FeatureFlags
import analytics.EventLogger
import analytics.EventRecorder
import analytics.PagePathTracker.pageNameOf
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DispatchFunction
import app.dialog.NotificationDialog
import app.dialog.ClickCallback
import com.alrera.kalostv.ui.web.WebViewActivity

object NotifyPopupHelper {
    fun showWebNotifyPopup(activity: WebViewActivity) {
        NotificationDialog().apply {
            resultCallback = { DispatchFunction(activity, 4).invoke(it) }
            // The tag is the dialog class's simple name, the same tag showNotifyPopup uses.
            showIfNotAdded(activity, NotificationDialog::class.java.simpleName)
        }
    }

    fun showNotifyPopup(activity: AppCompatActivity?, currentPage: Class<*>) {
        // When activity is null or StartupFlagChecker.isFeatureEnabled() returns true, no dialog
        // is shown and no event is recorded.
        if (activity != null && !StartupFlagChecker.isFeatureEnabled()) {
            NotificationDialog().apply {
                resultCallback = { ClickCallback(activity, 4).invoke(it) }
                showIfNotAdded(activity, NotificationDialog::class.java.simpleName)
            }
            EventRecorder.trackEvent(
                hashMapOf(
                    "event_name" to "popup",
                    "current_page" to pageNameOf(currentPage),
                    "target_page" to "set_notify"
                )
            )
        }
    }

    fun openNotificationSettings(context: Context?) {
        if (context != null) {

            // From O on, the app's own notification settings page is opened. Older versions fall
            // back to the app details screen, addressed by a package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                context.startActivity(intent)
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:${context.packageName}")
                }
                context.startActivity(intent)
            }
        }
    }
}
