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
    val subscriptionObserver: SubscriptionObserver = SubscriptionObserver()
    @Volatile
    var subscribeBean: SubscribeBean? = null
    @Volatile
    var paymentResult: UserPaymentResult? = null

    /**
     * True for locales laid out right to left, such as Arabic or Hebrew.
     */
    fun isRtl(): Boolean {
        val currentLocale: Locale = LocaleManager.getAppLocale()
        return View.LAYOUT_DIRECTION_RTL == TextUtils.getLayoutDirectionFromLocale(currentLocale)
    }

    // Intentionally a no-op.
    fun logError(tag: String, msg: String, e: Exception) {
    }

    // Intentionally a no-op.
    fun logDebug(tag: String, msg: String) {
    }
}
