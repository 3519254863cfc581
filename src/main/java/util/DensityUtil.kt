package util

import app.util2.DimenUtils

/** dp to px conversion under the name the popups use. */
object DensityUtil {
    @JvmStatic
    fun dp2px(dp: Float): Int = DimenUtils.dipToPx(dp)
}
