/*
 * Counts down in one-second ticks, shows the time left within the current day as HH:MM:SS in
 * timeTv, and shows splashView only while less than a day remains and suppressView is false. When
 * the timer ends it hides the splash view and posts true to the reward-earned event.
 */
package com.alrera.kalostv.ui.video

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ads.AdStateLiveData
import app.util.LogUtils

/**
 * Ticks fire every 1000 ms; start() must be called before any tick or finish.
 */
class TimeLeftCountdown(millisInFuture: Long, val suppressView:Boolean, val splashView: ConstraintLayout, val timeTv: TextView):
    CountDownTimer(millisInFuture,1000L) {

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {

        val second = millisUntilFinished / 1000
        val minute = second / 60
        var hour = minute / 60
        val day = hour / 24
        if (day>=10) day.toString()

        // Hours and minutes are taken modulo the day, e.g. 90,061,000 ms gives day 1, hour
        // 25-24=1, minute 1501-60-1440=1, second 1, shown as "01:01:01".
        hour = millisUntilFinished / (1000 * 60 * 60) - day*24
        val hourStr = if (hour<10) "0$hour" else hour.toString() //获取小时

        val minute2 = millisUntilFinished / (1000 * 60) - hour*60 -day*24*60 //获取分钟数

        val minuteStr = if (minute2<10) "0$minute2" else minute2.toString()

        val second2 = millisUntilFinished / (1000) - hour*60*60 - day*24*60*60 -minute2*60
        val secondStr = if (second2<10) "0$second2" else second2.toString()

        val sb = StringBuilder()
        sb.append("convert2: ")
            .append(day)
            .append("  ")
            .append(hour)
            .append("  ")
            .append(minute2)
            .append("  ")
            .append(second2)

        LogUtils.log("订阅列表", sb.toString())

        // Hidden for a day or more left, so the splash only appears in the final day.
        if (day>=1 || suppressView) {
            splashView.visibility = View.GONE
        } else {
            splashView.visibility = View.VISIBLE
        }
        val s = "$hourStr:$minuteStr:$secondStr"
        timeTv.text = s
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onFinish() {
        // Hidden here too, so the splash never stays up once the countdown ends.
        splashView.visibility = View.GONE
        //活动结束,使用回调
        AdStateLiveData.rewardEarnedEvent.postValue(true)
    }

}
