/*
 * Binds the splash screen to a SplashViewModel and a click handler. It tracks what needs redrawing
 * through bits in dirtyFlags. Bit 0x1 is set by adBean, 0x2 by errorCode and 0x4 by showTime, all
 * through LiveData observation. 0x8 marks a new view model, 0x10 a new click handler and 0x20 a
 * full invalidate. executeBindings snapshots these bits, reads the three LiveData values, and then
 * updates the ad image, progress views and skip text according to which mask matches. onClick
 * launches MainActivity for the ad or skips to the next screen.
 */
package app.databinding

import analytics.EventLogger
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.ui.util.ImageLoader2
import app.ui.util.ViewStyles
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.SplashAdBean
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.splash.SplashActivity
import com.alrera.kalostv.ui.splash.SplashViewModel
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.BR

/**
 * The parent receives the views at indices 4, 5, 2, 1, 3 and 6. Index 0 is only cleared in init,
 * and index 7 is cast and dropped.
 */
class SplashBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : SplashActivityBinding(
    component,
    view,
    os[4] as ConstraintLayout,
    os[5] as ImageView,
    os[2] as ProgressBar,
    os[1] as TextView,
    os[3] as TextView,
    os[6] as TextView
), ClickCallback.ClickListener {

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds))

    @JvmField
    var dirtyFlags: Long = -1L

    init {
        // the guideline is mapped but not kept
        os[7] as Guideline
        rootLayout.setTag(null)
        logoImage.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        progressBar.setTag(null)
        versionText.setTag(null)
        titleText.setTag(null)
        copyrightText.setTag(null)
        setRootTag(view)
    }

    /**
     * The ids 2 and 1 are the clickId values handled in onClick. Both callbacks must exist before
     * the following init block triggers the first binding pass.
     */
    @JvmField
    val skipCallback: ClickCallback = ClickCallback(this, 2)

    @JvmField
    val adCallback: ClickCallback = ClickCallback(this, 1)

    init {
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Assignment drops any earlier bits, which is harmless because 0x20 is inside every
            // mask executeBindings tests.
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

   public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.viewModel -> {
                viewModel = value as SplashViewModel?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                notifyPropertyChanged(BR.viewModel)
                requestRebind()
                return true
            }
            BR.click -> {
                clickHandler = value as SplashActivity.ClickHandler?
                synchronized(this) {
                    // No mask in executeBindings includes 0x10, so a new handler redraws nothing.
                    // onClick reads clickHandler at click time.
                    dirtyFlags = dirtyFlags or 0x10L
                }
                notifyPropertyChanged(BR.click)
                requestRebind()
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // The local ids 0, 1 and 2 must match the first argument of each
        // updateLiveDataRegistration call in executeBindings.
        when (localFieldId) {
            0 -> {
                obj as MutableLiveData<*>?
                return onChangeViewModelAdBean(fieldId)
            }
            1 -> {
                obj as SingleLiveEvent<*>?
                return onChangeViewModelErrorCode(fieldId)
            }
            2 -> {
                obj as MutableLiveData<*>?
                return onChangeViewModelShowTime(fieldId)
            }
        }
        return false
    }

    /**
     * Only field id 0 marks the binding dirty. Any other id returns false and schedules no rebind.
     */
    private fun onChangeViewModelAdBean(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeViewModelErrorCode(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeViewModelShowTime(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                true
            }
            else -> false
        }
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this@SplashBinding.dirtyFlags
            this@SplashBinding.dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var skipText: String? = null
        var showTimeNegative = false
        var progressVisibility: Int
        val adImage: String?
        val adVisibility: Int
        val progress: Int
        val progressText: String?
        val showTime: Int?

        if (dirtyFlags and 0x2fL != 0L) {
            // The 0x29 mask combines full invalidate, new view model and an adBean change. For
            // example, flags 0x1 alone still match and reload only the ad.
            val adDirty = dirtyFlags and 0x29L
            progressVisibility = 8
            if (adDirty != 0L) {
                val adBean = viewModel?.adBean
                // Registering under id 0 re-observes the current adBean, so later changes come
                // back through onFieldChange.
                updateLiveDataRegistration(0, adBean)
                val ad = adBean?.value
                val hasAd = ad != null
                if (adDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (hasAd) 0x80L else 0x40L
                }
                adImage = ad?.img
                // 8 and 0 are View.GONE and View.VISIBLE, so the whole root layout is hidden while
                // no ad is loaded.
                adVisibility = if (!hasAd) 8 else 0
            } else {
                adImage = null
                adVisibility = 0
            }
            val progressDirty = dirtyFlags and 0x2aL
            if (progressDirty != 0L) {
                val errorCode = viewModel?.errorCode
                updateLiveDataRegistration(1, errorCode)
                val value = errorCode?.value
                // safeUnbox turns a null value into 0. A value of 42 yields progress 42, the text
                // "42%", and visible progress views. A value of 0 leaves them GONE.
                progress = ViewDataBinding.safeUnbox(value)
                progressText = "$value%"
                val hasProgress = progress > 0
                if (progressDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (hasProgress) 0x200L else 0x100L
                }
                if (hasProgress) {
                    progressVisibility = 0
                }
            } else {
                progressText = null
                progress = 0
                progressVisibility = 0
            }
            val showTimeDirty = dirtyFlags and 0x2cL
            if (showTimeDirty != 0L) {
                val showTimeData = viewModel?.showTime
                updateLiveDataRegistration(2, showTimeData)
                val value = showTimeData?.value
                showTime = value
                // A null showTime unboxes to 0 and so does not count as negative.
                if (ViewDataBinding.safeUnbox(value) < 0) {
                    showTimeNegative = true
                }
                if (showTimeDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (showTimeNegative) 0x800L else 0x400L
                }
            } else {
                showTime = null
            }
        } else {
            showTime = null
            progressText = null
            adImage = null
            adVisibility = 0
            progress = 0
            progressVisibility = 0
        }
        // The 0x2c mask lies inside the 0x2f mask, so whenever this matches, showTime and
        // showTimeNegative were computed above.
        val skipDirty = dirtyFlags and 0x2cL
        if (skipDirty != 0L) {
            // A showTime of 3 appends "3" to the skip string, and a showTime of -1 appends "0" so
            // no negative count is shown.
            val shownTime: Any? = if (showTimeNegative) "0" else showTime
            skipText = copyrightText.resources.getString(R.string.splash_skip_text) + shownTime
        }
        if (dirtyFlags and 0x29L != 0L) {
            rootLayout.visibility = adVisibility
            ImageLoader2.loadColorPlaceholderImage(logoImage, adImage)
        }
        // Listeners and the pressable background are attached only on a full invalidate, since
        // they do not depend on any LiveData value.
        if (dirtyFlags and 0x20L != 0L) {
            logoImage.setOnClickListener(adCallback)
            copyrightText.setOnClickListener(skipCallback)
            ViewStyles.setPressableBackground(copyrightText, 0x66000000, 0, 0, 0, 0.0f, 0x19, 0, 0, 0, 0, 0, 0, null)
        }
        if (dirtyFlags and 0x2aL != 0L) {
            progressBar.progress = progress
            progressBar.visibility = progressVisibility
            versionText.visibility = progressVisibility
            // The progress bar, version text and title share one visibility, so they appear or
            // disappear together.
            TextSetter.setText(titleText, progressText)
            titleText.visibility = progressVisibility
        }
        if (skipDirty != 0L) {
            TextSetter.setText(copyrightText, skipText)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            // Only the guideline needs this id lookup. The other seven views are found by their
            // binding tags, giving eight slots in total.
            put(R.id.guideline, 0x7)
        }
    }

    // listener
    override fun onClick(clickId: Int) {
        when (clickId) {
            1 -> {
                val viewModel = viewModel
                val clickHandler = clickHandler
                // Both the click handler and the view model are required, because the ad comes
                // from the view model and the activity comes from the handler.
                if (clickHandler != null && viewModel != null) {
                    val adBean = viewModel.adBean
                    if (adBean != null) {
                        val ad = adBean.value as SplashAdBean
                        AppUtils.getApp() as App
                        val intent = Intent()
                        intent.putExtra("source", "splash")
                        // MainActivity receives "source" set to "splash" and the ad under
                        // "splash_item".
                        intent.putExtra("splash_item", ad)
                        val activity = clickHandler.activity
                        intent.setClass(activity, MainActivity::class.java)
                        activity.startActivity(intent)
                        // After launching, the activity's showTime observer is detached so that it
                        // no longer reacts to countdown changes.
                        activity.viewModel.showTime.removeObserver(activity.showTimeObserver)
                    }
                }
            }

            2 -> {
                val clickHandler = clickHandler
                if (clickHandler != null) {
                    val activity = clickHandler.activity
                    // Skipping is ignored while isLoading is true. A null loading value counts as
                    // not loading.
                    if (activity.viewModel.isLoading.value != true) {
                        val ad = activity.viewModel.adBean.value
                        if (ad != null) {
                            // The skip event is logged only when an ad is present, but navigation
                            // happens either way.
                            EventLogger.logSkipClick(ad.id, SplashActivity::class.java)
                        }
                        activity.navigateToNext(null)
                        return
                    }
                }
            }
        }
    }
}
