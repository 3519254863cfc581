/*
 * Binds a countdown section layout: it records which inputs changed as bits in mDirtyFlags, and
 * executeBindings turns a HomeSection's remaining day, hour, minute and second values into
 * zero-padded texts, shows or hides the day and time groups, and passes a discover list and
 * adapter to the recycler. Inputs arrive through setVariable, which stores them in fields of
 * DiscoverSectionBinding, sets a bit and requests a rebind. invalidateAll sets the full-refresh
 * bit 0x40, which also reapplies the dark-mode number backgrounds, the more-icon click callback
 * and the background drawable. The flags are read and cleared under the instance lock, so a change
 * made while binding runs stays set for the next pass. Clicks on the more icon return through
 * onClick, which hands the current section to a BannerListener.
 */
package app.databinding

import app.ui.util.ViewStyles
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.appcompat.content.res.AppCompatResources
import app.discover.BannerListener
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
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.widget.GradientTextView
import com.alrera.kalostv.widget.HorizontalRecyclerView
import app.home.LimitFreeSectionBinder.FragmentClickHandler
import analytics2.AppConfig
import java.util.Locale
import com.alrera.kalostv.BR

/**
 * values comes from mapBindings. Index 0 is the root ConstraintLayout, indices 1 to 11 fill
 * DiscoverSectionBinding's view fields in the order shown, and 12 to 15 are the views listed in
 * sViewsWithIds.
 */
class CountdownItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, values: Array<Any?>) : DiscoverSectionBinding(bindingComponent, root, values[10] as Group?, values[9] as Group?, values[2] as HorizontalRecyclerView?, values[3] as GradientTextView?, values[8] as TextView?, values[11] as ImageView?, values[7] as TextView?, values[4] as TextView?, values[5] as TextView?, values[6] as TextView?, values[1] as View?), ClickCallback.ClickListener {
    /**
     * Bits for inputs changed since the last executeBindings: 0x1 discover list, 0x2 section, 0x4
     * adapter, 0x20 click handler and 0x40 full refresh. It starts with every bit set, and init
     * narrows it to 0x40.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    /**
     * Single click callback with id 1, attached to the more icon during the full-refresh pass of
     * executeBindings.
     */
    @JvmField
    val mCallback1: ClickCallback?

    // The views and variables under the names this binding's code uses, on the fields of
    // DiscoverSectionBinding that hold them (same order as the constructor's arguments).
    private val groupDay get() = headerGroup
    private val groupTime get() = footerGroup
    private val tvTitle get() = titleView
    private val tvDayUnit get() = subtitleView
    private val ivMore get() = iconView
    private val tvDay get() = moreView
    private val tvHour get() = timeView
    private val tvMinute get() = priceView
    private val tvSecond get() = countView
    private val viewBackground get() = divider
    /**
     * Stored in DiscoverSectionBinding's discoverList, so reads and writes here share state with
     * the superclass.
     */
    private var mDiscoverList: List<DiscoverBean>?
        get() = discoverList
        set(value) { discoverList = value }
    private var mHomeSection: HomeSection?
        get() = homeSection
        set(value) { homeSection = value }
    /**
     * Backed by contentItem. onClick reads it at click time, so no bound view depends on it.
     */
    private var mLoadingEvent: FragmentClickHandler?
        get() = contentItem
        set(value) { contentItem = value }

    /**
     * Maps 16 views under root, including the four ids in sViewsWithIds, then hands the array to
     * the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds)
    )

    init {
        // Views without a field are only type-checked.
        values[12] as ConstraintLayout?
        values[13] as ConstraintLayout?
        values[14] as ImageView?
        values[15] as ImageView?
        groupDay.setTag(null)
        groupTime.setTag(null)
        (values[0] as ConstraintLayout).setTag(null)
        recyclerView.setTag(null)
        tvTitle.setTag(null)
        tvDayUnit.setTag(null)
        ivMore.setTag(null)
        tvDay.setTag(null)
        tvHour.setTag(null)
        tvMinute.setTag(null)
        tvSecond.setTag(null)
        viewBackground.setTag(null)
        setRootTag(root)
        // Created before invalidateAll so the first full-refresh pass has a callback to attach to
        // ivMore.
        mCallback1 = ClickCallback(this, 1)
        // Replaces the initial -1 flags with 0x40 and schedules the first binding pass.
        invalidateAll()
    }

    /**
     * callbackId is not checked because 1 is the only id this binding creates. When mLoadingEvent
     * is null, or its fragmentRef yields null, the click does nothing.
     */
    override fun onClick(callbackId: Int) {
        val loadingEvent = mLoadingEvent
        val homeSection = mHomeSection
        if (loadingEvent != null) {
            val listener: BannerListener? = loadingEvent.fragmentRef.get()
            // The current section, which may be null, goes to the listener as the clicked item.
            listener?.onItemClick(root, homeSection)
        }
    }

    /**
     * True while any input bit is set, for example after setVariable and before executeBindings
     * runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * 0x40 is tested by every apply block in executeBindings, so texts, visibilities, the recycler
     * and the styled backgrounds are all set again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind here.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (37 == variableId) {
            mDiscoverList = variable as List<DiscoverBean>?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(37)
            requestRebind()
        } else if (27 == variableId) {
            mHomeSection = variable as HomeSection?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(27)
            requestRebind()
        } else if (BR.adapter == variableId) {
            // The adapter goes into the superclass field section, and executeBindings reads it
            // back as adapterHost.
            section = variable as BaseQuickAdapter<*, *>?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(BR.adapter)
            requestRebind()
        } else if (53 == variableId) {
            variable as String?
        } else if (16 == variableId) {
            variable as DiscoverBean?
        } else if (14 == variableId) {
            // Sets bit 0x20, which no block of executeBindings tests, so the rebind it requests
            // changes no view.
            mLoadingEvent = variable as FragmentClickHandler?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            notifyPropertyChanged(14)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // The flags are copied and cleared under the lock. A setVariable that runs during the rest
        // of this method sets bits again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val discoverList = mDiscoverList
        val homeSection = mHomeSection
        val adapterHost = section
        // Nonzero when the section changed (0x2) or on full refresh (0x40). Every section-derived
        // value is computed only in that case.
        val sectionDirty = dirtyFlags and 0x42L
        var remainMinute: Int
        val title: String?
        var remainSecond: Int
        val remainDay: Int
        val remainHour: Int
        val dayUnderTen: Boolean
        val hasDays: Boolean
        val hourUnderTen: Boolean
        val minuteUnderTen: Boolean
        val secondUnderTen: Boolean
        val moreVisibility: Int
        val dayUnitText: String?
        val dayGroupVisibility: Int
        if (sectionDirty != 0L) {
            val isMore: Int
            // With no section, every count is 0 and the title is null. The day group and the more
            // icon then hide, and through the zero checks below the time group hides too.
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
            val noMore = isMore == 0
            val severalDays = remainDay > 1
            dayUnderTen = remainDay < 10
            hasDays = remainDay > 0
            hourUnderTen = remainHour < 10
            minuteUnderTen = remainMinute < 10
            secondUnderTen = remainSecond < 10
            // Each test records its outcome as a bit in the local dirtyFlags, so later steps build
            // only the string or check they need. The bit 0x20000000 is set only when no day
            // remains, and it gates the hour, minute and second zero checks.
            if (sectionDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (noMore) 0x40000L else 0x20000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (severalDays) 0x10000L else 0x8000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (dayUnderTen) 0x10000000L else 0x8000000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasDays) 0x41000000L else 0x20800000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hourUnderTen) 0x4000000L else 0x2000000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (minuteUnderTen) 0x100000L else 0x80000L)
            }
            if ((dirtyFlags and 0x42L) != 0L) {
                dirtyFlags = dirtyFlags or (if (secondUnderTen) 0x1000L else 0x800L)
            }
            // 8 and 0 are View.GONE and View.VISIBLE. The more icon hides when isMore is 0, and
            // the day group shows only when remainDay is above 0.
            moreVisibility = if (noMore) 8 else 0
            // remainDay 3 gives the days string. A value of 1 or 0 gives the day string,
            // lowercased in the default locale.
            dayUnitText = if (severalDays) tvDayUnit.resources.getString(R.string.days)
            else tvDayUnit.resources.getString(R.string.day).lowercase(Locale.getDefault())
            dayGroupVisibility = if (hasDays) 0 else 8
        } else {
            secondUnderTen = false
            remainDay = 0
            remainHour = 0
            moreVisibility = 0
            remainMinute = 0
            title = null
            remainSecond = 0
            dayUnitText = null
            dayGroupVisibility = 0
            dayUnderTen = false
            hasDays = false
            hourUnderTen = false
            minuteUnderTen = false
        }
        // Dark mode is read only on full refresh, so a theme change reaches the number backgrounds
        // only after invalidateAll.
        val themeDirty = dirtyFlags and 0x40L
        val numberBackgroundColor: Int
        if (themeDirty != 0L) {
            val darkMode = AppConfig.isDarkMode
            if (themeDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (darkMode) 0x400L else 0x200L)
            }
            // One fixed color int per theme, used for all four number backgrounds.
            numberBackgroundColor = if (darkMode) 872415231 else -14737628
        } else {
            numberBackgroundColor = 0
        }
        // Plain text is built only for days of 10 or more. remainDay 12 sets 0x8000000 and gives
        // "12", while 4 gives null here and "04" from dayPadded.
        var dayText: String? = if ((dirtyFlags and 0x8000000L) != 0L) "$remainDay" else null
        var minuteText: String?
        val minutePadded: String?
        val secondPadded: String?
        var secondText: String?
        if ((dirtyFlags and 0x181800L) != 0L) {
            if ((dirtyFlags and 0x180000L) != 0L) {
                if (homeSection != null) {
                    remainMinute = homeSection.remainMinute
                }
                minutePadded = if ((dirtyFlags and 0x100000L) != 0L) "0$remainMinute" else null
                minuteText = if ((dirtyFlags and 0x80000L) != 0L) "$remainMinute" else null
            } else {
                minutePadded = null
                minuteText = null
            }
            if ((dirtyFlags and 0x1800L) != 0L) {
                if (homeSection != null) {
                    remainSecond = homeSection.remainSecond
                }
                secondPadded = if ((dirtyFlags and 0x1000L) != 0L) "0$remainSecond" else null
                secondText = if ((dirtyFlags and 0x800L) != 0L) "$remainSecond" else null
            } else {
                secondText = null
                secondPadded = null
            }
        } else {
            secondText = null
            minuteText = null
            minutePadded = null
            secondPadded = null
        }
        // remainHour 7 sets 0x4000000, so hourText is null and hourPadded is "07". A value of 15
        // gives hourText "15".
        var hourText: String? = if ((dirtyFlags and 0x2000000L) != 0L) "$remainHour" else null
        val hourPadded: String? = if ((dirtyFlags and 0x4000000L) != 0L) "0$remainHour" else null
        val dayPadded: String? = if ((dirtyFlags and 0x10000000L) != 0L) "0$remainDay" else null
        // Set only when no day remains. hourIsZero then decides, through bit 0x400000, whether
        // minutes are checked.
        val hourZeroDirty = dirtyFlags and 0x20000000L
        val hourIsZero: Boolean
        if (hourZeroDirty != 0L) {
            hourIsZero = remainHour == 0
            if (hourZeroDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (hourIsZero) 0x400000L else 0x200000L)
            }
        } else {
            hourIsZero = false
        }
        // Padded strings replace the plain ones for values under ten, leaving one text for each
        // unit.
        if ((dirtyFlags and 0x42L) != 0L) {
            if (secondUnderTen) {
                secondText = secondPadded
            }
            if (minuteUnderTen) {
                minuteText = minutePadded
            }
            if (hourUnderTen) {
                hourText = hourPadded
            }
            if (dayUnderTen) {
                dayText = dayPadded
            }
        } else {
            secondText = null
            minuteText = null
            hourText = null
            dayText = null
        }
        // Minutes count as zero only when hours are zero too. A nonzero hour forces this to false
        // below.
        var minuteIsZero = (dirtyFlags and 0x400000L) != 0L &&
                (homeSection?.remainMinute ?: remainMinute) == 0
        val minuteZeroDirty = dirtyFlags and 0x20000000L
        if (minuteZeroDirty != 0L) {
            if (!hourIsZero) {
                minuteIsZero = false
            }
            if (minuteZeroDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (minuteIsZero) 0x4000L else 0x2000L)
            }
        } else {
            minuteIsZero = false
        }
        // The hour/minute/second group hides when days remain or the countdown has reached zero.
        var hideTimeGroup = (dirtyFlags and 0x4000L) != 0L &&
                (homeSection?.remainSecond ?: remainSecond) == 0
        // Requires the no-days path and zero minutes. For example, 0 days, 0 hours, 0 minutes and
        // 5 seconds keeps the group shown, while all four at 0 hide it.
        if ((dirtyFlags and 0x20000000L) == 0L || !minuteIsZero) {
            hideTimeGroup = false
        }
        val visibilityDirty = dirtyFlags and 0x42L
        val timeGroupVisibility: Int
        if (visibilityDirty != 0L) {
            // Any remaining day hides the time group, since the day group shows in that case.
            if (hasDays) {
                hideTimeGroup = true
            }
            if (visibilityDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (hideTimeGroup) 0x100L else 0x80L)
            }
            timeGroupVisibility = if (hideTimeGroup) 8 else 0
        } else {
            timeGroupVisibility = 0
        }
        // Texts and visibilities are written only when the section changed or on full refresh.
        if ((dirtyFlags and 0x42L) != 0L) {
            groupDay.setVisibility(dayGroupVisibility)
            groupTime.setVisibility(timeGroupVisibility)
            TextViewBindingAdapter.setText(tvTitle, title)
            TextViewBindingAdapter.setText(tvDayUnit, dayUnitText)
            ivMore.setVisibility(moreVisibility)
            TextViewBindingAdapter.setText(tvDay, dayText)
            TextViewBindingAdapter.setText(tvHour, hourText)
            TextViewBindingAdapter.setText(tvMinute, minuteText)
            TextViewBindingAdapter.setText(tvSecond, secondText)
        }
        // The recycler is refreshed for a new list (0x1), a new adapter (0x4) or a full refresh,
        // but not when only the section changed.
        if ((dirtyFlags and 0x45L) != 0L) {
            app.ui.util.RecyclerViewHelper.setupAdapterData(recyclerView, adapterHost, discoverList)
        }
        // The click listener, the four number backgrounds and the background drawable are applied
        // only on full refresh, never after setVariable alone.
        if ((dirtyFlags and 0x40L) != 0L) {
            ivMore.setOnClickListener(mCallback1)
            ViewStyles.setPressableBackground(
                tvDay,
                numberBackgroundColor,
                0,
                0,
                0,
                0.0f,
                3,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            )
            ViewStyles.setPressableBackground(
                tvHour,
                numberBackgroundColor,
                0,
                0,
                0,
                0.0f,
                3,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            )
            ViewStyles.setPressableBackground(
                tvMinute,
                numberBackgroundColor,
                0,
                0,
                0,
                0.0f,
                3,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            )
            ViewStyles.setPressableBackground(
                tvSecond,
                numberBackgroundColor,
                0,
                0,
                0,
                0.0f,
                3,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            )
            val backgroundView = viewBackground
            // The drawable is resolved with the background view's own context.
            ImageLoader2.loadDrawableInto(
                AppCompatResources.getDrawable(
                    backgroundView.context,
                    R.drawable.bg_style_limited_time_off
                ),
                backgroundView,
                false
            )
        }
    }

    /**
     * Views located by id, mapped to their slots 12 to 15 in the values array that mapBindings
     * fills.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cl_left, 12)
            sViewsWithIds.put(R.id.cl_time, 13)
            sViewsWithIds.put(R.id.iv_point1, 14)
            sViewsWithIds.put(R.id.iv_point2, 15)
        }
    }
}
