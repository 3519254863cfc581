/*
 * Binds the message center fragment's layout, including a toolbar and two message tab layouts as
 * nested bindings. Those nested bindings follow this one for lifecycle owner, pending state,
 * invalidation and execution. A notification prompt has an open action on rootLayout and a close
 * action on closeImage. Both go through onClick, which works on the fragment held by the handler
 * that setVariable stores. Each action hides the prompt, reports a click event and writes SpUtils2
 * preferences. Closing also counts closes and, on the fifth, stores a time until which the prompt
 * stays hidden. Bit 16 marks a full invalidation, bit 8 a new handler, and bits 1, 2 and 4 changes
 * reported by the included bindings.
 */
package app.databinding

import analytics.EventReporter
import analytics.PagePathTracker
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.util2.NotifyPopupHelper
import app.util2.SpUtils2
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.message.MessageCenterFragment
import java.util.Calendar
import androidx.appcompat.content.res.AppCompatResources

class MessageCenterBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentMessageCenterBindingBase(
    bindingComponent,
    root,
    bindings[2] as ConstraintLayout,
    bindings[1] as LinearLayout,
    bindings[5] as PaymentItemBaseBinding,
    bindings[6] as PaymentItemBaseBinding,
    bindings[4] as ProfileHeaderBinding,
    bindings[7] as ViewPager2
), ClickCallback.ClickListener {
    /**
     * Starts at -1 and is set to 16 by the invalidateAll call at the end of the init block.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    @JvmField
    val closeImage: ImageView
    /**
     * Read on each click rather than during binding, so while it is null both click actions do
     * nothing.
     */
    @JvmField
    var handler: MessageCenterFragment.Handler? = null
    @JvmField
    val closeClickCallback: ClickCallback?
    @JvmField
    val openClickCallback: ClickCallback?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        BindingIncludes.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds)
    )

    /**
     * The three included bindings are registered as contained bindings before invalidateAll runs,
     * and invalidateAll invalidates them as well.
     */
    init {
        rootLayout.tag = null
        tabContainer.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        closeImage = bindings[3] as ImageView
        closeImage.tag = null
        setContainedBinding(tabRight)
        setContainedBinding(tabLeft)
        setContainedBinding(tabHeader)
        setRootTag(root)
        // These source ids must match onClick: 1 opens notification settings and 2 closes
        // the prompt.
        closeClickCallback = ClickCallback(this, 2)
        openClickCallback = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Passes the owner to all three included bindings so they share this binding's lifecycle.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        this.tabHeader.setLifecycleOwner(owner)
        this.tabLeft.setLifecycleOwner(owner)
        this.tabRight.setLifecycleOwner(owner)
    }

    /**
     * Id 1 comes from openClickCallback on rootLayout and id 2 from closeClickCallback on
     * closeImage.
     */
    override fun onClick(sourceId: Int) {
        val holder: MessageCenterFragment.Handler?
        when (sourceId) {
            1 -> {
                holder = this.handler
                if (holder != null) {
                    // The prompt is hidden through the fragment's own binding (8 is View.GONE).
                    // The today_inbox_need_show_notification flag is cleared before the settings
                    // screen opens.
                    val fragment = holder.fragment
                    (MessageCenterFragment.getBinding(fragment) as FragmentMessageCenterBindingBase).rootLayout.visibility =
                        8
                    val map = HashMap<String, Any?>()
                    map.put("event_name", "click_set_notifications")
                    map.put("current_page", PagePathTracker.pageNameOf(MessageCenterFragment::class.java))
                    EventReporter.report(map)
                    SpUtils2.getInstance(). putBoolean2("today_inbox_need_show_notification", false)
                    NotifyPopupHelper.openNotificationSettings(fragment.context)
                }
            }
            2 -> {
                holder = this.handler
                // Closing hides the prompt and reports a close event the same way the open action
                // does, then updates the close counter.
                if (holder != null) {
                    (MessageCenterFragment.getViewBinding(holder.fragment) as FragmentMessageCenterBindingBase).rootLayout.visibility =
                        8
                    val map = HashMap<String, Any?>()
                    map.put("event_name", "click_close_set_notify")
                    map.put("current_page", PagePathTracker.pageNameOf(MessageCenterFragment::class.java))
                    EventReporter.report(map)
                    SpUtils2.getInstance(). putBoolean2("today_inbox_need_show_notification", false)
                    val instance = SpUtils2.getInstance()
                    val preferences = instance.preferences
                    // Adds this close to the stored count, which defaults to 0. A stored 4 becomes
                    // 5, which stores the hide-until time and resets the count to 5 % 5 = 0. A
                    // stored 2 just becomes 3.
                    var i =
                        preferences.getInt("count_inbox_close_notification", 0) + 1
                    // Every fifth close hides the prompt until 31 days after today's midnight.
                    if (i >= 5) {
                        // Calendar fields 11 to 14 are hour of day, minute, second and
                        // millisecond. Zeroing them gives the start of the current day in the
                        // default time zone before the 31 days are added.
                        val instance2 = Calendar.getInstance()
                        instance2[11] = 0
                        instance2[12] = 0
                        instance2[13] = 0
                        instance2[14] = 0
                        instance2.add(Calendar.DAY_OF_YEAR, 31)
                        SpUtils2.getInstance(). putLong2(
                            "time_inbox_not_show_notification",
                            instance2.timeInMillis
                        )
                        i %= 5
                    }
                    SpUtils2.getInstance(). putInt2("count_inbox_close_notification", i)
                }
            }
        }
    }

    /**
     * Also reports pending work in any included binding, so a rebind is scheduled even when only a
     * child has changed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return if (this.tabHeader.hasPendingBindings()) {
            true
        } else if (this.tabLeft.hasPendingBindings()) {
            true
        } else if (this.tabRight.hasPendingBindings()) {
            true
        } else {
            false
        }
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        // Only a full invalidation sets the listeners and tabHeader. A handler change alone (bit 8)
        // needs nothing here because the callbacks read handler at click time.
        if (flags and 16 != 0L) {
            rootLayout.setOnClickListener(this.openClickCallback)
            closeImage.setOnClickListener(this.closeClickCallback)
            this.tabHeader.setIconDrawable(AppCompatResources.getDrawable(root.context, R.drawable.more_do_black))
            this.tabHeader.setTitle(root.resources.getString(R.string.title_lnbox))
        }
        // The included bindings are executed on every pass, after the header's icon and title are
        // set, whatever this binding's own flags hold.
        executeBindingsOn(this.tabHeader)
        executeBindingsOn(this.tabLeft)
        executeBindingsOn(this.tabRight)
    }

    /**
     * Invalidates the included bindings too, so their next execution, run from executeBindings,
     * rebinds all of their views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16
        }
        this.tabHeader.invalidateAll()
        this.tabLeft.invalidateAll()
        this.tabRight.invalidateAll()
        requestRebind()
    }

    // An included binding reporting a change to all of its fields marks its own dirty bit.
    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1
                        return true
                    }
                }
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2
                        return true
                    }
                }
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only variable id 55 is accepted. It stores the handler and sets bit 8, which executeBindings
     * does not act on.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (55 != variableId) {
            return false
        }
        this.handler = variable as MessageCenterFragment.Handler?
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 8
        }
        notifyPropertyChanged(55)
        requestRebind()
        return true
    }

    companion object {
        @JvmField
        val sIncludes: Any = BindingIncludes.create(12)
        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * sIncludes is created before this block runs. Index 0 places include_toolbar at slot 4,
         * and index 1 places two item_message_tab layouts at slots 5 and 6.
         */
        init {
            BindingIncludes.setIncludes(sIncludes, 0, arrayOf("include_toolbar"), intArrayOf(4), intArrayOf(R.layout.include_toolbar))
            BindingIncludes.setIncludes(sIncludes, 1, arrayOf("item_message_tab", "item_message_tab"), intArrayOf(5, 6), intArrayOf(
                    R.layout.item_message_tab,
                    R.layout.item_message_tab
                ))
            // Slot 7 holds the ViewPager2 passed to the base class. Slots 8 to 11 are mapped but
            // no field here keeps them.
            sViewsWithIds =
                SparseIntArray().also {
                    it.put(R.id.viewPager, 7)
                    it.put(R.id.iv_ring, 8)
                    it.put(R.id.tv_title, 9)
                    it.put(R.id.tv_description, 10)
                    it.put(R.id.tv_open, 11)
                }
        }
    }
}
