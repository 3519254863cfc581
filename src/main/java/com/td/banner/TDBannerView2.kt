/*
 * Shows a banner ad that renders HTML markup in a web view, with a close button and an ad logo on
 * top and a size taken from the banner config. Visibility is tracked by a TDEmptyView child built
 * around this view, which calls back through the VisibilityListener methods this class implements.
 * A full-show callback reports only while the app is in foreground, using firstShown to choose
 * between a first show and a repeat, and then stops the checker. A timeout callback reports that
 * the ad was not fully shown and stops the checker. The markup loads on the first attach, and
 * reload() restarts checking and loads it again.
 */
package com.td.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.td.common.utils.DensityUtil
import com.td.common.utils.LogUtil
import com.td.common.view.ClickableWebView
import com.td.common.view.CommonRadiusView
import com.td.common.view.TDEmptyView
import com.td.core.context.TDContext
import com.td.out.TDBannerConfig
import com.td.pack.R

@SuppressLint("ViewConstructor")
class TDBannerView2(context: Context, private val bannerAd: BannerAdImpl) : CommonRadiusView(
    DensityUtil.dpToPx(context, 2f),
    context
), TDEmptyView.VisibilityListener {

    /**
     * Set by initWebView and cleared by destroyWebView, after which reload and attach skip the web
     * view.
     */
    private var webView: WebView? = null
    /**
     * True until the first attach loads the markup, so re-attaching keeps the loaded page.
     */
    private var pendingLoad = true
    private var firstShown = false // firstShown 的作用: 为了remove EmptyView的时候调用不同的回调
    /**
     * Receives this banner as the view it checks; its results arrive in onParentViewFullyShowed
     * and onCheckTimeOut.
     */
    private val emptyView = TDEmptyView(this, context)

    init {
        // The listener is set before initViews adds the checker as a child.
        emptyView.setVisibilityListener(this)
        initViews()
    }

    /**
     * Stops the checker, removes this view from its parent, then releases the web view.
     */
    fun destroy() {
        emptyView.stopChecking()
        parent?.let { (it as ViewGroup).removeView(this) }
        destroyWebView()
    }

    /**
     * Clearing firstShown makes the next full-show callback report onAdShowed again; the checker
     * is restarted before the markup is reloaded.
     */
    fun reload() {
        firstShown = false
        emptyView.startChecking()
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
        // Clears content and detaches the web view from its parent, then stops loading, disables
        // JavaScript, clears history and cache and destroys it; the field is nulled last.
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
     * Close-button handler: destroy runs first, then the listener hears onAdDismissed.
     */
    private fun dismiss() {
        destroy()
        bannerAd.listener.onAdDismissed()
    }

    /**
     * Builds a 16dp square at the top-right with a centered 10dp close icon; a tap dismisses the
     * banner.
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
     * Builds a 54 by 16 dp badge at the bottom-right with a centered 40 by 10 dp logo.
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
        // Taps detected by ClickableWebView are forwarded as onAdClicked.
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
        // The checker is the first child, and the web view fills the banner; the close button and
        // logo are added after it, so they sit above it in child order.
        addView(emptyView)
        addView(initWebView())
        addView(createCloseButton())
        addView(createLogoView())

        applySize(bannerAd.bannerConfig)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d("banner attach")
        // 首次挂载时加载广告内容
        if (pendingLoad) {
            // On the first attach only, the adm markup is loaded and pendingLoad is cleared.
            webView?.loadDataWithBaseURL(null, bannerAd.adData.adm, "text/html", "utf-8", null)
            pendingLoad = false
        }
    }

    override fun onCheckTimeOut() {
        // Timeout from the checker: the listener hears onAdNotFullyShow once, then checking stops.
        reportNotShow()
        emptyView.stopChecking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.d("banner detach")
        // Detaching only notifies the listener; the checker is not stopped here.
        bannerAd.listener.onAdDetachedFromWindow()
    }

    override fun onParentViewFullyShowed() {
        // While the app is in background, the callback returns without reporting or calling
        // stopChecking.
        if (!TDContext.isInForeground()) {
            return
        }
        // Both branches stop the checker; only firstShown decides whether the report is onAdShowed
        // or onAdNotFirstTimeShown.
        if (!firstShown) {
            LogUtil.d("banner首次可见了，需要走展示之后的上报以及回调流程, placementId: ${bannerAd.adData.unitId} requestId: ${bannerAd.adData.id}")
            firstShown = true
            reportShow()
            emptyView.stopChecking()
            return
        } else {
            reportVisibilityIncrease()
            emptyView.stopChecking()
            return
        }
    }

    private fun applySize(bannerConfig: TDBannerConfig) {
        val size = bannerConfig.bannerSize
        // Each size maps to its dp width and height converted to pixels; for example, W_728_H_90
        // becomes 728dp by 90dp. The when has no else branch, so a new BannerSize constant fails
        // to compile until a branch is added.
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
}
