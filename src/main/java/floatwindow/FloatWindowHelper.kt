package floatwindow

import android.view.View

/**
 * The floating view shown over the main screens (such as a popup icon); the main activities hide
 * it when a touch ends and drop it when they are destroyed.
 */
object FloatWindowHelper {
    private var floatView: View? = null

    @JvmStatic
    fun getFloatView(): View? = floatView

    @JvmStatic
    fun setFloatView(view: View?) {
        floatView = view
    }
}
