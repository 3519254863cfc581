// Stand-in for the analytics SDK's click auto-tracking hook that its build plugin adds to click listeners.
package viewclick

import android.view.View

object ViewClickHelper {
    @JvmStatic
    fun handleClick(view: View?) {
    }
}
