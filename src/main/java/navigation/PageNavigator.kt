package navigation

import analytics.EventLogger
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Opens a page for a result and logs the navigation between the two pages. */
object PageNavigator {
    @JvmStatic
    fun launch(launcher: ActivityResultLauncher<Intent>, intent: Intent, from: Class<*>, to: Class<*>, params: Map<String, Any?>) {
        EventLogger.logNavigateWithParams(from, to, params)
        launcher.launch(intent)
    }
}
