/*
 * Binds a library screen's edit toolbar, bottom delete bar, tab strip and pager to a view model,
 * an account view model and a click proxy. Setters and observable callbacks record which input
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits, then updates only the views whose masks intersect them. During binding it registers
 * two observables, the view model's selected count as local field 1 and the profile's icon flow as
 * local field 0, so their later changes come back through onFieldChange. Five views send clicks to
 * onClick through ClickCallback indexes, and onClick forwards them to the LibraryFragment behind
 * the click proxy.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import analytics.EventLogger
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.utils.ToastUtils
import analytics2.AppConfig
import app.clickable.DialogHelper
import app.favorite.FavDeleteDialogListener
import app.ui.library.LibraryViewModel
import app.ui.library.LibraryFragment
import ui.callback.ResultListener
import app.ui.util.ViewPagerSetup
import androidx.appcompat.content.res.AppCompatResources
import account.viewmodel.AccountViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.util2.Throttle
import app.util2.CustomToast
import java.util.HashMap
import com.alrera.kalostv.BR

/**
 * Binds the library edit toolbar and bottom bar. Each input owns a bit in mDirtyFlags: icon holder
 * 0x1, selected count 0x2, tabListener 0x4, vm 0x8, proxy 0x10, adapter 0x40, userProfile 0x100,
 * full rebind 0x400. Clicks are routed by index into onClick.
 */
class HistoryEditBinding : TabbedLayoutBinding, ClickCallback.ClickListener {
    /**
     * Held here rather than on TabbedLayoutBinding; taken from binding slot 3 and shown or hidden
     * from the profile's icon flow.
     */
    @JvmField
    val emptyIcon: ImageView
    /**
     * Pending-change bits, read and written only inside synchronized(this). Starting at -1 sets
     * every bit; the constructor's invalidateAll then replaces the value with the full-rebind bit.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    /**
     * Listeners that forward to onClick. They are attached to their views only in a full rebind
     * (bit 0x400).
     */
    @JvmField
    val searchCallback: ClickCallback?
    @JvmField
    val selectAllCallback: ClickCallback?
    @JvmField
    val exitEditCallback: ClickCallback?
    @JvmField
    val deleteAllCallback: ClickCallback?
    @JvmField
    val editModeCallback: ClickCallback?

    // The views and variables under the names this binding's code uses, on TabbedLayoutBinding's
    // fields; the layout has one delete text, which also carries the delete icon.
    private val deleteLabel get() = deleteText
    private val listTabLayout get() = tabLayout
    private var vm: LibraryViewModel? = null
    private var tabListener: TabLayout.OnTabSelectedListener?
        get() = tabLayoutListener
        set(value) { tabLayoutListener = value }
    private var proxy: LibraryFragment.LibraryClickProxy?
        get() = tabSelectedListener
        set(value) { tabSelectedListener = value }
    /**
     * The cast reaches the base class's tabListener field, which this class's own private
     * tabListener property would otherwise hide.
     */
    private var adapter: LibraryFragment.LibraryPagerAdapter?
        get() = (this as TabbedLayoutBinding).tabListener
        set(value) { (this as TabbedLayoutBinding).tabListener = value }
    private var listener: ResultListener?
        get() = resultListener
        set(value) { resultListener = value }
    private var userProfile: AccountViewModel?
        get() = tabViewModel
        set(value) { tabViewModel = value }
    /**
     * True while any change bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Replaces the pending bits rather than adding to them; 0x400 is in every view mask
     * executeBindings tests, so this single bit redraws everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given when executeBindings registered the observable: 1 for
     * selectedCount, 0 for the icon StateFlow. Returning false for any other slot tells the caller
     * nothing was marked.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            1 -> {
                return onChangeVmSelectedCount(`object` as MutableLiveData<Int>?, fieldId)
            }
            0 -> {
                return onChangeUserProfileIconVisible(`object` as MutableStateFlow<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeVmSelectedCount(
        vmSelectedCount: MutableLiveData<Int>?,
        fieldId: Int
    ): Boolean {
        // fieldId 0 means the whole value changed, which is how a LiveData change is reported; any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeUserProfileIconVisible(
        userProfileIconVisible: MutableStateFlow<*>?,
        fieldId: Int
    ): Boolean {
        // Same rule as for the selected count, but it marks bit 0x1, so only the empty icon is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Each recognised id stores the value, marks its bit, notifies property observers and requests
     * a rebind; unknown ids return false. Ids 7 and 66 and BR.listener are accepted with true but
     * mark no bit, so setting only those causes no rebind.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (75 == variableId) {
            tabListener = variable as TabLayout.OnTabSelectedListener?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(75)
            super.requestRebind()
        } else if (BR.vm == variableId) {
            vm = variable as LibraryViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(BR.vm)
            super.requestRebind()
        } else if (BR.click == variableId) {
            // proxy is read at click time in onClick, not during binding.
            proxy = variable as LibraryFragment.LibraryClickProxy?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            notifyPropertyChanged(BR.click)
            super.requestRebind()
        } else if (7 == variableId) {
            variable as AccountViewModel?
            variableSet = true
        } else if (BR.adapter == variableId) {
            adapter = variable as LibraryFragment.LibraryPagerAdapter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            notifyPropertyChanged(BR.adapter)
            super.requestRebind()
        } else if (BR.listener == variableId) {
            listener = variable as ResultListener?
            variableSet = true
        } else if (45 == variableId) {
            userProfile = variable as AccountViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            notifyPropertyChanged(45)
            super.requestRebind()
        } else if (66 == variableId) {
            variable as Boolean?
            variableSet = true
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Indices match the ClickCallback instances created in the constructor. Every case does
     * nothing while proxy is null.
     */
    override fun onClick(index: Int) {
        when (index) {
            5 -> {
                // Delete the checked items after confirmation
                proxy?.let { clickProxy ->
                    val fragment = clickProxy.instance!!
                    // On the history tab the history fragment handles the deletion. Other tabs go
                    // through tabHelper, which needs at least one checked item before the confirm
                    // dialog is shown.
                    if (fragment.isHistoryTab()) {
                        fragment.historyFragment!!.confirmDeleteAll()
                    } else {
                        val historyFragment = fragment.tabHelper!!
                        // With zero checked items only a toast appears; no dialog is shown and no
                        // popup event is logged.
                        if (historyFragment.countCheckedItems() <= 0) {
                            ToastUtils.showToast(historyFragment.getString(R.string.delete_video_empty_alert))
                        } else {
                            // FavDeleteDialogListener receives the dialog result, with "deleteAll"
                            // passed as the dialog key.
                            DialogHelper.showConfirmDialog(
                                historyFragment.context,
                                historyFragment.getString(R.string.delete),
                                historyFragment.getString(R.string.are_you_sure_you_want),
                                historyFragment.getString(R.string.system_cancel),
                                historyFragment.getString(R.string.delete),
                                "deleteAll", FavDeleteDialogListener(historyFragment)
                            )
                            EventLogger.logPopup(LibraryFragment::class.java)
                        }
                    }
                }
            }
            4 -> {
                // Leave edit mode
                proxy?.let { clickProxy ->
                    clickProxy.instance!!.exitEditMode()
                    EventLogger.logEditDone(LibraryFragment::class.java)
                }
            }
            3 -> {
                // Check or uncheck every item according to the select-all box
                proxy?.let { clickProxy ->
                    val fragment = clickProxy.instance!!
                    if (fragment.isHistoryTab()) {
                        fragment.historyFragment!!.selectAll(
                            (fragment.binding as TabbedLayoutBinding).selectAllCheckBox.isChecked
                        )
                    } else {
                        val historyFragment = fragment.tabHelper!!
                        val checked =
                            (fragment.binding as TabbedLayoutBinding).selectAllCheckBox.isChecked
                        // With null data nothing is toggled and updateSelectionState is not
                        // called, though the select-all event is still logged.
                        if (historyFragment.getAdapter().data != null) {
                            for (item in historyFragment.getAdapter().data) {
                                if (item is EpisodeFavBean) {
                                    val checkedState = item.checked
                                    // The box's state after the tap maps to 2 when checked and 1
                                    // when unchecked; items that are not EpisodeFavBean keep their
                                    // state.
                                    checkedState?.set(if (checked) 2 else 1)
                                }
                            }
                            historyFragment.updateSelectionState()
                        }
                    }
                    EventLogger.logEditSelectAll(LibraryFragment::class.java)
                }
            }
            2 -> {
                // Enter edit mode, throttled against repeated taps
                proxy?.let { clickProxy ->
                    if (!Throttle.throttleCheck(2000, "enterEditMode")) {
                        val fragment = clickProxy.instance!!
                        if (fragment.isHistoryTab()) {
                            fragment.historyFragment!!.setEditMode(true)
                        } else {
                            val historyFragment = fragment.tabHelper!!
                            try {
                                val data: Collection<*>? = historyFragment.getAdapter().data
                                if (data != null && !data.isEmpty()) {
                                    val size = historyFragment.getAdapter().data.size
                                    // Removes the adapter's last item before edit mode starts,
                                    // e.g. five items become four, then tells the list callback,
                                    // if any, through onEnabledChanged(true).
                                    historyFragment.getAdapter().removeAt(size - 1)
                                    val editModeListener = historyFragment.listCallback
                                    editModeListener?.onEnabledChanged(true)
                                } else {
                                    val toast = CustomToast(0)
                                    val string = historyFragment.getString(R.string.empty_history_message)
                                    toast.setMessage(string)
                                    toast.show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            1 -> {
                // Open the search page
                proxy?.let { clickProxy ->

                    val bundle = HashMap<String, Any?>()
                    clickProxy.instance!!.navigateSafely(
                        R.id.action_discover2search,
                        LibraryFragment::class.java,
                        SearchFragment::class.java,
                        bundle
                    )
                }
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * mapBindings finds these two views by id rather than by binding tag and places them in
         * slots 12 and 13.
         */
        init {
            sViewsWithIds.put(R.id.listTabLayout, 12)
            sViewsWithIds.put(R.id.clEdit, 13)
        }
    }

    /**
     * The layout has 14 binding slots; mapBindings fills them from root's tagged views and from
     * the ids in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds)
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root,
        bindings[1] as View,
        bindings[7] as CheckBox,
        bindings[9] as ConstraintLayout,
        bindings[11] as TextView,
        bindings[10] as TextView,
        bindings[2] as ConstraintLayout,
        bindings[5] as ImageView,
        bindings[4] as ImageView,
        bindings[12] as TabLayout,
        bindings[8] as Button,
        bindings[6] as ViewPager2
    ) {
        // mapBindings located these views by their binding tags; once the views are held in
        // fields, the tags are cleared.
        divider.tag = null
        selectAllCheckBox.tag = null
        bottomBar.tag = null
        deleteText.tag = null
        deleteLabel.tag = null
        selectAllText.tag = null
        toolbarLayout.tag = null
        searchIcon.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        emptyIcon = bindings[3] as ImageView
        emptyIcon.tag = null
        confirmButton.tag = null
        tabLayout.tag = null
        setRootTag(root)
        // The second argument is the index onClick switches on.
        searchCallback = ClickCallback(this, 1)
        deleteAllCallback = ClickCallback(this, 5)
        editModeCallback = ClickCallback(this, 2)
        selectAllCallback = ClickCallback(this, 3)
        exitEditCallback = ClickCallback(this, 4)
        // The callbacks are assigned before invalidateAll, so the first executeBindings attaches
        // listeners that are not null.
        invalidateAll()
    }

    public override fun executeBindings() {
        // Bits are taken and cleared under the lock. A change that arrives while binding runs sets
        // new bits and gets its own pass.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val currentTabListener = tabListener
        val currentVm = vm
        val currentAdapter = adapter
        val currentUserProfile = userProfile
        // 0x40a covers the selected count (0x2), vm (0x8) and full rebind (0x400).
        val countFlags = dirtyFlags and 0x40aL
        var emptyIconVisibility = 8
        var deleteColor = 0
        val hasSelection: Boolean
        val countText: String?
        val countVisibility: Int
        val deleteDrawable: Drawable?
        val selectAllVisibility: Int
        if (countFlags != 0L) {
            val selectedCount = currentVm?.selectedCount
            // Registering as local field 1 sends later selectedCount changes to onFieldChange,
            // which marks bit 0x2. With a null vm, null is registered.
            updateLiveDataRegistration(1, selectedCount)
            val value = selectedCount?.value
            // safeUnbox turns a null count into 0. Example: value 3 gives text "(3)", hasSelection
            // true, countVisibility VISIBLE (0) and the delete-all drawable. Value 0 gives "(0)",
            // countVisibility GONE (8) and the not-all drawable.
            val count = ViewDataBinding.safeUnbox(value)
            val prefix = "(" + value
            hasSelection = count > 0
            countText = prefix + ")"
            // Mark the expressions that depend on the selection state
            if (countFlags != 0L) {
                // The no-selection mask 2623488 (0x280800) includes bit 0x800, the theme bit
                // tested below. The selection mask 5246976 (0x501000) does not, so the theme
                // colour is computed only when nothing is selected.
                dirtyFlags = dirtyFlags or if (hasSelection) 5246976L else 2623488L
            }
            countVisibility = if (hasSelection) 0 else 8
            deleteDrawable = AppCompatResources.getDrawable(
                deleteLabel.context,
                if (hasSelection) R.drawable.icon_delete_all else R.drawable.vc_delete_not_all
            )
            // selectAllHidden is read only for vm or full-rebind changes. When it is true,
            // selectAllVisibility becomes INVISIBLE (4); otherwise it is VISIBLE (0).
            val hiddenFlags = dirtyFlags and 0x408L
            if (hiddenFlags != 0L) {
                val selectAllHidden = currentVm?.selectAllHidden ?: false
                if (hiddenFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (selectAllHidden) 16384L else 8192L
                }
                selectAllVisibility = if (selectAllHidden) 4 else 0
            } else {
                selectAllVisibility = 0
            }
        } else {
            selectAllVisibility = 0
            countVisibility = 0
            hasSelection = false
            countText = null
            deleteDrawable = null
        }
        // 0x501 covers the icon flow (0x1), userProfile (0x100) and full rebind.
        val userFlags = dirtyFlags and 0x501L
        if (userFlags != 0L) {
            val iconVisible = currentUserProfile?.dataRegistry
            // Registered as local field 0, so the flow's changes go to
            // onChangeUserProfileIconVisible.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, iconVisible)
            val visible = ViewDataBinding.safeUnbox(iconVisible?.value as Boolean?)
            if (userFlags != 0L) {
                dirtyFlags = dirtyFlags or if (visible) 65536L else 32768L
            }
            // emptyIconVisibility starts at GONE (8) and becomes VISIBLE only when the flow holds
            // true; a null profile or value unboxes to false.
            if (visible) {
                emptyIconVisibility = 0
            }
        } else {
            emptyIconVisibility = 0
        }
        val themeFlags = dirtyFlags and 0x800L
        val defaultColor: Int
        if (themeFlags != 0L) {
            val darkTheme = AppConfig.isDarkMode
            if (themeFlags != 0L) {
                dirtyFlags = dirtyFlags or if (darkTheme) 262144L else 131072L
            }
            // AppConfig.isDarkMode picks one of two fixed colours for the delete text when nothing
            // is selected; while bit 0x800 is clear, defaultColor stays 0.
            defaultColor = if (darkTheme) -6447701 else -7500401
        } else {
            defaultColor = 0
        }
        val textFlags = dirtyFlags and 0x40aL
        if (textFlags != 0L) {
            // With a selection the delete text uses a fixed colour; otherwise it uses the theme
            // colour chosen above.
            deleteColor = if (hasSelection) -7901443 else defaultColor
        }
        if ((dirtyFlags and 0x408L) != 0L) {
            divider.visibility = selectAllVisibility
            selectAllText.visibility = selectAllVisibility
        }
        // Listeners are set only on a full rebind, since the callback objects never change after
        // construction.
        if ((dirtyFlags and 0x400L) != 0L) {
            selectAllCheckBox.setOnClickListener(selectAllCallback)
            bottomBar.setOnClickListener(deleteAllCallback)
            toolbarLayout.setOnClickListener(editModeCallback)
            searchIcon.setOnClickListener(searchCallback)
            confirmButton.setOnClickListener(exitEditCallback)
        }
        if (textFlags != 0L) {
            TextSetter.setText(deleteText, countText)
            deleteText.visibility = countVisibility
            TextViewBindingAdapter.setDrawableStart(deleteLabel, deleteDrawable)
            deleteLabel.setTextColor(deleteColor)
        }
        if ((dirtyFlags and 0x501L) != 0L) {
            emptyIcon.visibility = emptyIconVisibility
        }
        // 0x444 covers tabListener (0x4), adapter (0x40) and full rebind.
        if ((dirtyFlags and 0x444L) != 0L) {
            ViewPagerSetup.setupViewPager(
                viewPager,
                currentAdapter,
                true,
                null,
                listTabLayout,
                true
            )
            // A null tabListener adds nothing, but ViewPagerSetup has already run.
            currentTabListener?.let { listTabLayout.addOnTabSelectedListener(it) }
        }
    }
}
