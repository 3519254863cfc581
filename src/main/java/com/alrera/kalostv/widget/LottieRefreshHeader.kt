/*
 * Pull-to-refresh header for SmartRefreshLayout that plays Lottie animations loaded from assets.
 * While the user drags, onMoving scrubs the pull animation in step with the drag offset.
 * onReleased swaps in the release animation and plays it once. onFinish clears animationStarted,
 * so the next drag reloads the pull animation first, and returns the configured delay.
 */
package com.alrera.kalostv.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.alrera.kalostv.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import analytics2.AppConfig
import analytics2.ResourceAttrs

class LottieRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleComponent(context, attrs, 0), RefreshHeader {

    private val lottieView: LottieAnimationView

    /**
     * True while the pull animation is the loaded one; it keeps onMoving from reloading it on
     * every move event and is cleared only by onFinish.
     */
    private var animationStarted = false
    /**
     * Returned from onFinish; 500 unless the first attribute of the LottieRefreshHeader styleable
     * gives another value.
     */
    private var delayMillis = 500

    private val pullAnimationPath = "refresh/refresh_pull.json"
    private val releaseAnimationPath = "refresh/refresh_release.json"

    init {
        // 读取自定义属性
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LottieRefreshHeader)
            delayMillis = typedArray.getInteger(0, 500)
            typedArray.recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.layout_lottie_refresh_header, this, true)
        lottieView = findViewById(R.id.lottie_view)

        // 设置 Lottie 动画
        lottieView.setImageAssetsFolder("refresh/images")
        lottieView.setAnimation(pullAnimationPath)
        lottieView.repeatCount = 0

        // The pull animation is already loaded here, so the first drag does not load it again.
        animationStarted = true
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun getView(): View = this

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        AppConfig.userName
        val scheme = "isDragging: $isDragging percent:$percent offset:$offset height:$height maxDragHeight:$maxDragHeight"
        Log.d("LottieRefreshHeader" + "onMoving", scheme)

        if (!animationStarted) {
            animationStarted = true
            lottieView.setAnimation(pullAnimationPath)
            lottieView.repeatCount = 0
        }

        // While dragging, the pull animation follows up to 30% of its progress
        if (isDragging) {
            // The drag offset is taken against the header height; for example, an offset of 100
            // with a height of 200 gives 0.5 * 0.3 = 0.15.
            val progress = offset.toFloat() / height * 0.3f
            lottieView.progress = progress
        }
    }

    override fun onReleased(
        refreshLayout: RefreshLayout,
        height: Int,
        extendHeight: Int
    ) {

        // Because this replaces the pull animation, the flag reset in onFinish is what makes the
        // next drag scrub the pull animation instead of this one.
        lottieView.setAnimation(releaseAnimationPath)
        lottieView.repeatCount = 0
        lottieView.repeatMode = ValueAnimator.RESTART
        lottieView.playAnimation()
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        animationStarted = false
        return delayMillis
    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onInitialized(
        kernel: RefreshKernel,
        height: Int,
        maxDragHeight: Int
    ) {
    }
}
