/*
 * Binds a ranked-video row to three variables: the ranked videos, a list adapter and a click
 * handler. setVariable stores a value, sets its dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under a lock, then wires the click listeners and hands the
 * videos' list to the RecyclerView through the adapter. Both click sources lead to the same
 * handler call, which reads the current variables at click time.
 */
package app.databinding

import app.ui.util.RecyclerViewHelper

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseBindingAdapter
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.StaggerRankVideos
import com.alrera.kalostv.widget.HotTitleTextView
import app.home.LimitFreeSectionBinder
import com.alrera.kalostv.BR

/**
 * Views are taken by index from the mapped bindings array: 0 is the root, 1 the RecyclerView, 2
 * the divider and 4 the title.
 */
class RankVideoItemBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    StaggerRankBinding(
        component, root, bindings[0] as ConstraintLayout?,
        bindings[1] as RecyclerView?, bindings[4] as HotTitleTextView?, bindings[2] as View?
    ), ClickCallback.ClickListener {
    /**
     * Bits: 0x1 ranked videos, 0x2 adapter, 0x4 helper, 0x8 full invalidation; starting at -1
     * marks everything pending until init runs invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val mCallback2: ClickCallback
    @JvmField
    val mCallback1: ClickCallback

    /**
     * Maps six view slots, using sViewsWithIds for views that carry no binding tag.
     */
    @JvmOverloads
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds)
    ) {
    }

    /**
     * The callbacks must exist before invalidateAll, because the next executeBindings attaches
     * them.
     */
    init {
        mRootLayout!!.setTag(null)
        mRecyclerView!!.setTag(null)
        mDividerView!!.setTag(null)
        setRootTag(root)
        // listeners
        mCallback2 = ClickCallback(this, 2)
        mCallback1 = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * If there is no helper, or its reference returns null, the click is dropped.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val rankVideos_ = mRankVideos
                val helper_ = mHelper
                if (helper_ != null) {
                    val listener = helper_.fragmentRef.get()
                    listener?.onItemClick(root, rankVideos_)
                }
            }
            2 -> {
                val rankVideos = mRankVideos
                val helper = mHelper
                if (helper != null) {
                    val listener = helper.fragmentRef.get()
                    listener?.onItemClick(root, rankVideos)
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        // Copying and clearing the flags inside the lock means a setVariable that arrives during
        // binding sets bits for the next pass.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var javaLangObjectRawRankVideosList: List<Any>? = null
        val rankVideos = mRankVideos
        val discoverBean = mDiscoverBean
        // 0xb is 0x1|0x2|0x8. A videos-only change (0x1) reloads the list. A helper-only change
        // (0x4) does nothing here, since clicks read mHelper directly.
        if (dirtyFlags and 0xbL != 0L) {
            // read rankVideos.list
            javaLangObjectRawRankVideosList = if (rankVideos != null) rankVideos.list else null
        }
        // Listeners are attached only on a full invalidation.
        if (dirtyFlags and 0x8L != 0L) {
            mRootLayout!!.setOnClickListener(mCallback1)
            mDividerView!!.setOnClickListener(mCallback2)
        }
        if (dirtyFlags and 0xbL != 0L) {
            RecyclerViewHelper.setAdapterWithData(mRecyclerView!!, discoverBean as BaseBindingAdapter<Any, *>?, javaLangObjectRawRankVideosList)
        }
    }

    /**
     * Returns false for any variable id not handled here, leaving the flags untouched.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (37 == variableId) {
            mRankVideos = variable as StaggerRankVideos?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(37)
            requestRebind()
        } else if (BR.adapter == variableId) {
            mDiscoverBean = variable as BaseBindingAdapter<*, *>?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(BR.adapter)
            requestRebind()
        } else if (14 == variableId) {
            mHelper = variable as LimitFreeSectionBinder.FragmentClickHandler?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(14)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so earlier bits are replaced; 0x8 alone still passes both
            // masks.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so no field change triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Gives binding indices 3 to 5 to views without binding tags; index 4 becomes the title.
         */
        init {
            sViewsWithIds.put(R.id.iv1, 3)
            sViewsWithIds.put(R.id.tvTitle, 4)
            sViewsWithIds.put(R.id.iv2, 5)
        }
    }
}
