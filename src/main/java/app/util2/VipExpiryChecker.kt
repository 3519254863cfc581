/*
 * Shows a dialog with the VIP expiry time when the cached deadline lies in the future, and reports
 * whether VIP is still active.
 */
package app.util2

import android.app.Activity
import app.clickable.DialogHelper
import app.dispatch2.MultiEventDispatcher
import app.util2.SubscriptionCache
import com.alrera.kalostv.R
import java.lang.ref.WeakReference
import java.util.Date

object VipExpiryChecker {
    fun showDayVipTipsIfActive(act: Activity): Boolean {
        // If the activity is gone when the dialog would be shown, nothing is shown but the method
        // still returns true.
        val weakRef = WeakReference(act)
        val vipRemainTime = SubscriptionCache.vipDeadline - System.currentTimeMillis()
        if (vipRemainTime > 0) {
            try {
                val text = DateUtils2.createDateFormat("MM dd yyyy HH mm")
                    .format(Date(SubscriptionCache.vipDeadline))
                // Destructuring needs at least five parts, matching the five space-separated
                // fields of the pattern. Fewer parts would throw, and the catch below would handle
                // it.
                val (month, day, year, hour, min) = text.split(" ")
                weakRef.get()?.let {
                    DialogHelper.showNoteDialog(
                        it,
                        it.getString(R.string.text_bind_title),
                        it.getString(
                            R.string.day_vip_tips,
                            month, day, year, hour, min
                        ),
                        it.getString(R.string.welfare_right_got),
                        "refuse_buy_week_vip",
                        MultiEventDispatcher(3),
                    )
                }
            } catch (e: Exception) {
                // A formatting or dialog failure returns false even though VIP is still active.
                return false
            }
        }
        return vipRemainTime > 0
    }

}
