package app.dialog

import android.os.CountDownTimer
import android.widget.TextView

// 倒计时，每秒更新UI并处理自动关闭逻辑
class DetainCountdownTimer(
    val minuteView: TextView,
    val secondView: TextView,
    val dialog: FirstRechargeRetentionDialog,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    /**
     * Seconds are truncated. For example, 125400 ms gives minutes 2 and seconds 5, shown as "02"
     * and "05".
     */
    override fun onTick(millisUntilFinished: Long) {
        val total = millisUntilFinished
        val minutes = total / 60000
        val seconds = (total - minutes * 60000) / 1_000
        val mm = if (minutes < 10) "0$minutes" else minutes.toString()
        val ss = if (seconds < 10) "0$seconds" else seconds.toString()
        minuteView.text = mm
        secondView.text = ss
    }

    override fun onFinish() {
        // 时间到自动关闭窗口
        try {
            // The dismissal runs onDismiss, which reports false once as the timeout result.
            // Errors are printed and then swallowed.
            dialog.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
