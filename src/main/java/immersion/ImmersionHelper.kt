package immersion

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Immersive mode of a screen: hides the navigation bar, which a swipe from the edge brings back for a moment. */
class ImmersionHelper private constructor() {

    fun hideNavigation(activity: Activity) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }

    companion object {
        private val instance = ImmersionHelper()

        @JvmStatic
        fun getInstance(): ImmersionHelper = instance
    }
}
