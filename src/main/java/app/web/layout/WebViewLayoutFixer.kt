/*
 * Looks up the first child of the activity's content frame, attaches a global-layout listener
 * built from this object and the activity, and exposes height, change-flag and layout-params
 * fields for it.
 */
package app.web.layout

import android.view.View
import android.widget.FrameLayout
import com.alrera.kalostv.ui.web.WebViewActivity

class WebViewLayoutFixer(activity: WebViewActivity) {
    @JvmField
    var visibleHeight = 0

    /** First child of the activity's content frame. */
    @JvmField
    val contentChild = (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)

    @JvmField
    var layoutChanged = false

    init {
        // Runs after contentChild is set, because Kotlin initializes properties and init blocks in
        // declaration order.
        contentChild.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this, activity))
    }

    @JvmField
    val contentLayoutParams = (contentChild.layoutParams as FrameLayout.LayoutParams)
}
