/*
 * Counts down one minute in one-second ticks, storing the whole seconds left in the dialog and
 * showing them zero-padded in a text view; on expiry it logs an automatic close, dismisses the
 * dialog and reports false.
 */
package app.dialog

import analytics.EventLogger
import android.os.CountDownTimer
import android.widget.TextView

class CloseCountdownTimer(
    val dialog: AdUsedUpDialog,
    val countdownView: TextView
) : CountDownTimer(60 * 1000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 9,400 ms left gives 9, which is shown as "09".
        val timestamp = millisUntilFinished / 1000
        dialog.timestamp = timestamp
        val text =
            if (timestamp < 10) "0$timestamp" else timestamp.toString()
        countdownView.text = text
    }

    override fun onFinish() {
        try {
            EventLogger.logEvent(
                "popup_close",
                null,
                mapOf(
                    "video_id" to AdUsedUpDialog.videoId,
                    "episode_id" to AdUsedUpDialog.episodeId,
                    "is_auto_close" to true,
                    "limit_time" to dialog.timestamp
                ),
                "free_unlock_outof_tips"
            )
            dialog.dismissAllowingStateLoss()
            dialog.onResult?.invoke(false, dialog.detainmentBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
