package account.viewmodel

import app.util2.DeepLinkRouter
import com.alrera.kalostv.ui.main.MainActivity

/**
 * Opens the target of the splash ad that was clicked (its target, video or web page), run by
 * MainActivity a moment after it starts. Entries without a value are left out.
 */
class SplashNavigateTask(
    private val kind: Int,
    private val activity: MainActivity,
    private val params: HashMap<String, Any?>
) : Runnable {
    override fun run() {
        val route = HashMap<String, Any>()
        params.forEach { (key, value) -> if (value != null) route[key] = value }
        DeepLinkRouter.navigate(activity, route, null)
    }
}
