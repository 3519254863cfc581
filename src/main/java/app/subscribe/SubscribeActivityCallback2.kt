/*
 * Callback that ignores its argument; its type code picks either a payment-state refresh on the
 * activity or a toast with the get_sub_gift_suc string.
 */
package app.subscribe

import app.util2.CustomToast
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.subscribe.SubscribeActivity

class SubscribeActivityCallback2(val activity: SubscribeActivity, val type: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                activity.handlePaymentState()
            }
            else -> {
                // Every type other than 0 lands here.
                val toast = CustomToast(0)
                toast.setMessage(activity.getString(R.string.get_sub_gift_suc))
                toast.show()
            }
        }
    }
}
