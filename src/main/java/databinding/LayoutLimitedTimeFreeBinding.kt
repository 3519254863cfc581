package databinding

import app.databinding.*
import com.chad.library.adapter.base.BaseQuickAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.util.ImageLoader2
import app.ui.util.RecyclerViewHelper
import app.ui.util.ViewStyles
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.widget.GradientTextView
import com.alrera.kalostv.widget.HorizontalRecyclerView
import app.home.LimitFreeSectionBinder
import androidx.appcompat.content.res.AppCompatResources
import app.util.StringConcat
import analytics2.AppConfig
import java.util.Locale
import com.alrera.kalostv.BR

class LayoutLimitedTimeFreeBinding : AbstractHomeSectionBinding, ClickCallback.ClickListener {
    /**
     * Starts with every bit set; the constructor then calls invalidateAll, which narrows it to the
     * full-rebind bit 0x40.
     */
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val mCallback1: ClickCallback?

    // The views and variables under the names this binding's code uses, on the fields of
    // AbstractHomeSectionBinding that hold them (same order as the constructor's arguments).
    private val dayGroup get() = headerGroup
    private val timeGroup get() = contentGroup
    private val titleText get() = gradientTitle
    private val dayUnitText get() = moreText
    private val pendingPurchases get() = arrowIcon
    private val dayText get() = countText
    private val hourText get() = nameText
    private val minuteText get() = descText
    private val secondText get() = badgeText
    private val backgroundView get() = dividerView
    private var adapterHost: BaseQuickAdapter<*, *>? = null
    /** The list adapter given as variable 2; its binder checks whether one is set yet. */
    val adapter: BaseQuickAdapter<*, *>? get() = adapterHost
    private var dlgHandle: LimitFreeSectionBinder.FragmentClickHandler?
        get() = dialogHandler
        set(value) { dialogHandler = value }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent, root,
        bindings[10] as Group,
        bindings[9] as Group,
        bindings[2] as HorizontalRecyclerView,
        bindings[3] as GradientTextView,
        bindings[8] as TextView,
        bindings[11] as ImageView,
        bindings[7] as TextView,
        bindings[4] as TextView,
        bindings[5] as TextView,
        bindings[6] as TextView,
        bindings[1] as View
    ) {
        // Tags left by the layout for mapBindings are cleared once the views have been collected.
        dayGroup.setTag(null)
        timeGroup.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        recyclerView.setTag(null)
        titleText.setTag(null)
        dayUnitText.setTag(null)
        pendingPurchases.setTag(null)
        dayText.setTag(null)
        hourText.setTag(null)
        minuteText.setTag(null)
        secondText.setTag(null)
        backgroundView.setTag(null)
        setRootTag(root)
        // Must be created before invalidateAll so the first pass can attach it to
        // pendingPurchases.
        mCallback1 = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * The section is read at click time, not at bind time. Nothing happens if no handler is set or
     * its listener reference is empty.
     */
    override fun onClick(sourceId: Int) {
        val handler = this.dlgHandle
        val homeSection = this.section
        if (handler != null) {
            val listener = handler.fragmentRef.get()
            listener?.onItemClick(root, homeSection)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * The flags are copied and cleared under the lock before any view is touched, so a setVariable
     * call made during this pass sets its bit again and schedules another pass instead of being
     * lost. Bits: 0x1 list, 0x2 section, 0x4 adapter host, 0x20 click handler, 0x40 full rebind
     * from invalidateAll.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val list = discoverList
        val homeSection = section
        val host = adapterHost
        // 0x40 = initial bind, 0x2 = section changed
        val sectionFlags = dirtyFlags and 0x42L
        val goneVisibility = 8
        var remainDay: Int
        var remainHour: Int
        var remainMinute: Int
        var remainSecond: Int
        val title: String?
        val dayUnitString: String?
        val moreVisibility: Int
        val dayGroupVisibility: Int
        val dayBelowTen: Boolean
        val hasDays: Boolean
        val hourBelowTen: Boolean
        val minuteBelowTen: Boolean
        val secondBelowTen: Boolean
        if (sectionFlags != 0L) {
            val isMore: Int
            if (homeSection != null) {
                isMore = homeSection.isMore
                remainDay = homeSection.remainDay
                remainHour = homeSection.remainHour
                remainMinute = homeSection.remainMinute
                title = homeSection.title
                remainSecond = homeSection.remainSecond
            } else {
                remainDay = 0
                remainHour = 0
                remainMinute = 0
                title = null
                remainSecond = 0
                isMore = 0
            }
            val moreHidden = isMore == 0
            val multipleDays = remainDay > 1
            dayBelowTen = remainDay < 10
            hasDays = remainDay > 0
            hourBelowTen = remainHour < 10
            minuteBelowTen = remainMinute < 10
            secondBelowTen = remainSecond < 10
            // Each condition sets exactly one of two branch bits, and later steps build only the
            // string for the branch that was chosen. For hasDays, 0x20000000 is set only when
            // there are no days, which gates the all-zero check below.
            if (sectionFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (moreHidden) 0x40000L else 0x20000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (multipleDays) 0x10000L else 0x8000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (dayBelowTen) 0x10000000L else 0x8000000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasDays) 0x41000000L else 0x20800000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hourBelowTen) 0x4000000L else 0x2000000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (minuteBelowTen) 0x100000L else 0x80000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (secondBelowTen) 0x1000L else 0x800L)
            }
            // An isMore of 0 hides pendingPurchases (8 is GONE, 0 is VISIBLE).
            moreVisibility = if (moreHidden) 8 else 0
            // More than one day uses the plural string. A count of 0 or 1 uses the singular,
            // lowercased with the default locale.
            dayUnitString = if (multipleDays) {
                dayUnitText.resources.getString(R.string.days)
            } else {
                dayUnitText.resources.getString(R.string.day).lowercase(Locale.getDefault())
            }
            dayGroupVisibility = if (hasDays) 0 else 8
        } else {
            secondBelowTen = false
            remainDay = 0
            remainHour = 0
            moreVisibility = 0
            remainMinute = 0
            title = null
            remainSecond = 0
            dayUnitString = null
            dayGroupVisibility = 0
            dayBelowTen = false
            hasDays = false
            hourBelowTen = false
            minuteBelowTen = false
        }
        val colorFlags = dirtyFlags and 0x40L
        val timeColor: Int
        if (colorFlags != 0L) {
            val darkMode = AppConfig.isDarkMode
            if (colorFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (darkMode) 0x400L else 0x200L)
            }
            // ARGB colours. Dark mode uses a translucent white, light mode an opaque dark grey.
            timeColor = if (darkMode) 0x33FFFFFF else 0xFF1F1F24.toInt()
        } else {
            timeColor = 0
        }
        var dayString: String? = if ((dirtyFlags and 0x8000000L) != 0L) StringConcat.concat("", remainDay) else null
        var minuteString: String?
        val paddedMinute: String?
        var secondString: String?
        val paddedSecond: String?
        if ((dirtyFlags and 0x181800L) != 0L) {
            if ((dirtyFlags and 0x180000L) != 0L) {
                if (homeSection != null) {
                    remainMinute = homeSection.remainMinute
                }
                paddedMinute = if ((dirtyFlags and 0x100000L) != 0L) {
                    StringConcat.concat("0", remainMinute)
                } else {
                    null
                }
                minuteString = if ((dirtyFlags and 0x80000L) != 0L) {
                    StringConcat.concat("", remainMinute)
                } else {
                    null
                }
            } else {
                paddedMinute = null
                minuteString = null
            }
            if ((dirtyFlags and 0x1800L) != 0L) {
                if (homeSection != null) {
                    remainSecond = homeSection.remainSecond
                }
                paddedSecond = if ((dirtyFlags and 0x1000L) != 0L) {
                    StringConcat.concat("0", remainSecond)
                } else {
                    null
                }
                secondString = if ((dirtyFlags and 0x800L) != 0L) {
                    StringConcat.concat("", remainSecond)
                } else {
                    null
                }
            } else {
                secondString = null
                paddedSecond = null
            }
        } else {
            secondString = null
            minuteString = null
            paddedMinute = null
            paddedSecond = null
        }
        var hourString: String? = if ((dirtyFlags and 0x2000000L) != 0L) {
            StringConcat.concat("", remainHour)
        } else {
            null
        }
        val paddedHour: String? = if ((dirtyFlags and 0x4000000L) != 0L) {
            StringConcat.concat("0", remainHour)
        } else {
            null
        }
        val paddedDay: String? = if ((dirtyFlags and 0x10000000L) != 0L) {
            StringConcat.concat("0", remainDay)
        } else {
            null
        }
        // 0x20000000 is only set when there are no remaining days
        val hourFlags = dirtyFlags and 0x20000000L
        val hourZero: Boolean
        if (hourFlags != 0L) {
            hourZero = remainHour == 0
            if (hourFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hourZero) 0x400000L else 0x200000L)
            }
        } else {
            hourZero = false
        }
        // Values under 10 take the zero-padded form: a minute of 5 shows "05", while 12 shows
        // "12". Without a section or initial-bind bit, all four texts are cleared.
        if ((dirtyFlags and 0x42L) != 0L) {
            if (secondBelowTen) {
                secondString = paddedSecond
            }
            if (minuteBelowTen) {
                minuteString = paddedMinute
            }
            if (hourBelowTen) {
                hourString = paddedHour
            }
            if (dayBelowTen) {
                dayString = paddedDay
            }
        } else {
            secondString = null
            minuteString = null
            hourString = null
            dayString = null
        }
        // Checked only when the hour-zero bit is set, which needs no days and zero hours.
        var minuteZero = (dirtyFlags and 0x400000L) != 0L &&
            (homeSection?.remainMinute ?: remainMinute) == 0
        val minuteFlags = dirtyFlags and 0x20000000L
        if (minuteFlags != 0L) {
            if (!hourZero) {
                minuteZero = false
            }
            if (minuteFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (minuteZero) 0x4000L else 0x2000L)
            }
        } else {
            minuteZero = false
        }
        // The time group is hidden only when there are no days and hours, minutes and seconds are
        // all zero. A null section counts as 0d 0h 0m 0s, so both groups end up gone.
        var hideTimeGroup = (dirtyFlags and 0x4000L) != 0L &&
            (homeSection?.remainSecond ?: remainSecond) == 0
        if ((dirtyFlags and 0x20000000L) == 0L || !minuteZero) {
            hideTimeGroup = false
        }
        val countdownFlags = dirtyFlags and 0x42L
        val timeGroupVisibility: Int
        if (countdownFlags != 0L) {
            // With days remaining, the day group shows instead and the time group is always gone.
            // For example, 2 days 5 hours shows "02" in the day group and hides the hour, minute
            // and second texts.
            if (hasDays) {
                hideTimeGroup = true
            }
            if (countdownFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hideTimeGroup) 0x100L else 0x80L)
            }
            timeGroupVisibility = if (!hideTimeGroup) 0 else goneVisibility
        } else {
            timeGroupVisibility = 0
        }
        if ((dirtyFlags and 0x42L) != 0L) {
            dayGroup.setVisibility(dayGroupVisibility)
            timeGroup.setVisibility(timeGroupVisibility)
            TextSetter.setText(titleText, title)
            TextSetter.setText(dayUnitText, dayUnitString)
            pendingPurchases.setVisibility(moreVisibility)
            TextSetter.setText(dayText, dayString)
            TextSetter.setText(hourText, hourString)
            TextSetter.setText(minuteText, minuteString)
            TextSetter.setText(secondText, secondString)
        }
        // The list is pushed again when the list, the adapter host or a full rebind is dirty. A
        // section change alone leaves the recycler untouched.
        if ((dirtyFlags and 0x45L) != 0L) {
            RecyclerViewHelper.setupAdapterData(recyclerView, host, list)
        }
        // Click listener, time-box colour and background are applied only on a full rebind. A
        // later change to ThemeSettings.darkMode has no effect on them until invalidateAll runs
        // again.
        if ((dirtyFlags and 0x40L) != 0L) {
            pendingPurchases.setOnClickListener(mCallback1)
            ViewStyles.setPressableBackground(dayText, timeColor, 0, 0, 0, 0.0f, 3, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(hourText, timeColor, 0, 0, 0, 0.0f, 3, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(minuteText, timeColor, 0, 0, 0, 0.0f, 3, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(secondText, timeColor, 0, 0, 0, 0.0f, 3, 0, 0, 0, 0, 0, 0, null)
            val background = this.backgroundView
            ImageLoader2.loadDrawableInto(
                AppCompatResources.getDrawable(background.context, R.drawable.bg_style_limited_time_free),
                background,
                false
            )
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (37 == variableId) {
            @Suppress("UNCHECKED_CAST")
            discoverList = variable as List<DiscoverBean>?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(37)
            requestRebind()
            return true
        }
        if (27 == variableId) {
            section = variable as HomeSection?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(27)
            requestRebind()
            return true
        }
        if (BR.adapter == variableId) {
            adapterHost = variable as BaseQuickAdapter<*, *>?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(BR.adapter)
            requestRebind()
            return true
        }
        // Ids 53 and 16 are accepted and type-checked but not stored. A value of the wrong type
        // throws ClassCastException.
        if (53 == variableId) {
            variable as String?
            return true
        }
        if (16 == variableId) {
            variable as DiscoverBean?
            return true
        }
        // No view depends on bit 0x20. It is set only to request a rebind, and onClick reads
        // dlgHandle directly.
        if (14 == variableId) {
            dlgHandle = variable as LimitFreeSectionBinder.FragmentClickHandler?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            notifyPropertyChanged(14)
            requestRebind()
            return true
        }
        // False tells the caller this binding has no variable with that id.
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Ids of views without binding expressions, found at indexes 12 to 15 of the 16-slot
         * bindings array. They are not passed to the superclass.
         */
        init {
            sViewsWithIds.put(R.id.cl_left, 12)
            sViewsWithIds.put(R.id.cl_time, 13)
            sViewsWithIds.put(R.id.iv_point1, 14)
            sViewsWithIds.put(R.id.iv_point2, 15)
        }
    }
}
