/*
 * Hosts a native ad in an inflated container, shows a countdown over it and reports the start and
 * end of the countdown through callBack. startCountdown moves the ad view into progressContainer
 * and drives the progress bar and label from a 100 ms timer. When the timer completes, the root
 * layout is hidden and release drops the binding and the callback. Upward drags caught in
 * onInterceptTouchEvent resize contentLayout up to 70 dp, and lifting the finger sets it to 1 dp.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import analytics2.ResourceAttrs
import app.databinding.CircleProgressBinding
import app.util2.DimenUtils
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.alrera.kalostv.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil

class ApplovinNativeAdView : LinearLayout {

    var mBinding: CircleProgressBinding? = null

    var layoutId = 0

    private var touchStartY = 0f

    private var isDragging = false

    private var isLocked = false

    /**
     * Called with false when a countdown starts and with true when it completes.
     */
    var callBack: ((finish: Boolean) -> Unit)? = null

    private var countdownDisposable: Disposable? = null

    constructor(context: Context) : super(context) {
        initBinding(getContext())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(getContext())
    }

    // Only this constructor reads the layout id attribute
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding(getContext())
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, ResourceAttrs.popupIds)
        layoutId = typedArray.getInt(0, 0)
        typedArray.recycle()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                isDragging = true
                // A negative deltaY means the finger moved up, and its size in pixels becomes the
                // new height. Moves are never intercepted, so children still receive them.
                val deltaY = ev.y - touchStartY
                if (deltaY > 0) {
                    return false
                } else if (deltaY < 0) {
                    adjustAdHeight(deltaY.toInt())
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                // Shrinks contentLayout to 1 dp. Returning true after a drag keeps the release
                // from reaching the children.
                adjustAdHeight(DimenUtils.dipToPx(1f))
                if (isDragging) {
                    isDragging = false
                    return true
                }
            }
        }
        return false
    }

    private fun adjustAdHeight(height: Int) {
        if (isLocked) return
        // The drag is used by its magnitude and capped at 70 dp. Heights below 1 dp are ignored,
        // so a zero delta changes nothing.
        var newHeight = abs(height)
        if (newHeight >= DimenUtils.dipToPx(70f)) newHeight = DimenUtils.dipToPx(70f)
        if (newHeight < DimenUtils.dipToPx(1f)) return
        val layoutParams = mBinding?.contentLayout?.layoutParams
        newHeight.also { layoutParams?.height = it }
        mBinding?.contentLayout?.layoutParams = layoutParams
    }

    private fun initBinding(context: Context) {
        WeakReference(context).get()?.let { weakContext ->
            with(LayoutInflater.from(weakContext)) {
                // The inflated layout is attached directly to this view.
                mBinding = DataBindingUtil.inflate(this, R.layout.applovin_ad_container, this@ApplovinNativeAdView, true, null)
            }
        }
        if (context is LifecycleOwner) {
            mBinding?.lifecycleOwner = context
        }
    }

    fun startCountdown(maxNativeAdView: MaxNativeAdView, seconds: Int) {
        callBack?.invoke(false)
        // One tick every 100 ms
        val totalTime = seconds * 10L
        countdownDisposable?.dispose()
        // Any earlier countdown is disposed first, so two timers never drive the same views.
        // intervalRange emits ticks 0 through totalTime - 1 and then completes.
        countdownDisposable = Observable.intervalRange(0L, totalTime, 0L, 100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                onCountdownFinished()
            }
            .subscribe({ tick ->
                val remainingTime = (totalTime - tick).toInt()
                if (remainingTime >= 0) {
                    mBinding?.progressView?.setProgress(remainingTime)
                    mBinding?.percentText?.text = context.getString(
                        R.string.continue_sliding_after_4_seconds,
                        ceil(remainingTime / 10.0).toInt()
                    )
                }
            }, { error ->
                System.err.println("Error: ${error.message}")
            })

        // The max equals the tick count, so the bar starts full and drains one step per tick.
        mBinding?.progressView?.setMaxProgress(totalTime.toInt())
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.gravity = Gravity.CENTER
            mBinding?.progressContainer?.removeAllViews()
            (maxNativeAdView.parent as? FrameLayout)?.removeView(maxNativeAdView)
            mBinding?.progressContainer?.addView(maxNativeAdView, it)
        }
        Log.d("ApplovinNativeAdView", "drawAd")
    }

    private fun onCountdownFinished() {
        // The callback runs before release, which clears it.
        callBack?.invoke(true)
        mBinding?.rootLayout?.visibility = View.INVISIBLE
        release()
    }

    fun release() {
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable?.dispose()
        }
        mBinding?.unbind()
        // After this, every mBinding?. access in the class does nothing, because the binding is
        // only created in the constructors.
        mBinding = null
        callBack = null
    }
}
