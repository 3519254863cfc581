/*
 * Runs a per-second countdown for a retention offer. CountDownTimer calls onTick with the
 * remaining milliseconds, which are split into days, hours, minutes and seconds for the label. At
 * zero it calls onFinish, which hides the container and posts true to
 * AdStateLiveData.adClosedEvent. Nothing runs until the owner calls start().
 */
package topup

import app.ads.AdStateLiveData
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

// Ticks every second and shows the remaining time as hh:mm:ss; the container is
// visible only while less than a day remains and hideAlways is false.
class RetentionCountdownTimer(
    millisInFuture: Long,
    val hideAlways: Boolean,
    val container: ConstraintLayout,
    val countdownText: TextView
) : CountDownTimer(millisInFuture, 1000) {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onFinish() {
        container.visibility = View.GONE
        AdStateLiveData.adClosedEvent.postValue(true)
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Example: 3,723,500 ms gives p 3723, day 0, hour 1, minute 2 and s 3, so the label reads
        // 01:02:03. 90,061,000 ms gives one of each unit: day 1, hour 1, minute 1, s 1.
        var p = millisUntilFinished / 1000
        val day = p / 3600 / 24

        val dayStr = if (day >= 10) {
            day.toString()
        } else {
            "0$day"
        }

        val hour = millisUntilFinished / (1000 * 3600) - day * 24

        var hourStr = hour.toString()

        if (hour < 10) {
            hourStr = "0$hour"
        }

        val minute = millisUntilFinished / (1000 * 60) - day * 24 * 60 - hour * 60
        var minuteStr = minute.toString()
        if (minute < 10) {
            minuteStr = "0$minute"
        }
        val s = p - day * 24 * 3600 - hour * 3600 - minute * 60
        var sStr = s.toString()
        if (s < 10) {
            sStr = "0$s"
        }

        val fullTimeStr = "convert2: $day  $hour  $minute  $s"
        Log.d("订阅列表", fullTimeStr)

        if(day < 1 && !hideAlways) {
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
        // The label leaves out days, so hourStr holds only the hours within the current day.
        val result = "$hourStr:$minuteStr:$sStr"
        countdownText.text = result
    }
}
