/*
 * Shows a Facebook native ad with a countdown that hides the ad when time runs out. Each
 * constructor inflates two bindings. dataBinding is attached to this view. nativeAdBinding stays
 * detached until bindAd fills it from the NativeAd and adds its root into dataBinding.adLayout.
 * bindAd also starts a 100 ms ticker: CountdownConsumer updates the progress view and badge on
 * each tick, and completion calls hideAdView, which notifies callBack and releases resources.
 * Upward drags are caught in dispatchTouchEvent to stretch the ad container.
 */
package com.alrera.kalostv.widget

import analytics2.ResourceAttrs
import app.databinding.ForYouAdBindingImpl
import app.databinding.ViewForYouAdBindingBase
import com.facebook.ads.NativeAdLayout
import app.util2.DimenUtils
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.alrera.kalostv.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class FacebookNativeAdView : LinearLayout {
    /**
     * Receives false when bindAd starts showing an ad and true from hideAdView.
     */
    var callBack: ((Boolean) -> Unit)? = null
    /**
     * Only the three-argument constructor reads this value; the other constructors keep
     * DEFAULT_VALUE.
     */
    var layoutId: Int? = DEFAULT_VALUE
    /**
     * Countdown subscription from bindAd; it is disposed before each new bind and in
     * releaseResources.
     */
    private var progressDisposable: Disposable? = null
    private var nativeAdBinding: ViewForYouAdBindingBase? = null
    var dataBinding: ForYouAdBindingImpl? = null
    private var isHeightLocked = false
    private var startY = 0f
    /**
     * Set by any ACTION_MOVE so the next ACTION_UP is consumed instead of reaching children.
     */
    private var hasMoved = false

    constructor(context: Context?) : super(context) {
        inflateForYouAd(getContext())
        nativeAdBinding = WeakReference(getContext()).get()?.let {
            return@let DataBindingUtil.inflate<ViewForYouAdBindingBase>(LayoutInflater.from(it), R.layout.view_for_you_ad, null, false)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateForYouAd(getContext())
        nativeAdBinding = WeakReference(getContext()).get()?.let {
            return@let DataBindingUtil.inflate<ViewForYouAdBindingBase>(LayoutInflater.from(it), R.layout.view_for_you_ad, null, false)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateForYouAd(getContext())
        nativeAdBinding = WeakReference(getContext()).get()?.let {
            return@let DataBindingUtil.inflate<ViewForYouAdBindingBase>(LayoutInflater.from(it), R.layout.view_for_you_ad, null, false)
        }
        // A missing attribute yields DEFAULT_VALUE, and a null context leaves layoutId null.
        val typedArray = context?.obtainStyledAttributes(attrs, ResourceAttrs.chipIds)
        layoutId = typedArray?.getInt(0, DEFAULT_VALUE)
        typedArray?.recycle()
    }

    fun hideAdView() {
        // Listeners are told before the release, because releaseResources sets callBack to null.
        // Afterward dataBinding is null, so a later bindAd skips the steps guarded by it and
        // reports to no listener.
        callBack?.invoke(true)
        nativeAdBinding?.bottomLayout?.visibility = INVISIBLE
        releaseResources()
    }

    // Resizes the ad container to the drag distance, capped at 70dp
    private fun setAdHeight(height: Int) {
        // Uses the drag's magnitude, clamped to 70dp, and ignores results under 1dp. For example,
        // at 3 px per dp a 300 px drag gives 210 px, while a 2 px drag changes nothing.
        if (!isHeightLocked) {
            var height = height
            height = Math.abs(height)
            if (height >= DimenUtils.dipToPx(70f)) {
                height = DimenUtils.dipToPx(70f)
            }
            if (height >= DimenUtils.dipToPx(1f)) {
                val nativeAdBinding = nativeAdBinding
                val adContainer = nativeAdBinding?.adContainer
                val layoutParams: ViewGroup.LayoutParams? = if (nativeAdBinding != null && adContainer != null) {
                    adContainer.layoutParams
                } else {
                    null
                }
                layoutParams?.height = height
                nativeAdBinding?.adContainer?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Attaches for_you_ad to this view. When the context is a LifecycleOwner, the binding gets
     * that owner so lifecycle-aware bound data can update it.
     */
    private fun inflateForYouAd(context: Context) {
        WeakReference(context).get()?.let {
            dataBinding = DataBindingUtil.inflate<ForYouAdBindingImpl>(LayoutInflater.from(it), R.layout.for_you_ad, this, true)
        }
        if (context is LifecycleOwner) {
            dataBinding?.lifecycleOwner = context as LifecycleOwner?
        }
    }

    /**
     * Every ACTION_MOVE is consumed, so children never see moves. For example, startY 500 and y
     * 380 give -120, which sets the container to 120 px. ACTION_UP shrinks the container back to
     * 1dp and, after a drag, is consumed so children do not treat it as a tap.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                hasMoved = false
                Log.d("onIntercept_ACTION_DOWN", "startY:$startY")
            }
            MotionEvent.ACTION_MOVE -> {
                hasMoved = true
                val y = event.y - startY
                Log.d("onIntercept_ACTION_MOVE", "y:$y")
                // Only upward drags resize the ad
                if (y < 0) {
                    setAdHeight(y.toInt())
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                setAdHeight(DimenUtils.dipToPx(1f))
                Log.d("onIntercept_ACTION_UP", "ACTION_UP")
                if (hasMoved) {
                    hasMoved = false
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * A null ad returns before callBack or the countdown is touched. The countdown restarts even
     * when nativeAdBinding is null, while ad content is filled only when both bindings and the
     * context exist.
     */
    fun bindAd(nativeAd: NativeAd?, totalSeconds: Int) {
        val nativeAd = nativeAd ?: return
        callBack?.invoke(false)
        totalSeconds.let {
            // Counts 100 ms ticks, not milliseconds. For example, 5 seconds gives 50 ticks
            // numbered 0 to 49, so hideAdView runs after about 5 seconds.
            val totalMillis = it * 10L
            // Dropping the previous ticker keeps an earlier bind from hiding this ad.
            progressDisposable?.dispose()
            progressDisposable = Observable.intervalRange(0, totalMillis, 0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { hideAdView() }
                .subscribe(
                    CountdownConsumer(totalMillis, this@FacebookNativeAdView),
                    ErrorLogger
                )
            // The maximum matches the tick count, so the bar starts full and drains as
            // CountdownConsumer sets the remaining ticks.
            nativeAdBinding?.progressView?.setMaxProgress(totalMillis.toInt())
        }
        val nativeAdBinding = nativeAdBinding
        if (nativeAdBinding != null) {

            nativeAd.unregisterView()
            val context = WeakReference(context).get()

            if (context != null && dataBinding != null) {
                // AdChoices icon
                val adOptionsView = AdOptionsView(context, nativeAd, dataBinding?.adLayout as? NativeAdLayout)
                // Cleared first so repeated binds leave a single options view at index 0.
                nativeAdBinding.linearContainer.removeAllViews()
                nativeAdBinding.linearContainer.addView(adOptionsView, 0)
                nativeAdBinding.sponsorView.text = nativeAd.advertiserName
                nativeAdBinding.titleView.text = nativeAd.adBodyText
                nativeAdBinding.callToActionView.text = nativeAd.adSocialContext
                // This view holds the call-to-action text and stays in layout as INVISIBLE when
                // the ad has none.
                nativeAdBinding.subtitleView.visibility = if (nativeAd.hasCallToAction()) VISIBLE else INVISIBLE
                nativeAdBinding.subtitleView.text = nativeAd.adCallToAction
                nativeAdBinding.descriptionView.text = nativeAd.sponsoredTranslation

                // Register the Title and CTA button to listen for clicks
                val clickableViews: MutableList<View> = ArrayList()
                clickableViews.add(nativeAdBinding.sponsorView)
                clickableViews.add(nativeAdBinding.subtitleView)
                nativeAd.registerViewForInteraction(
                    nativeAdBinding.root,
                    nativeAdBinding.adIconView,
                    nativeAdBinding.adMediaView,
                    clickableViews
                )
            }

            // adLayout is emptied before the root is added, because after an earlier bind the root
            // is still its child. Adding a view that already has a parent throws.
            val buttonLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            buttonLayoutParams.gravity = Gravity.CENTER
            (dataBinding?.adLayout as? ViewGroup)?.removeAllViews()
            (dataBinding?.adLayout as? ViewGroup)?.addView(nativeAdBinding.root, buttonLayoutParams)
        }
    }

    /**
     * Disposing stops further ticks, so doOnComplete cannot call hideAdView again after an
     * external hide.
     */
    private fun releaseResources() {
        if (progressDisposable != null && progressDisposable?.isDisposed == false) {
            progressDisposable?.dispose()
        }
        dataBinding?.unbind()
        dataBinding = null
        callBack = null
    }

    /**
     * Runs on the main thread because of observeOn in bindAd. With 50 ticks, tick 0 leaves 50
     * (badge 5), tick 44 leaves 6 (badge 1) and the last tick leaves 1, so the rounded-up badge
     * never shows 0.
     */
    class CountdownConsumer(val totalMillis: Long, val adView: FacebookNativeAdView) : Consumer<Long> {

        override fun accept(progress: Long) {
            progress?.let {
                val secondsLeft = (totalMillis - it).toInt()
                if (secondsLeft >= 0) {
                    adView.nativeAdBinding?.progressView?.setProgress(secondsLeft)
                    adView.nativeAdBinding?.badgeView?.text = adView.context.getString(
                        R.string.continue_sliding_after_4_seconds,
                        ceil(secondsLeft / 10.0).toInt()
                    )
                }
            }
        }
    }

    /**
     * Supplying an error consumer keeps stream errors away from RxJava's global error handler;
     * they are only printed to standard error.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            System.err.println("Error: ${t.message}")
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
