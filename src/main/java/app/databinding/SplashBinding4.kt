package app.databinding

import analytics.EventLogger
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bindingadapter.ImageBindingAdapter
import bindingadapter.ShapeBindingAdapter
import com.alrera.kalostv.R
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.lite.splash.LiteSplashActivity
import com.alrera.kalostv.pojo.SplashAdBean
import com.alrera.kalostv.ui.splash.SplashViewModel
import com.alrera.kalostv.BR

class SplashBinding4 : SplashBinding5, ClickCallback.ClickListener {

    // 0x1: ad bean, 0x2: progress, 0x4: countdown, 0x8: view model, 0x10: click handler, 0x20: invalidate all
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Both listeners are created once in the constructor. They are attached to views only when
     * executeBindings processes the 0x20 bit, so they take effect after the first invalidateAll.
     */
    @JvmField
    val skipClickListener: ClickCallback?

    @JvmField
    val adClickListener: ClickCallback?

    companion object {
        // Lets mapBindings put the guideline view, found by its id, at index 7 of the 8-slot
        // bindings array. Nothing below reads that slot.
        @JvmField
        val sparseIds = SparseIntArray()

        init {
            sparseIds.put(R.id.guideline, 7)
        }
    }

    /**
     * Scans root once into an 8-element array, which the private constructor unpacks by index into
     * the typed view fields of the superclass.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View)
            : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sparseIds))

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
            : super(bindingComponent, root,
        bindings[4] as ConstraintLayout,
        bindings[5] as ImageView,
        bindings[2] as ProgressBar,
        bindings[1] as TextView,
        bindings[3] as TextView,
        bindings[6] as TextView) {
        // Clears the tags the layout used for view lookup, then setRootTag links root to this
        // binding. The guideline at index 7 is not in this list.
        this.root.tag = null
        this.logoView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.progressBar.tag = null
        this.versionView.tag = null
        this.sloganView.tag = null
        this.copyrightView.tag = null
        setRootTag(root)
        // listeners
        skipClickListener = ClickCallback(this, 2)
        adClickListener = ClickCallback(this, 1)
        // Replaces the initial all-ones flags with 0x20, so the first executeBindings writes every
        // view and attaches the listeners.
        invalidateAll()
    }

    /**
     * A skip click (id 2) acts only when launchConfig is set and the view model's tokenReady is
     * not true (false or still null). It then logs the skip with the current ad id if an ad bean
     * exists and calls gotoMain(null). When tokenReady is true the click does nothing. The view
     * model is looked up from the activity, not taken from the viewModel field.
     */
    override fun onClick(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val launchConfig = this.launchConfig
                if (launchConfig != null) {
                    val activity = launchConfig.activity
                    if ((LiteSplashActivity.viewModelOf(activity) as SplashViewModel).tokenReady.value != true) {
                        val value = (LiteSplashActivity.viewModelOf(activity) as SplashViewModel).adBean.value
                        if (value != null) {
                            EventLogger.logSkipClick(value.id, LiteSplashActivity::class.java)
                        }
                        activity.gotoMain(null)
                        return
                    }
                }
            }
        } else {
            val viewModel = this.viewModel
            if (this.launchConfig != null && viewModel != null) {
                val data: LiveData<*>? = viewModel.adBean
                if (data != null) {
                    // the ad click only requires the ad to be present
                    data.value as SplashAdBean
                }
            }
        }
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the 0x10 click-handler bit
     * that executeBindings never reads.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Copies and zeroes the bits inside the lock. A change that arrives while views are being
     * written therefore sets fresh bits and causes another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var skipLabel: String? = null
        var countdownFinished = false
        var progressVisibility: Int
        val adImg: String?
        val adVisibility: Int
        val progress: Int
        val progressText: String?
        val countdown: Any?

        if ((0x2fL and dirtyFlags) != 0L) {
            // 0x2f covers every source bit except the click handler, and each sub-block also
            // accepts 0x8 and 0x20, so a new view model or invalidateAll reloads all three values.
            // Registering slot 0 attaches the observer to the current adBean so that later changes
            // reach onChangeAdBean.
            val adFlags = dirtyFlags and 0x29L
            progressVisibility = View.GONE
            if (adFlags != 0L) {
                val data: MutableLiveData<SplashAdBean>? = if (viewModel != null) viewModel.adBean else null
                updateLiveDataRegistration(0, data)
                val value: SplashAdBean? = if (data != null) data.value else null
                val hasAd = value != null
                if (adFlags != 0L) {
                    dirtyFlags = if (hasAd) {
                        dirtyFlags or 128L
                    } else {
                        dirtyFlags or 64L
                    }
                }
                adImg = if (value != null) value.img else null
                // root is shown only when an ad bean is present. For example, a null value gives
                // GONE and a null image for logoView.
                adVisibility = if (!hasAd) View.GONE else View.VISIBLE
            } else {
                adImg = null
                adVisibility = 0
            }

            // A null or 0 progress leaves progressVisibility at GONE, so progressBar, versionView
            // and sloganView hide together. A value of 40 gives progress 40, the text "40%" and
            // VISIBLE.
            val progressFlags = dirtyFlags and 0x2aL
            if (progressFlags != 0L) {
                val event: SingleLiveEvent<Int>? = if (viewModel != null) viewModel.loadProgress else null
                updateLiveDataRegistration(1, event)
                val value: Int? = if (event != null) event.value else null
                progress = ViewDataBinding.safeUnbox(value)
                progressText = "$value%"
                val hasProgress = progress > 0
                if (progressFlags != 0L) {
                    dirtyFlags = if (hasProgress) {
                        dirtyFlags or 512L
                    } else {
                        dirtyFlags or 256L
                    }
                }
                if (hasProgress) {
                    progressVisibility = View.VISIBLE
                }
            } else {
                progressText = null
                progress = 0
                progressVisibility = 0
            }

            // The countdown block uses the same 0x2c mask that later decides whether the skip
            // label is rewritten.
            val countdownFlags = dirtyFlags and 0x2cL
            if (countdownFlags != 0L) {
                val countdownData: MutableLiveData<Int>? = if (viewModel != null) viewModel.countdown else null
                updateLiveDataRegistration(2, countdownData)
                val value: Int?
                if (countdownData != null) {
                    value = countdownData.value
                    countdown = value
                } else {
                    value = null
                    countdown = null
                }
                // Only a negative countdown counts as finished. safeUnbox turns null into 0, which
                // is not finished.
                if (ViewDataBinding.safeUnbox(value) < 0) {
                    countdownFinished = true
                }
                if (countdownFlags != 0L) {
                    dirtyFlags = if (countdownFinished) {
                        dirtyFlags or 2048L
                    } else {
                        dirtyFlags or 1024L
                    }
                }
            } else {
                countdown = null
            }
        } else {
            countdown = null
            progressText = null
            adImg = null
            adVisibility = 0
            progress = 0
            progressVisibility = 0
        }

        val skipFlags = dirtyFlags and 0x2cL
        if (skipFlags != 0L) {
            // The label is the skip string followed by the countdown, so a value of 3 shows the
            // skip text with 3 appended. Once the countdown is negative it shows 0 instead.
            val shownCountdown: Any? = if (countdownFinished) "0" else countdown
            skipLabel = copyrightView.resources.getString(R.string.splash_skip_text) + shownCountdown
        }

        if ((dirtyFlags and 0x29L) != 0L) {
            this.root.visibility = adVisibility
            ImageBindingAdapter.loadImage(this.logoView, adImg)
        }
        if ((0x20L and dirtyFlags) != 0L) {
            this.logoView.setOnClickListener(adClickListener)
            this.copyrightView.setOnClickListener(skipClickListener)
            ShapeBindingAdapter.setShapeBackground(this.copyrightView, 1711276032, 0, 0, 0, 0.0f, 25, 0, 0, 0, 0, 0, 0, null)
        }
        // sloganView carries the progress percentage text and shares its visibility with the
        // progress bar.
        if ((dirtyFlags and 0x2aL) != 0L) {
            this.progressBar.progress = progress
            this.progressBar.visibility = progressVisibility
            this.versionView.visibility = progressVisibility
            TextSetter.setText(this.sloganView, progressText)
            this.sloganView.visibility = progressVisibility
        }
        if (skipFlags != 0L) {
            TextSetter.setText(this.copyrightView, skipLabel)
        }
    }

    /**
     * Assigns 0x20 instead of ORing it in. No pending change is lost, because every apply mask
     * below includes 0x20.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32
        }
        requestRebind()
    }

    /**
     * The slots are the indices passed to updateLiveDataRegistration: 0 is the ad bean, 1 the load
     * progress and 2 the countdown. Returning true tells the framework that a rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeAdBean(
                    obj as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeProgress(
                    obj as SingleLiveEvent<*>?, fieldId)
            }
            2 -> {
                return onChangeCountdown(
                    obj as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * fieldId 0 is the only id handled. The progress and countdown handlers below follow the same
     * pattern with bits 0x2 and 0x4.
     */
    private fun onChangeAdBean(adBean: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1
                }
                return true
            }
        }
        return false
    }

    private fun onChangeProgress(progress: SingleLiveEvent<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2
                }
                return true
            }
        }
        return false
    }

    private fun onChangeCountdown(countdown: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4
                }
                return true
            }
        }
        return false
    }

    /**
     * A new view model sets 0x8, which reloads all three values. The click handler sets only 0x10,
     * which no apply mask includes, so no view is rewritten; onClick reads launchConfig at click
     * time. Unknown ids return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (BR.viewModel == variableId) {
            this.viewModel = value as SplashViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            notifyPropertyChanged(BR.viewModel)
            requestRebind()
            return true
        }
        if (BR.click == variableId) {
            this.launchConfig = value as LiteSplashActivity.ClickHandler?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10
            }
            notifyPropertyChanged(BR.click)
            requestRebind()
            return true
        }
        return false
    }
}
