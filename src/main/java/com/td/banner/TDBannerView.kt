/*
 * Shows a banner ad whose HTML markup is rendered in a web view, with a close button and an ad
 * logo drawn on top and a size taken from the banner config. Visibility is tracked by a
 * main-thread Handler that uses this view as its callback. Attaching to a window starts a poll
 * that runs once per second. The first poll that finds the app in foreground and the view visible
 * on screen reports a show and stops polling. The firstShown flag decides whether that report is a
 * first show or a repeat, and reload() clears it; detaching cancels the poll, and destroy() also
 * tears down the web view.
 */
package com.td.banner

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.td.common.ext.isVisibleOnScreen
import com.td.common.utils.DensityUtil
import com.td.common.utils.LogUtil
import com.td.common.view.ClickableWebView
import com.td.common.view.CommonRadiusView
import com.td.core.context.TDContext
import com.td.out.TDBannerConfig
import com.td.pack.R
import java.util.concurrent.atomic.AtomicInteger

/**
 * ViewConstructor lint is suppressed because the only constructor needs the ad object, so this
 * view is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TDBannerView(context: Context, private val bannerAd: BannerAdImpl) : CommonRadiusView(
    DensityUtil.dpToPx(context, 2f),
    context
), Handler.Callback {

    private var webView: WebView? = null

    // firstShown 的作用: 为了检查通过时调用不同的回调
    private var firstShown = false

    /**
     * True until the first attach loads the ad markup, so later re-attaches keep the loaded page
     * instead of loading it again.
     */
    private var reload = true
    /**
     * Bound to the main looper with this view as callback, so handleMessage runs on the UI thread
     * where view visibility can be read; every message uses what 0.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    private val checkDelay = 1000L


    /**
     * With a one-second delay, polls that read a pre-increment count from 0 through 600 continue,
     * and the poll that reads 601 times out, about 601 seconds after the first immediate check.
     */
    private val maxCheckCount = 600

    private val checkCount = AtomicInteger(0)

    /**
     * Guards startChecking so attach and reload cannot queue two parallel poll chains.
     */
    private var isChecking = false

    init {
        initViews()
    }

    // 定时检查banner是否完全显示，如果检查时间超过10分钟，则调用回调并取消检查
    override fun handleMessage(msg: Message): Boolean {
        // 如果超过次数，则调用回调并取消检查
        if (checkCount.getAndIncrement() > maxCheckCount) {
            // Timeout path: the listener hears onAdNotFullyShow once, then the counter and the
            // message queue are reset.
            reportNotShow()
            cancelChecking()
            return true
        }
        // 检查banner是否完全可见
        if (checkFullyShown()) {
            // Both branches stop polling after a successful check. A later attach restarts it, and
            // because firstShown stays true, that success reports onAdNotFirstTimeShown instead of
            // onAdShowed.
            if (!firstShown) {
                LogUtil.d("banner首次可见了，需要走展示之后的上报以及回调流程, placementId: ${bannerAd.adData.unitId} requestId: ${bannerAd.adData.id}")
                firstShown = true
                reportShow()
                cancelChecking()
            } else {
                reportVisibilityIncrease()
                cancelChecking()
            }
            return true
        } else {
            // 可能正在加载webview，或者已经挂到window上了，但是visiableRect不等于measured rect，所以继续检查
            handler.sendEmptyMessageDelayed(0, checkDelay)
            return true
        }
    }

    private fun startChecking() {
        if (isChecking) {
            return
        }
        isChecking = true
        // The first check runs immediately rather than after checkDelay.
        handler.sendEmptyMessage(0)
    }

    private fun cancelChecking() {
        isChecking = false
        checkCount.set(0)
        // Passing null removes every pending message of this handler, which ends the poll chain.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * After this, webView is null, so reload() and onAttachedToWindow no longer touch a web view.
     */
    fun destroy() {
        cancelChecking()
        parent?.let { (it as ViewGroup).removeView(this) }
        destroyWebView()
    }

    /**
     * Clears firstShown so the next successful check reports a first show again, restarts polling
     * unless it is already running, and reloads the markup.
     */
    fun reload() {
        firstShown = false
        startChecking()
        webView?.let {
            // 先取消之前的加载
            it.loadUrl("about:blank")
            // Loading about:blank first replaces the current page, then the same adm markup is
            // loaded as HTML with a null base URL.
            it.loadDataWithBaseURL(null, bannerAd.adData.adm, "text/html", "utf-8", null)
        }
    }

    private fun reportClick() {
        bannerAd.listener.onAdClicked()
    }

    private fun reportShow() {
        bannerAd.listener.onAdShowed()
    }

    private fun reportVisibilityIncrease() {
        bannerAd.listener.onAdNotFirstTimeShown()
    }

    private fun reportNotShow() {
        bannerAd.listener.onAdNotFullyShow()
    }

    private fun destroyWebView() {
        // Content is cleared and the view is detached from its parent before loading is stopped,
        // caches and history are cleared and destroy is called; nulling the field last keeps later
        // calls away from the destroyed instance.
        webView?.let {
            // 删除WebView内容
            it.loadUrl("about:blank")

            // 删除WebView与父布局的关系
            it.parent?.let { parentView -> (parentView as ViewGroup).removeView(webView) }

            // 删除其他WebView相关资源
            it.stopLoading()
            it.settings.javaScriptEnabled = false
            it.clearHistory()
            it.clearCache(true)
            it.removeAllViewsInLayout()

            // 彻底删除WebView
            it.removeAllViews()
            it.destroy()
            webView = null
        }
    }


    /**
     * Called by the close button: the view is destroyed first, then the listener is told it was
     * dismissed.
     */
    private fun dismiss() {
        destroy()
        bannerAd.listener.onAdDismissed()
    }

    /**
     * Builds a 16dp square at the top-right holding a centered 10dp close icon; a tap dismisses
     * the banner.
     */
    private fun createCloseButton(): View {
        val container = FrameLayout(context)
        val containerSize = DensityUtil.dpToPx(container.context, 16f)
        container.layoutParams = RelativeLayout.LayoutParams(
            containerSize,
            containerSize
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }

        container.background =
            container.context.resources.getDrawable(R.drawable.td_bg_tr_bl_2)

        val imageView = ImageView(context)
        val iconSize = DensityUtil.dpToPx(imageView.context, 10f)
        imageView.layoutParams = FrameLayout.LayoutParams(
            iconSize,
            iconSize,
        ).apply {
            gravity = Gravity.CENTER
        }
        imageView.setImageDrawable(
            imageView.context.resources.getDrawable(
                R.drawable.td_icon_close
            )
        )

        container.addView(imageView)

        container.setOnClickListener {
            dismiss()
        }

        return container
    }

    /**
     * Builds a 54 by 16 dp badge at the bottom-right holding a centered 40 by 10 dp logo image.
     */
    private fun createLogoView(): View {
        val container = FrameLayout(context)
        container.layoutParams = RelativeLayout.LayoutParams(
            DensityUtil.dpToPx(container.context, 54f),
            DensityUtil.dpToPx(container.context, 16f)
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }

        container.background =
            container.context.resources.getDrawable(R.drawable.td_bg_tl_br_2)

        val imageView = ImageView(context)
        val logoHeight = DensityUtil.dpToPx(imageView.context, 10f)
        imageView.layoutParams = FrameLayout.LayoutParams(
            DensityUtil.dpToPx(imageView.context, 40f),
            logoHeight,
        ).apply {
            gravity = Gravity.CENTER
        }
        imageView.setImageDrawable(
            imageView.context.resources.getDrawable(
                R.drawable.td_img_ad_logo
            )
        )

        container.addView(imageView)
        return container
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(): View {
        val view = ClickableWebView(context)
        // Taps detected by ClickableWebView are forwarded to the listener as onAdClicked.
        view.setClickCallback {
            reportClick()
        }
        view.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        webView = view
        return view
    }

    private fun initViews() {
        // The web view goes first and fills the banner; the close button and logo are added after
        // it, so they sit above it in child order.
        addView(initWebView())
        // 关闭按钮
        addView(createCloseButton())
        // logo
        addView(createLogoView())

        // Sets this view's own layoutParams from the configured size.
        applySize(bannerAd.bannerConfig)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d("banner attach")
        // startChecking ignores the call if a poll is already running.
        startChecking()
        // 首次挂载时加载广告内容
        if (reload) {
            webView?.loadDataWithBaseURL(null, bannerAd.adData.adm, "text/html", "utf-8", null)
            reload = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.d("banner detach")
        // The counter is reset here, so a later attach starts a fresh budget of checks.
        cancelChecking()
        bannerAd.listener.onAdDetachedFromWindow()
    }

    private fun applySize(bannerConfig: TDBannerConfig) {
        val size = bannerConfig.bannerSize
        // Each size maps to its dp width and height, converted to pixels with the TDContext
        // context; for example, W_300_H_250 becomes 300dp by 250dp. The when has no else branch,
        // so a new BannerSize constant will not compile until a branch is added.
        layoutParams = when (size) {
            TDBannerConfig.BannerSize.W_320_H_50 -> {
                ViewGroup.LayoutParams(
                    DensityUtil.dpToPx(TDContext.context(), 320f),
                    DensityUtil.dpToPx(TDContext.context(), 50f)
                )
            }

            TDBannerConfig.BannerSize.W_300_H_250 -> {
                ViewGroup.LayoutParams(
                    DensityUtil.dpToPx(TDContext.context(), 300f),
                    DensityUtil.dpToPx(TDContext.context(), 250f)
                )
            }

            TDBannerConfig.BannerSize.W_320_H_90 -> {
                ViewGroup.LayoutParams(
                    DensityUtil.dpToPx(TDContext.context(), 320f),
                    DensityUtil.dpToPx(TDContext.context(), 90f)
                )
            }

            TDBannerConfig.BannerSize.W_728_H_90 -> {
                ViewGroup.LayoutParams(
                    DensityUtil.dpToPx(TDContext.context(), 728f),
                    DensityUtil.dpToPx(TDContext.context(), 90f)
                )
            }

            TDBannerConfig.BannerSize.W_800_H_600 -> {
                ViewGroup.LayoutParams(
                    DensityUtil.dpToPx(TDContext.context(), 800f),
                    DensityUtil.dpToPx(TDContext.context(), 600f)
                )
            }
        }
    }

    /**
     * 检查banner是否完全可见
     */
    fun checkFullyShown(): Boolean {
        // Returns true only when the app is in foreground and isVisibleOnScreen accepts this view;
        // otherwise it returns false and the poll continues.
        if (TDContext.isInForeground() && this@TDBannerView.isVisibleOnScreen()) {
            return true
        }
        return false
    }
}
