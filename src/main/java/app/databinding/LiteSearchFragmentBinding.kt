/*
 * Binds the lite search screen's layout to a LiteSearchViewModel, a click handler and an adapter,
 * and sends the screen's clicks back to the fragment. Setting a variable, or a change in one of
 * six observed LiveData fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits and refreshes only the view groups whose masks overlap them.
 * Typed text flows back into the view model's keyword through textChangedListener, and keyword
 * changes flow forward into the EditText. Clicks reach onClick by callback id, which either clears
 * the input, goes back, or opens a confirm dialog for clearing the history.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import analytics.EventLogger
import app.ui.util.RecyclerViewHelper
import app.ui.util.TagViews
import command.ActionTrigger
import command.ItemClickEvent
import analytics2.AppConfig
import app.clickable.DialogHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrera.kalostv.pojo.MultiItemEntity
import app.loadmore.LoadMoreStatus
import androidx.databinding.adapters.TextViewBindingAdapter
import app.util2.StatusBarUtil
import com.alrera.kalostv.R
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.lite.home.LiteSearchFragment
import com.alrera.kalostv.lite.home.LiteSearchViewModel
import com.alrera.kalostv.lite.home.SearchHistoryDialogListener
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.widget.AppChipGroup
import com.alrera.kalostv.widget.AutoHintLayout
import com.alrera.kalostv.BR

/**
 * Each view is read from the array built by mapBindings at a fixed slot. Slot 0 is the root
 * layout, and slots 9 to 12 are filled through sViewsWithIds. The class is also the listener for
 * its own three ClickCallback fields, so every click from this layout ends up in onClick.
 */
class LiteSearchFragmentBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: kotlin.Array<Any?>) : LiteSearchBinding(bindingComponent, root, bindings[5] as AppChipGroup, bindings[1] as ConstraintLayout, bindings[2] as EditText, bindings[7] as Group, bindings[3] as ImageView, bindings[6] as ImageView, bindings[10] as AutoHintLayout, bindings[8] as RecyclerView, bindings[4] as TextView),
    ClickCallback.ClickListener {

    // Two-way binding: pushes the edited text back into the view model's keyword
    // The views and the handler under the names this binding's code uses, on LiteSearchBinding's
    // fields (same order as the constructor's arguments).
    private val rootLayout get() = searchRoot
    private val editText get() = searchInput
    private val emptyGroup get() = historyGroup
    private val clearHistoryButton get() = emptyText
    private val subscriptionList get() = historyRecycler
    /**
     * Reads and writes the superclass handler field. executeBindings never reads it, so a new
     * handler only changes what onClick uses on the next click.
     */
    private var fragmentHandler: LiteSearchFragment.SearchBindingHandler?
        get() = handler
        set(value) { handler = value }

    /**
     * Does nothing when either the view model or its keyword LiveData is null, so text typed
     * before a view model is set never reaches it.
     */
    val textChangedListener = object : InverseBindingListener {
        override fun onChange() {
            val s2 = this@LiteSearchFragmentBinding.editText.text.toString()
            val nv = this@LiteSearchFragmentBinding.viewModel
            if (nv != null) {
                val ld = nv.keyword
                if (ld != null) {
                    ld.setValue(s2)
                }
            }
        }
    }

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces this with 0x200
     * before the first binding pass.
     */
    var mDirtyFlags = -0x1L

    /**
     * The numbers 1, 2 and 3 are the callback ids that onClick branches on: 1 clears the text, 2
     * goes back and 3 clears the history.
     */
    val clearTextCallback = ClickCallback(this, 1)

    val backCallback = ClickCallback(this, 2)

    val clearHistoryCallback = ClickCallback(this, 3)

    /**
     * Maps 13 views from the inflated root into the bindings array before the primary constructor
     * casts them.
     */
    constructor(component : DataBindingComponent?, root : View) : this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, sViewsWithIds)) {
    }

    init {
        // Clears each bound view's layout tag, then tags the root with this binding. invalidateAll
        // schedules the first full pass with bit 0x200.
        this.chipGroup.setTag(null)
        this.rootLayout.setTag(null)
        this.editText.setTag(null)
        this.emptyGroup.setTag(null)
        this.clearButton.setTag(null)
        this.clearHistoryButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.subscriptionList.setTag(null)
        this.backButton.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings() : Boolean {
        synchronized(this) {
            // True while any bit is still set, including bits set by onFieldChange or setVariable
            // after the last pass started.
            return this.mDirtyFlags != 0L
        }
    }

    override fun executeBindings() {
        var jDirtyFlags : Long
        synchronized(this) {
            // Copies the bits and zeroes them under the lock. A change that arrives while views
            // are updating then sets fresh bits for the next pass instead of being lost.
            jDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val nv = this.viewModel
        val wordsHost = this.searchHotWords
        var listCommand : ActionTrigger<ItemClickEvent>? = null
        var emptyLayoutId : Int = 0
        var historyCommand : ActionTrigger<*>? = null
        var list : List<String>? = null
        var historyVisibility : Int = 0
        var str : String? = null
        var clearVisibility : Int = 0
        var visBool : Boolean? = null
        var status : LoadMoreStatus? = null
        var e : AdapterDataEntity<MultiItemEntity>? = null
        var loadMoreCommand : ActionTrigger<Void>? = null
        var listVisibility : Int = 0
        // Bits 0x1 to 0x20 are the six LiveData slots, 0x40 the view model, 0x100 the adapter and
        // 0x200 a full invalidate. The handler bit 0x80 is left out of this mask because no view
        // reads the handler.
        if ((jDirtyFlags and 0x37fL) != 0L) {
            if ((jDirtyFlags and 0x340L) != 0L && nv != null) {
                listCommand = nv.bannerAction
            }
            if ((jDirtyFlags and 0x25cL) != 0L) {
                var eventComplete : SingleLiveEvent<Boolean>? = null
                var loadState : MutableLiveData<LoadMoreStatus>? = null
                var result : MutableLiveData<AdapterDataEntity<MultiItemEntity>>? = null
                if (nv != null) {
                    emptyLayoutId = nv.emptyLayoutId
                    eventComplete = nv.completeEvent
                    loadState = nv.loadState
                    result = nv.resultData
                }
                // Registering a null LiveData drops the earlier observer for that slot. So when
                // the view model is replaced or cleared, the old one stops triggering
                // onFieldChange.
                updateLiveDataRegistration(2, eventComplete)
                updateLiveDataRegistration(3, loadState)
                updateLiveDataRegistration(4, result)
                visBool = if (eventComplete != null) eventComplete.value else null
                status = if (loadState != null) loadState.value else null
                e = if (result != null) result.value else null
            }
            if ((jDirtyFlags and 0x241L) != 0L) {
                var history : MutableLiveData<List<String>>? = null
                if (nv != null) {
                    history = nv.searchHistory
                    historyCommand = nv.keywordSelectedAction
                }
                updateLiveDataRegistration(0, history)
                list = if (history != null) history.value else null
                // A null list counts as size 0. For example, three history entries make the
                // history group VISIBLE, while null or empty makes it GONE.
                val hasHistory = (if (list != null) list.size else 0) > 0
                if ((jDirtyFlags and 0x241L) != 0L) {
                    jDirtyFlags = jDirtyFlags or (if (hasHistory) 8192L else 4096L)
                }
                historyVisibility = if (hasHistory) View.VISIBLE else View.GONE
            }
            if ((jDirtyFlags and 0x242L) != 0L) {
                val keyword : MutableLiveData<String>? = if (nv != null) nv.keyword else null
                updateLiveDataRegistration(1, keyword)
                if (keyword != null) str = keyword.value
            }
            if ((jDirtyFlags and 0x260L) != 0L) {
                val refreshEvent : SingleLiveEvent<Boolean>? = if (nv != null) nv.refreshEvent else null
                updateLiveDataRegistration(5, refreshEvent)
                // safeUnbox turns a null Boolean into false. So until refreshEvent holds true, the
                // clear button is INVISIBLE (it still takes up space) and the result list is GONE.
                val refreshed = ViewDataBinding.safeUnbox(if (refreshEvent != null) refreshEvent.value else null)
                if ((jDirtyFlags and 0x260L) != 0L) {
                    jDirtyFlags = jDirtyFlags or (if (refreshed) 34816L else 17408L)
                }
                clearVisibility = if (refreshed) View.VISIBLE else View.INVISIBLE
                listVisibility = if (refreshed) View.VISIBLE else View.GONE
            }
        }
        var chipColor : Int = 0
        if ((jDirtyFlags and 0x241L) != 0L) {
            // Dark mode is read only when this block runs. A theme switch therefore recolors the
            // chips only after the history or view model changes or invalidateAll is called.
            val isDark = AppConfig.isDarkMode
            if ((jDirtyFlags and 0x241L) != 0L) {
                jDirtyFlags = jDirtyFlags or (if (isDark) 131072L else 65536L)
            }
            // Picks one of two fixed color ints, depending on dark mode.
            chipColor = if (isDark) -15329770 else -526345
        }
        if ((jDirtyFlags and 0x241L) != 0L) {
            // Rebuilds the chips from the current history, which may be null, with
            // keywordSelectedAction as the handler for chip taps.
            TagViews.buildChipGroup(this.chipGroup, list, chipColor, historyCommand)
            this.emptyGroup.setVisibility(historyVisibility)
        }
        // Only invalidateAll sets 0x200, so listeners, the text watcher and the padding are
        // applied on a full pass and not on ordinary data changes.
        if ((jDirtyFlags and 0x200L) != 0L) {
            // Push the content below the status bar
            val view : View = this.rootLayout
            val statusBarHeight = StatusBarUtil.getStatusBarHeight()
            // Adds to the current top padding rather than setting it, so every run of this block
            // adds one more status bar height.
            view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
            // Only the after-change listener is given, so any text change, including setText in
            // onClick, pushes the text into keyword.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textChangedListener)
            this.clearButton.setOnClickListener(clearTextCallback)
            this.clearHistoryButton.setOnClickListener(clearHistoryCallback)
            this.backButton.setOnClickListener(backCallback)
        }
        if ((jDirtyFlags and 0x242L) != 0L) {
            // Runs when the keyword LiveData, the view model or a full invalidate changes, and
            // copies the keyword value into the input.
            TextSetter.setText(this.editText, str)
        }
        if ((jDirtyFlags and 0x260L) != 0L) {
            this.clearButton.setVisibility(clearVisibility)
            this.subscriptionList.setVisibility(listVisibility)
        }
        if ((jDirtyFlags and 0x25cL) != 0L) {
            // Receives the latest result, load status, empty layout id and completion flag. Any of
            // these is null when the view model or that LiveData is missing.
            RecyclerViewHelper.updateListState(this.subscriptionList, e, status, loadMoreCommand, emptyLayoutId, visBool, false, null, false, null, null)
        }
        if ((jDirtyFlags and 0x340L) != 0L) {
            // Rewires the list to the adapter and to bannerAction whenever the view model, the
            // adapter or a full invalidate changes.
            RecyclerViewHelper.initRecyclerView(this.subscriptionList, wordsHost, 12.0f, listCommand, null)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with the full-invalidate bit. Every mask in
            // executeBindings that includes 0x200 then runs on the next pass.
            this.mDirtyFlags = 0x200L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration, and each slot n sets
     * bit 1 shl n. Only fieldId 0 counts; any other id, or an unknown slot, returns false and
     * marks nothing.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int) : Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1L
                }
                return true
            }
            1 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x2L
                }
                return true
            }
            2 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x4L
                }
                return true
            }
            3 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x8L
                }
                return true
            }
            4 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x10L
                }
                return true
            }
            5 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x20L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Each known variable sets its own dirty bit and asks for a rebind, then returns true. Any
     * other variable id returns false and changes nothing.
     */
    override fun setVariable(variableId : Int, variable : Any?): Boolean {
        if (BR.viewModel == variableId) {
            this.viewModel = variable as LiteSearchViewModel?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x40L
            }
            notifyPropertyChanged(BR.viewModel)
            super.requestRebind()
            return true
        }
        if (BR.click == variableId) {
            this.fragmentHandler = variable as LiteSearchFragment.SearchBindingHandler?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x80L
            }
            notifyPropertyChanged(BR.click)
            super.requestRebind()
            return true
        }
        if (BR.adapter == variableId) {
            this.searchHotWords = variable as BaseQuickAdapter<*, *>?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x100L
            }
            notifyPropertyChanged(BR.adapter)
            super.requestRebind()
            return true
        }
        return false
    }

    override fun onClick(callbackId : Int) {
        // Ids 1, 2 and 3 are handled. An unknown id, or a null handler, does nothing.
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId == 3) {
                    val handler : LiteSearchFragment.SearchBindingHandler? = this.fragmentHandler
                    if (handler != null) {
                        val fragment : LiteSearchFragment = handler.fragment
                        // The dialog takes SearchHistoryDialogListener, built from the fragment,
                        // as its callback. The event is then logged under SearchFragment's class.
                        DialogHelper.showConfirmDialog(fragment.getContext(), fragment.getString(R.string.delete), fragment.getString(R.string.search_confirm_clear_all), fragment.getString(R.string.system_cancel), fragment.getString(R.string.delete), "searchClear", SearchHistoryDialogListener(fragment))
                        EventLogger.logPopup(SearchFragment::class.java)
                    }
                }
            } else {
                val handler : LiteSearchFragment.SearchBindingHandler? = this.fragmentHandler
                if (handler != null) {
                    handler.fragment.goBack()
                }
            }
        } else if (this.fragmentHandler != null) {
            // The input is focused before it is emptied. The empty text then reaches keyword
            // through the text watcher set in executeBindings.
            val lite = this.editText
            lite.requestFocus()
            lite.setText("")
            EventLogger.logSearchEditClear()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds : SparseIntArray?

        init {
            // Lists the views that have ids but no binding expressions, so mapBindings places them
            // at slots 9 to 12. Slot 10 is cast to AutoHintLayout by the constructor.
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.ivBack, 9)
            sparseIntArray.put(R.id.layoutSearch, 10)
            sparseIntArray.put(R.id.ivSearch, 11)
            sparseIntArray.put(R.id.tvHistory, 12)
        }
    }
}
