/*
 * Binds a six-view dialog layout and routes three clickable views to dialog actions. Construction
 * maps the views into an index array, clears their tags, creates three ClickCallback instances and
 * finally marks the binding fully dirty, so executeBindings runs once. executeBindings chooses a
 * background colour from AppConfig.isDarkMode and attaches the callbacks. onClick reads mHandler
 * only when a click arrives, so replacing the handler just sets a flag and never re-attaches
 * listeners.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import analytics2.AppConfig
import app.ui.common.BirthdayDialog
import app.ui.common.ProfileViewModel
import app.ui.util.ViewStyles
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.ProfileSetBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The os indices follow mapBindings: the parent takes the views at 5, 0 and 3, and this class
 * keeps 1 and 2 as its own fields.
 */
class BirthdayDialogBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : DialogTitleBinding(
    component,
    view,
    os[5] as FrameLayout,
    os[0] as ConstraintLayout,
    os[3] as TextView
), ClickCallback.ClickListener {

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds))

    @JvmField
    var dirtyFlags: Long = -1L

    init {
        // the view at index 4 is mapped but not kept
        os[4] as ConstraintLayout
        constraintContainer.setTag(null)
    }

    @JvmField
    val constraintLayout: ConstraintLayout = os[1] as ConstraintLayout

    init {
        constraintLayout.setTag(null)
    }

    @JvmField
    val birthdayText: TextView = os[2] as TextView

    init {
        birthdayText.setTag(null)
        titleText.setTag(null)
        setRootTag(view)
    }

    /**
     * The numbers passed here are the clickId values that onClick switches on: 3 confirms, while 1
     * and 2 only dismiss. These properties must be initialised before the init block that calls
     * invalidateAll, because Kotlin runs initialisers in declaration order.
     */
    @JvmField
    val confirmCallback: ClickCallback = ClickCallback(this, 3)

    @JvmField
    val dismissCallback: ClickCallback = ClickCallback(this, 1)

    @JvmField
    val cancelCallback: ClickCallback = ClickCallback(this, 2)

    init {
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x2 is dropped. Nothing is lost, because
            // executeBindings only acts on 0x4.
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            87 -> {
                // the view model is accepted but not bound
                value as ProfileViewModel?
                return true
            }
            55 -> {
                // Only bit 0x2 is set, and executeBindings ignores it. For example, flags 0x0
                // become 0x2 and the rebind changes no view, since the callbacks already read the
                // new mHandler.
                mHandler = value as BirthdayDialog.MixedCallbacks?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                notifyPropertyChanged(55)
                requestRebind()
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // The flags are copied and cleared under the lock, so a bit set by another thread during
        // binding lands in the next pass instead of being wiped.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this@BirthdayDialogBinding.dirtyFlags
            this@BirthdayDialogBinding.dirtyFlags = 0L
        }
        val themeDirty = dirtyFlags and 0x4L
        val backgroundColor: Int
        if (themeDirty != 0L) {
            val isDarkMode = AppConfig.isDarkMode
            if (themeDirty != 0L) {
                dirtyFlags = dirtyFlags or if (isDarkMode) 0x10L else 0x8L
            }
            backgroundColor = if (isDarkMode) -15329770 else -1
        } else {
            backgroundColor = 0
        }
        // The dark or light colour goes to constraintLayout. All three listeners are set on the
        // same pass, so a full rebind can never leave some views without callbacks.
        if (dirtyFlags and 0x4L != 0L) {
            constraintContainer.setOnClickListener(dismissCallback)
            ViewStyles.setPressableBackground(constraintLayout, backgroundColor, 0, 0, 0, 0.0f, 0, 24, 24, 0, 0, 0, 0, null)
            birthdayText.setOnClickListener(cancelCallback)
            titleText.setOnClickListener(confirmCallback)
        }
    }

    override fun onClick(clickId: Int) {
        when (clickId) {
            1 -> {
                mHandler?.apply {
                    dialog.dismissAllowingStateLoss()
                }
            }
            2 -> {
                mHandler?.apply {
                    dialog.dismissAllowingStateLoss() }
            }
            3 -> {
                mHandler?.apply {
                    dialog.apply {
                        // Without a selected time, the profile is left untouched but the dialog
                        // still closes.
                        val selectTime = timePicker?.selectTime
                        if (selectTime != null) {
                            val profile: ProfileSetBean? = viewModel?.profileSet?.value
                            if (profile != null) {
                                // A date of 5 March 1990 formats as "05/03/1990". Locale.US keeps
                                // the digits Western whatever the device locale is.
                                profile.birthday = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(selectTime)
                            }
                            // postValue hands the value to observers later on the main thread, and
                            // dismissal then continues without waiting for them.
                            viewModel?.profileSet?.postValue(profile)
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            // These views carry no binding tag, so mapBindings finds them by id and stores them at
            // indices 4 and 5 of the six-slot array.
            put(R.id.clAction, 0x4)
            put(R.id.birthday_container, 0x5)
        }
    }
}
