package app.util2

import android.annotation.SuppressLint
import android.view.View
import android.view.Window
import com.alrera.kalostv.utils.AppUtils

/**
 * Status bar helpers: its height and whether its icons are drawn dark (for a light page).
 */
object StatusBarUtil {
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = AppUtils.getApp().resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Dark icons when light is true, light icons otherwise.
     */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        val decorView = window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
