/*
 * Shows an interstitial ad whose HTML markup is rendered in a WebView sized to the creative and
 * centered on screen, with feedback and close buttons laid over the same area. onCreate looks up
 * the ad object by the "unit_id" extra, and initViews then builds the WebView, starts the skip
 * countdown and reports the ad as shown. The back key is swallowed, so once the countdown finishes
 * and reveals the close button, that button is the way out. onDestroy tears down the WebView,
 * cancels the timer, reports dismissal and releases the ad for the unit id.
 */
package com.td.interstitial

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.td.common.utils.AdSizeCalculator
import com.td.common.utils.DensityUtil
import com.td.common.utils.DeviceInfo2
import com.td.common.utils.LogUtil
import com.td.common.view.ClickableWebView
import com.td.common.view.FeedbackDialog
import com.td.common.view.LockOrientationActivity
import com.td.pack.R

class TDInterstitialImageActivity : LockOrientationActivity() {

    private lateinit var containerView: ViewGroup
    private lateinit var buttonContainer: ViewGroup
    private lateinit var skipTextView: TextView

    /**
     * The timer is created on first access and reads countdownSeconds at that moment, so with the
     * default 6 it runs 6000 ms and ticks every 1000 ms.
     */
    private val lazyCountDownTimer = lazy { SkipCountdownTimer(this, 1000L * countdownSeconds, 1000) }
    private val countDownTimer: SkipCountdownTimer
        get() = lazyCountDownTimer.value

    private lateinit var feedbackButton: View
    private lateinit var closeButton: View

    private var ad: TDInterstitialImpl? = null
    private var unitId: String = ""
    private var webView: WebView? = null
    /**
     * This value sets both the timer length and the number shown in the skip label. The tick code
     * decrements it, so changing it after the timer is built only changes the label.
     */
    private var countdownSeconds = 6

    /**
     * The page is blanked and the view detached before it is stopped, cleared and destroyed.
     * Setting the field to null makes a second call do nothing.
     */
    private fun releaseWebView() {
        if (webView != null) {
            webView?.loadUrl("about:blank")
            val parent = webView?.parent as ViewGroup?
            parent?.removeView(webView)

            webView?.stopLoading()
            webView?.settings?.javaScriptEnabled = false
            webView?.clearHistory()
            webView?.clearCache(true)

            webView?.removeAllViewsInLayout()
            webView?.removeAllViews()

            webView?.destroy()
            webView = null
        }
    }

    private fun initViews() {
        containerView = findViewById(R.id.td_container_inter_img)
        buttonContainer = findViewById(R.id.td_container_inter_img_buttons)
        skipTextView = findViewById(R.id.td_tv_inter_img_skip)

        feedbackButton = findViewById<ImageView>(R.id.td_btn_inter_img_feedback).also {
            it.setOnClickListener { submitFeedback() }
        }
        closeButton = findViewById<View>(R.id.td_btn_inter_img_close).also {
            it.setOnClickListener { finish() }
        }

        // Any click in the page is reported to the ad's listener as an ad click.
        webView = ClickableWebView(this).apply {
            setClickCallback {
                ad?.createListener()?.onAdClicked()
            }
            containerView.addView(this)
            // The WebView is added after the buttons, so without this step it would be drawn over
            // them.
            containerView.bringChildToFront(buttonContainer)

            //init webview size
            val ctx = this.context
            val screenWidthPx = DeviceInfo2.screenWidth(ctx)
            val screenHeightPx = DeviceInfo2.screenHeight(ctx)
            // The creative width and height fall back to 0 when the ad or its data is missing.
            val adSize = AdSizeCalculator.calculateAdSize(
                ctx,
                screenWidthPx,
                screenHeightPx,
                ad?.getBean()?.creativeWidth ?: 0,
                ad?.getBean()?.creativeHeight ?: 0
            )
            val adWidth = adSize.width
            val adHeight = adSize.height
            val adWidthDp = DensityUtil.pxToDp(ctx, adWidth)
            val adHeightDp = DensityUtil.pxToDp(ctx, adHeight)
            LogUtil.d("$adWidth $adHeight $adWidthDp $adHeightDp")

            val layoutParams = FrameLayout.LayoutParams(adWidth, adHeight).apply {
                gravity = Gravity.CENTER
            }
            this.layoutParams = layoutParams

            // The button container gets the same size and centering, so the feedback and close
            // buttons sit over the ad's area rather than over the full screen.
            val layoutParams2 = FrameLayout.LayoutParams(adWidth, adHeight).apply {
                gravity = Gravity.CENTER
            }
            buttonContainer.layoutParams = layoutParams2

            // The markup defaults to an empty string, and no base URL or history URL is given.
            loadDataWithBaseURL(null, ad?.getBean()?.adm ?: "", "text/html", "utf-8", null)
        }

        // The countdown starts before the show callback fires.
        countDownTimer.start()
        ad?.createListener()?.onAdShowed()
    }

    private fun submitFeedback() {
        FeedbackDialog().show(this) { reason ->
            Toast.makeText(this, getString(R.string.td_submit_success), Toast.LENGTH_LONG).show()
            ad?.createListener()?.onFeedBackSubmit(reason)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // unitId stays empty when the extra is missing.
        intent.extras?.getString("unit_id")?.let { unitId = it }
        ad = TDInterstitialImpl.getImpl(unitId)
        if (ad == null) {
            finish()
        }

        setContentView(R.layout.td_activity_inter_img)
        initViews()
    }

    /**
     * Back presses are consumed and do nothing, while other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?)
        = if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }

    override fun onDestroy() {
        releaseWebView()
        countDownTimer.cancel()
        ad?.createListener()?.onAdDismissed()
        // The ad stored for this unit id is released only after the dismissal callback has been
        // sent.
        TDInterstitialImpl.releaseImpl(unitId)
        super.onDestroy()
    }

    // Counts down the skip label once per second, then swaps it for the close button.
    private class SkipCountdownTimer(
        private val activity: TDInterstitialImageActivity,
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // The label update is posted to the view's message queue instead of being applied
            // directly in the callback.
            activity.skipTextView.post { tickSkipText(activity) }
        }

        private companion object {
            fun tickSkipText(activity: TDInterstitialImageActivity) {
                var label = activity.getString(R.string.td_skip_after_seconds)
                // The label is formatted with the current value, which is then decremented:
                // starting from 6, the first label shows 6 and the next shows 5.
                label = String.format(label, activity.countdownSeconds--)
                activity.skipTextView.text = label
            }
        }

        /**
         * The skip label is hidden and the close button is made visible.
         */
        override fun onFinish() {
            activity.skipTextView.visibility = View.GONE
            activity.closeButton.visibility = View.VISIBLE
        }

    }
}
