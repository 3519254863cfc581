/*
 * Counts a grace period down once a second, showing the remaining time as HH:MM:SS on the
 * grace-period layout's title. On finish it clears the fragment's timer and tells its subscription
 * view model that the period ended.
 */
package mine

import android.annotation.SuppressLint
import android.os.CountDownTimer
import databinding.LayoutSubscriptionGracePeriodBinding

class GracePeriodTimer(private val fragment: MineFragment, millisInFuture: Long): CountDownTimer(millisInFuture, 1000) {

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // 先算总 h/m/s
        val hour = millisUntilFinished / (1000 * 60 * 60)
        val minute = millisUntilFinished / (1000 * 60) - hour * 60
        // Example: 3,725,000 ms gives hour 1, minute 62-60=2 and second 3725-3600-120=5, which
        // shows as 01:02:05.
        val second = millisUntilFinished / 1000 - hour * 60 * 60 - minute * 60

        val h = if (hour < 10) "0$hour" else "$hour"
        val m = if (minute < 10) "0$minute" else "$minute"
        val s = if (second < 10) "0$second" else "$second"
        val time = "$h:$m:$s"

        fragment.currentBinding.let {
            if (it is LayoutSubscriptionGracePeriodBinding) {
                it.titleView.text = time
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onFinish() {
        fragment.graceTimer?.cancel()
        fragment.graceTimer = null
        fragment.subscribeViewModel?.onGracePeriodEnd()
    }
}
