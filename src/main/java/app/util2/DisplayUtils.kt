package app.util2

import android.content.Context
import android.content.res.Resources
import com.alrera.kalostv.R

/** Screen size, dp conversion and the theme colour, for callers that ask under this name. */
object DisplayUtils {

    @JvmStatic
    fun dipToPx(dp: Float): Int = DimenUtils.dipToPx(dp)

    @JvmStatic
    fun getScreenWidth(): Int = ScreenUtils.getWidth()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getThemeColor(resources: Resources): Int = resources.getColor(R.color.color_primary, null)
}
