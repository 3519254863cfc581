/*
 * Runnable whose integer type selects the action. With 0 it treats the target as a MainActivity
 * and routes it, with the payload map, through DeepLinkRouter toward SplashActivity. With 1 it
 * gives the payload typeface to a FontLoader callback. Any other type does nothing.
 */
package account.viewmodel

import android.graphics.Typeface
import androidx.lifecycle.Lifecycle
import app.util2.DeepLinkRouter
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.splash.SplashActivity

// Runs one of several deferred actions, picked by [type].
class BackgroundTask(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val main = target as MainActivity
                val m = payload as HashMap<String, Any>
                try {
                    // INITIALIZED is the lowest state above DESTROYED, so routing is skipped only
                    // once the activity is destroyed. Any exception from routing is printed and
                    // not rethrown.
                    if (main.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                        DeepLinkRouter.navigate(main, m, SplashActivity::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The typeface may be null. A target of the wrong type fails here with
            // ClassCastException.
            1 -> (target as app.font.FontLoader.FontCallback).applyTypeface(payload as Typeface?)
        }
    }
}
