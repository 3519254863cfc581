package account.viewmodel

import app.util2.NotifyPopupHelper
import app.util2.SpUtils2
import androidx.appcompat.app.AppCompatActivity

/**
 * The first popup of a main start (full or lite shell): when the main activity found
 * notifications off and today's prompt due ("today_main_need_show_notification"), the
 * notification prompt is shown once and the flag cleared. The popups from get_popup go through
 * the dialog queue from the home tab.
 */
suspend fun showStartupPopups(activity: AppCompatActivity) {
    val sp = SpUtils2.getInstance()
    if (sp.preferences.getBoolean("today_main_need_show_notification", false)) {
        sp.putBoolean("today_main_need_show_notification", false)
        NotifyPopupHelper.showNotifyPopup(activity, activity.javaClass)
    }
}
