package app.dialog

import android.os.CountDownTimer
import android.widget.TextView
import app.dispatch.ServiceFactory

/**
 * Counts down 60 seconds and updates once per second.
 */
class RetentionCountdownTimer(val textView: TextView, val dialog: RetentionDialog) :
    CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds left, rounded down.
        val l = millisUntilFinished / 1000
        // Values below 10 go through ServiceFactory.prefixLong with "0".
        val countdown = if (l < 10) ServiceFactory.prefixLong(l, "0") else l.toString()
        textView!!.text = countdown
    }

    override fun onFinish() {
        val rechargeDetainmentDialog: RetentionDialog = dialog as RetentionDialog
        try {
            // State loss is allowed because the timer can finish after the host has saved its
            // state. The dismissal runs onDismiss, which hands false to the callback once.
            rechargeDetainmentDialog.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
