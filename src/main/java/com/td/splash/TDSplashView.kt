/*
 * Shows the splash image with skip and feedback buttons, and forwards clicks and the first
 * on-screen display to SplashAd's listener. When the window first becomes visible, the view checks
 * how much of itself is seen and reports a full or partial showing. It then starts a countdown
 * whose ticks update the skip label and whose end dismisses the ad, just as tapping skip does.
 * Detaching from the window cancels the countdown.
 */
package com.td.splash

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.td.common.ext.isBigEnoughOnScreen
import com.td.common.ext.isMostlyVisible
import com.td.common.view.BeautifulImageView
import com.td.pack.R

/**
 * 开屏广告的界面
 * @property splashAd 开屏广告的信息
 */
@SuppressLint("ViewConstructor")
class TDSplashView(context: Context, private val splashAd: SplashAd) : RelativeLayout(context) {

    /**
     * Set after the first showing, so later visibility changes neither report again nor restart
     * the countdown.
     */
    private var adShown = false

    /**
     * 图片
     */
    private lateinit var mainImage: BeautifulImageView
    /**
     * 反馈按钮
     */
    private lateinit var feedbackButton: View
    /**
     * 跳过按钮
     */
    private lateinit var skipBtn: TextView
    /**
     * 剩下的时间，默认5秒
     */
    private var countdownSeconds = 5

    /**
     * 倒计时控件
     */
    private val countDownTimer = lazy {
        // Created lazily, so it reads countdownSeconds at first use: 5 seconds gives a 5000 ms
        // timer that ticks every 1000 ms.
        SplashCountDownTimer(this, context, countdownSeconds * 1000L, 1000)
    }


    init {
        initViews()
    }

    override fun onDetachedFromWindow() {
        countDownTimer.value.cancel()
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // 如果广告已展示，则不再处理
        if (visibility == View.VISIBLE && !adShown) {
            // 延迟处理，之后再检查可见性
            post(::showAdOnScreen)
        }
    }


    /**
     * 初始化UI
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.td_splash_land, this)

        skipBtn = findViewById<TextView>(R.id.td_btn_splash_skip).apply {
            text = String.format(context.getString(R.string.td_skip_with_seconds), countdownSeconds)
            setOnClickListener(::onDismissClick)
        }

        feedbackButton = findViewById<View>(R.id.td_btn_splash_feedback)

        mainImage = findViewById<BeautifulImageView>(R.id.td_iv_splash_main).apply {
            loadImage(splashAd.bean.imageUrl)
            setOnClickListener(::onAdClick)
        }
    }

    /**
     * 处理点击了跳过按钮
     * @param view 被点击了的View
     */
    private fun onDismissClick(view: View) {
        splashAd.createListener().onAdDismissed()
    }

    /**
     * 处理点击了图片
     * @param view 被点击了的View
     */
    private fun onAdClick(view: View) {
        splashAd.createListener().onAdClicked()
    }

    /**
     * 当广告显示在屏幕时，上报被看到，以及启动倒计时
     */
    private fun showAdOnScreen() {
        // The ad counts as shown only when isBigEnoughOnScreen with 0.6 and isMostlyVisible both
        // pass. Either way the countdown starts, so a partly hidden splash still dismisses itself.
        if (isBigEnoughOnScreen(0.6f) && isMostlyVisible()) {
            splashAd.createListener().onAdShowed()
        } else {
            splashAd.createListener().onAdNotFullyShow()
        }
        countDownTimer.value.start()
        adShown = true
    }


    class SplashCountDownTimer(private val splashView: TDSplashView, private val context: Context, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * At the end the label reverts to the plain skip text and the ad is dismissed through the
         * same listener call as the skip button.
         */
        override fun onFinish() {
            splashView.skipBtn.text = context.getString(R.string.td_skip)
            splashView.splashAd.createListener().onAdDismissed()
        }

        override fun onTick(millisUntilFinished: Long) {
            // The label update is posted to the button's message queue. updateSkipText shows
            // countdownSeconds and then lowers it, so successive ticks show 5, 4, 3 and so on.
            splashView.skipBtn.post { updateSkipText(splashView,context) }
        }


        private fun updateSkipText(view: TDSplashView,context: Context) {
            view.skipBtn.text =
                String.format(context.getString(R.string.td_skip_with_seconds), view.countdownSeconds--)
        }

    }
}
