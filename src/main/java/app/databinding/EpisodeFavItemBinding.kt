/*
 * Binds an EpisodeFavBean to a favourite-episode row through Android data binding, including a
 * badge layout bound from slot 12. setVariable and changes to the bean's checked ObservableInt set
 * bits in dirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * derives text, progress and visibilities from the bean, and writes only the views whose bits are
 * set. invalidateAll sets the full-rebind bit, and init calls it before the first pass. The badge
 * binding is invalidated, given the lifecycle owner and executed along with this one.
 */
package app.databinding

import app.ui.util.ViewStyles
import app.ui.util.ImageLoader2
import androidx.databinding.adapters.TextViewBindingAdapter
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.ui.resource.ResourceDrawables
import app.ui.util.BindingAdapters
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.CornerMark
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import com.alrera.kalostv.widget.TouchMaskConstraintLayout

/**
 * Passes views from fixed slots of the bindings array to the base class; init handles slots 0, 2
 * and 12 itself.
 */
class EpisodeFavItemBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : ItemMyVideoBindingBase(component, view, bindings[4] as CheckBox, bindings[7] as ConstraintLayout, bindings[1] as ImageView, bindings[3] as ProgressBar, bindings[6] as TextView, bindings[8] as TextView, bindings[9] as TextView, bindings[10] as TextView, bindings[11] as TextView, bindings[5] as TextView) {
    // Bit 0: checked observable, bit 1: episodeFav variable, bit 2: full rebind.
    var dirtyFlags = -1L
    val mboundView5: CornerMarkBinding?
    val progressLayout: View

    /**
     * Maps the view tree into a 16-slot array, with slot 12 filled from the included badge layout
     * and slots 13 to 15 from sparseIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, BindingIncludes.mapBindings(component, view, 16, includedLayouts, sparseIds))

    /**
     * Clears each bound view's tag and registers the badge binding as contained. It ends with
     * invalidateAll, so the first executeBindings runs every branch.
     */
    init {
        this.selectBox.setTag(null)
        this.rootLayout.setTag(null)
        this.coverView.setTag(null)
        (bindings[0] as TouchMaskConstraintLayout).setTag(null)
        mboundView5 = bindings[12] as CornerMarkBinding?
        if (mboundView5 != null) {
            setContainedBinding(mboundView5)
        }
        progressLayout = bindings[2] as View
        progressLayout.setTag(null)
        this.progressBar.setTag(null)
        this.titleView.setTag(null)
        this.nameView.setTag(null)
        this.priceView.setTag(null)
        this.statusView.setTag(null)
        this.dateView.setTag(null)
        this.countView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.mboundView5!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bindings are pending if any dirty bit is set here or the badge binding has pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }

        if (this.mboundView5!!.hasPendingBindings()) return true

        return false
    }

    override fun executeBindings() {
        var flags: Long
        // Takes and clears the dirty bits in one locked step. A change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }

        val item = episodeFav
        var checkBoxVisibility = 0
        var cornerMarkValue: String? = null
        var progressLayoutVisibleGone = 0
        var isBadgeStyle = false
        var isFullyChecked = false
        var maskVisibility = 0
        var progressProcess = 0
        var videoName: String? = null
        var minute: String? = null
        var isUnchecked = false
        var progressTextStr: SpannableStringBuilder? = null
        var hour: String? = null
        var videoImg: String? = null
        var second: String? = null
        var cornerMark: CornerMark? = null
        var badgeUnchecked = false
        // Bits 1, 2 or 4 recompute the checked state, and only bits 2 or 4 reread the bean. With a
        // null bean the texts stay null, progress stays 0 and checked counts as 0.
        if (flags and 7L != 0L) {
            val itemFlags = flags and 6L
            isUnchecked = true
            if (itemFlags != 0L) {
                if (item != null) {
                    progressProcess = item.getViewProcess()
                    progressTextStr = item.getViewProgressStr()
                    videoName = item.videoName
                    hour = item.hour
                    videoImg = item.videoImg
                    second = item.second
                    minute = item.minute
                }
                val progressLayoutVisible = progressProcess > 0
                if (itemFlags != 0L) {
                    flags = flags or if (progressLayoutVisible) 16384L else 8192L
                }
                // countView is visible (0) only for positive progress, otherwise gone (8); for
                // example, viewProcess 0 hides it.
                progressLayoutVisibleGone = if (progressLayoutVisible) 0 else 8
            }
            var observableInt: ObservableInt? = null
            if (item != null) {
                cornerMark = item.cornerMark
                observableInt = item.checked
            }

            // Registers the bean's checked ObservableInt as local field 0, so that its changes
            // reach onFieldChange.
            this.updateRegistration(0, observableInt)

            if (flags and 6L != 0L) {
                if (cornerMark != null) {
                    cornerMarkValue = cornerMark.value
                }
                // Appends a percent sign, so value "30" becomes "30%"; a null mark or value stays
                // null.
                cornerMarkValue = cornerMarkValue?.let { it + "%" }
            }

            val cornerMarkStyle = cornerMark?.style ?: 0
            val checked = observableInt?.get() ?: 0
            isBadgeStyle = cornerMarkStyle == 3
            isFullyChecked = checked == 2
            val isChecked = checked > 0
            if (checked != 0) {
                isUnchecked = false
            }
            if (flags and 7L != 0L) {
                flags = flags or if (isBadgeStyle) 64L else 32L
            }
            if (flags and 7L != 0L) {
                flags = flags or if (isFullyChecked) 4096L else 2048L
            }
            if (flags and 7L != 0L) {
                flags = flags or if (isChecked) 256L else 128L
            }
            if (flags and 7L != 0L) {
                flags = flags or if (isUnchecked) 16L else 8L
            }
            // Checked 1 shows the select box unticked and hides progressLayout. Checked 2 shows
            // both and ticks the box. Checked 0 or a negative value hides the box.
            maskVisibility = if (isFullyChecked) 0 else 8
            checkBoxVisibility = if (isChecked) 0 else 8
            // Captured before the style test below, so the badge shows whenever checked is 0,
            // whatever the style.
            badgeUnchecked = isUnchecked
        }

        val checkedFlags = flags and 7L
        var containerVisibility = 0
        if (checkedFlags != 0L) {
            // rootLayout is visible only for checked 0 with style 3; for example, checked 0 with
            // style 2 leaves it gone.
            if (!isBadgeStyle) {
                isUnchecked = false
            }
            if (checkedFlags != 0L) {
                flags = flags or if (isUnchecked) 1024L else 512L
            }
            containerVisibility = if (isUnchecked) 0 else 8
        }

        if (flags and 7L != 0L) {
            this.selectBox.isChecked = isFullyChecked
            this.selectBox.visibility = checkBoxVisibility
            this.rootLayout.visibility = containerVisibility
            this.mboundView5!!.setVisible(badgeUnchecked)
            this.mboundView5!!.setChecked(badgeUnchecked)
            this.progressLayout.visibility = maskVisibility
        }

        if (flags and 6L != 0L) {
            ImageLoader2.loadImageWithOptions(
                this.coverView,
                videoImg,
                ResourceDrawables.resolveDrawable(this.coverView.context, R.drawable.placeholder_home_activity), 4, false
            )
            this.mboundView5!!.setCornerMark(cornerMark)
            this.progressBar.setProgress(progressProcess)
            TextViewBindingAdapter.setText(this.titleView, videoName)
            // nameView shows the corner-mark percentage, while the price, status and date views
            // show the hour, minute and second strings.
            TextViewBindingAdapter.setText(this.nameView, cornerMarkValue)
            TextViewBindingAdapter.setText(this.priceView, hour)
            TextViewBindingAdapter.setText(this.statusView, minute)
            TextViewBindingAdapter.setText(this.dateView, second)
            this.countView.visibility = progressLayoutVisibleGone
            TextViewBindingAdapter.setText(this.countView, progressTextStr)
        }

        // Only a full rebind (bit 4) applies this fixed pressable background, since it depends on
        // no bean data.
        if (flags and 4L != 0L) {
            ViewStyles.setPressableBackground(this.progressLayout, -1291845632, 0, 0, 0, 0f, 4, 0, 0, 0, 0, 0, 0, null)
        }

        // Runs the badge binding's pending work after the setters above have been called on it.
        executeBindingsOn(this.mboundView5!!)
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the bits with 4, which lies inside every mask tested in executeBindings, so
            // the next pass rewrites all views.
            dirtyFlags = 4L
        }

        this.mboundView5!!.invalidateAll()
        requestRebind()
    }

    /**
     * Only fieldId 0 on local field 0, the checked ObservableInt, sets bit 1 and returns true;
     * anything else returns false without a rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        var result = true
        when (localFieldId) {
            0 -> {
                observable as ObservableInt?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                    }

                    return result
                }
            }
        }

        result = false

        return result
    }

    /**
     * Accepts only variable id 37: it stores the value as episodeFav, sets bit 2 and schedules a
     * rebind. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result = false

        if (37 == variableId) {
            episodeFav = variable as EpisodeFavBean?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }

            notifyPropertyChanged(37)
            requestRebind()
            result = true
        }

        return result
    }

    companion object {
        /**
         * Declares the layout_badge include, so mapping places its binding in slot 12.
         */
        val includedLayouts: Any? = BindingIncludes.create(16).also { includes ->
            BindingIncludes.setIncludes(includes, 0, arrayOf("layout_badge"), intArrayOf(12), intArrayOf(R.layout.layout_badge))
        }

        /**
         * Maps the tv3, tvPoint1 and tvPoint2 view ids to slots 13, 14 and 15.
         */
        val sparseIds: SparseIntArray? = SparseIntArray().also { ids ->
            ids.put(R.id.tv3, 13)
            ids.put(R.id.tvPoint1, 14)
            ids.put(R.id.tvPoint2, 15)
        }
    }
}
