package app.util2

import android.text.TextUtils
import android.view.View
import app.locale.LocaleManager
import app.locale.LanguagePrefs
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.UserPaymentResult
import java.util.Locale

object SubscriptionCache {
    /**
     * Set under a lock on this object in SubscribeConsumer2 so the observer is added once.
     * Volatile lets the unlocked first check see the write.
     */
    @Volatile
    var subscribed: Boolean = false
    val subscriptionObserver: SkuObserver = SkuObserver()
    @Volatile
    var subscribeBean: SubscribeBean? = null
    @Volatile
    var paymentResult: UserPaymentResult? = null

    /** Whether the last subscribe gear list held VIP gears (level above 3). */
    var hasVipGear = false

    /** When the user's level-6 VIP ends, in milliseconds; 0 without one. */
    var vipDeadline = 0L

    /** The pay type the user picked on the top-up page. */
    var currentPayType = 1

    /**
     * True for locales laid out right to left, such as Arabic or Hebrew.
     */
    @JvmStatic
    fun isRtl(): Boolean {
        val currentLocale: Locale = LocaleManager.getAppLocale()
        return View.LAYOUT_DIRECTION_RTL == TextUtils.getLayoutDirectionFromLocale(currentLocale)
    }

    // Intentionally a no-op.
    @JvmStatic
    fun logError(tag: String, msg: String, e: Exception) {
    }

    // Intentionally a no-op.
    @JvmStatic
    fun logDebug(tag: String, msg: String) {
    }
}
