package device

import android.content.res.Configuration
import com.alrera.kalostv.utils.AppUtils

/**
 * Facts about the device the screens adapt to.
 */
class DeviceHelper private constructor() {
    /**
     * A large or extra-large screen counts as a tablet.
     */
    fun isTablet(): Boolean {
        val layout = AppUtils.getApp().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    companion object {
        private val instance = DeviceHelper()

        @JvmStatic
        fun getInstance(): DeviceHelper = instance
    }
}
