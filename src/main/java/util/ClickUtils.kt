package util

import android.content.Context
import android.view.animation.Animation
import app.util2.CountUtils
import app.util2.Throttle

/** The click helpers under the one name the screens import: throttling, flags, the bottom bar slide. */
object ClickUtils {
    /** True when the same id was let through less than minIntervalMillis ago. */
    @JvmStatic
    fun throttleCheck(minIntervalMillis: Int, uniqueId: String): Boolean = Throttle.throttleCheck(minIntervalMillis, uniqueId)

    @JvmStatic
    fun isFastClick(minIntervalMillis: Int, uniqueId: String): Boolean = Throttle.throttleCheck(minIntervalMillis, uniqueId)

    @JvmStatic
    fun clearFlag(statisticsId: String) = CountUtils.clearFlag(statisticsId)

    @JvmStatic
    fun loadBottomAnimation(type: Int, context: Context): Animation = app.util2.loadBottomAnimation(type, context)
}
