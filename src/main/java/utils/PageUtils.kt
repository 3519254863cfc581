package utils

import android.app.Activity
import com.alrera.kalostv.pojo.UserManager

/** Page settings of the Me tab's header. */
object PageUtils {

    class PageConfig(val hideEntry: Boolean)

    /** Promo (lite) users get no entry in the header. */
    @JvmStatic
    fun getPageConfig(activity: Activity?): PageConfig = PageConfig(UserManager.user.isPromoUser > 0)
}
