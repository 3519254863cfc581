/*
 * Binds a video history list row to a VideoHistoryBean and to an included badge binding. The
 * bean's shelf and checked ObservableInts are registered in slots 0 and 1. Together with a new
 * bean and invalidateAll they feed four dirty bits, which executeBindings takes under a lock. From
 * these it derives the checkbox, mask, play icon, lock icon and badge visibility plus the
 * thumbnail and text fields, writes only the affected views, and then runs the badge binding.
 * setLifecycleOwner, hasPendingBindings and invalidateAll also forward to the badge so it stays in
 * step.
 */
package app.databinding

import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import bindingadapter.ImageBindingAdapter
import bindingadapter.ShapeBindingAdapter
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.CornerMark
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.widget.TouchMaskConstraintLayout
import androidx.appcompat.content.res.AppCompatResources
import util.TimeUtils

class VideoHistoryItemBinding2 : VideoHistoryItemBinding5 {

    // 0x1: shelf changed, 0x2: checked changed, 0x4: item set, 0x8: invalidate all
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * The included badge binding sits at index 12. The lifecycle, pending and invalidate overrides
     * and executeBindings dereference it with !!, so they throw if the include was not mapped.
     */
    @JvmField
    val layoutBadge: CornerMarkBinding?

    @JvmField
    val isEmpty: View

    companion object {
        /**
         * Declares one include, the layout_badge layout at index 12 of the 14-slot bindings array.
         * viewIdMap places animateLike at 13, and nothing below reads that slot.
         */
        @JvmField
        val INCLUDES = BindingIncludes.create(14)

        @JvmField
        val viewIdMap = SparseIntArray()

        init {
            BindingIncludes.setIncludes(INCLUDES, 0, arrayOf("layout_badge"), intArrayOf(12), intArrayOf(R.layout.layout_badge))
            viewIdMap.put(R.id.animateLike, 13)
        }
    }

    /**
     * Maps the row and its include into one array, which the private constructor unpacks by index.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View)
            : this(bindingComponent, root, BindingIncludes.mapBindings(bindingComponent, root, 14, INCLUDES, viewIdMap))

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
            : super(
        bindingComponent,
        root,
        bindings[7] as CheckBox,
        bindings[1] as ImageView,
        bindings[2] as ImageView,
        bindings[4] as ImageView,
        bindings[3] as ImageView,
        bindings[11] as View,
        bindings[6] as ProgressBar,
        bindings[9] as TextView,
        bindings[10] as TextView,
        bindings[8] as TextView
    ) {
        checkBox.tag = null
        thumbnail.tag = null
        playIcon.tag = null
        moreIcon.tag = null
        statusIcon.tag = null
        divider.tag = null
        (bindings[0] as TouchMaskConstraintLayout).tag = null
        // Registers the badge as a child binding of this one.
        layoutBadge = bindings[12] as CornerMarkBinding?
        if (layoutBadge != null) {
            setContainedBinding(layoutBadge)
        }
        // isEmpty is the mask view at index 5. It becomes visible only when the checked state is
        // 2.
        isEmpty = bindings[5] as View
        isEmpty.tag = null
        progressBar.tag = null
        titleText.tag = null
        subtitleText.tag = null
        durationText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Forwards the same owner to the badge binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        layoutBadge!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Pending work exists if this binding's own bits are set or the badge has unapplied changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (layoutBadge!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Takes and clears the bits under the lock and derives every value before touching any view.
     * Derived bits above 0x8 are ORed only into the local copy.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val data = this.videoHistory
        val dataFlags = dirtyFlags and 0xfL
        var checked: ObservableInt? = null
        var uncheckedInShelf = true
        val isShelf: Boolean
        val vipLockVisibility: Int
        val checkedState: Int
        val isChecked: Boolean
        val maskVisibility: Int
        val checkBoxVisibility: Int
        val viewProcess: Int
        val videoImg: String?
        val cornerMark: CornerMark?
        val timeText: String?
        val isUnchecked: Boolean
        val videoName: String?
        var showPlayIcon: Boolean
        val viewProgressStr: SpannableStringBuilder?

        if (dataFlags != 0L) {
            // Any of the four bits re-reads the shelf value and registers slot 0. isShelf is true
            // only when the value is 1, and a null bean or null shelf counts as 0.
            val shelf: ObservableInt? = if (data != null) data.isShelf() else null
            updateRegistration(0, shelf)
            isShelf = (if (shelf != null) shelf.get() else 0) == 1
            if (dataFlags != 0L) {
                // 0x80 is the one derived bit read later, and it sends control into the shelf
                // block that decides the play icon.
                dirtyFlags = if (isShelf) {
                    dirtyFlags or 0x80L
                } else {
                    dirtyFlags or 0x40L
                }
            }

            // The item block runs for a new bean (0x4) or for invalidateAll (0x8). A null bean
            // clears every field.
            val itemFlags = dirtyFlags and 0xcL
            if (itemFlags != 0L) {
                val viewTime: Long?
                val vipLock: Int?
                if (data != null) {
                    viewProcess = data.viewProcess
                    viewProgressStr = data.viewProgressStr
                    videoName = data.videoName
                    videoImg = data.videoImg
                    cornerMark = data.cornerMark
                    viewTime = data.viewTime
                    vipLock = data.isVipLock()
                } else {
                    viewProcess = 0
                    viewProgressStr = null
                    videoName = null
                    videoImg = null
                    cornerMark = null
                    viewTime = null
                    vipLock = null
                }
                // A missing viewTime is formatted as 0.
                val time = viewTime ?: 0L
                val vipLockValue = ViewDataBinding.safeUnbox(vipLock)
                timeText = TimeUtils.formatViewTime(time)
                // A vipLock of 1 shows moreIcon and statusIcon. Any other value hides both,
                // including null, which unboxes to 0.
                val isVipLocked = vipLockValue == 1
                if (itemFlags != 0L) {
                    dirtyFlags = if (isVipLocked) {
                        dirtyFlags or 0x8000L
                    } else {
                        dirtyFlags or 0x4000L
                    }
                }
                vipLockVisibility = if (isVipLocked) View.VISIBLE else View.GONE
            } else {
                vipLockVisibility = 0
                viewProcess = 0
                timeText = null
                viewProgressStr = null
                videoName = null
                videoImg = null
                cornerMark = null
            }

            // State 0 means unchecked, any positive state shows the checkbox, and only state 2
            // ticks it and shows the mask. For example, state 1 gives a visible unticked checkbox
            // with the mask and badge hidden, and state 0 gives a hidden checkbox and a shown
            // badge.
            val checkedFlags = dirtyFlags and 0xeL
            if (checkedFlags != 0L) {
                if (data != null) {
                    checked = data.checked
                }
                updateRegistration(1, checked)
                checkedState = if (checked != null) checked.get() else 0
                isChecked = checkedState == 2
                val hasCheckState = checkedState > 0
                isUnchecked = checkedState == 0
                if (checkedFlags != 0L) {
                    dirtyFlags = if (isChecked) {
                        dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags or 0x1000L
                    }
                }
                if ((dirtyFlags and 0xeL) != 0L) {
                    dirtyFlags = if (hasCheckState) {
                        dirtyFlags or 0x800L
                    } else {
                        dirtyFlags or 0x400L
                    }
                }
                if ((dirtyFlags and 0xeL) != 0L) {
                    dirtyFlags = if (isUnchecked) {
                        dirtyFlags or 0x20L
                    } else {
                        dirtyFlags or 0x10L
                    }
                }
                maskVisibility = if (isChecked) View.VISIBLE else View.GONE
                checkBoxVisibility = if (hasCheckState) View.VISIBLE else View.GONE
                showPlayIcon = isUnchecked
            } else {
                maskVisibility = 0
                checkedState = 0
                isChecked = false
                checkBoxVisibility = 0
                isUnchecked = false
                showPlayIcon = false
            }
        } else {
            isShelf = false
            vipLockVisibility = 0
            isUnchecked = false
            maskVisibility = 0
            checkedState = 0
            isChecked = false
            checkBoxVisibility = 0
            showPlayIcon = false
            viewProcess = 0
            viewProgressStr = null
            videoName = null
            timeText = null
            videoImg = null
            cornerMark = null
        }

        // on the shelf, the play icon depends on the checked state
        if ((dirtyFlags and 0x80L) != 0L) {
            // When only the shelf bit changed, the checked block was skipped and checked is still
            // null, so the value is read from the bean again. Registering slot 1 again keeps the
            // checked observer attached. uncheckedInShelf stays true only for state 0.
            val shelfChecked = if (data != null) data.checked else checked
            updateRegistration(1, shelfChecked)
            if ((if (shelfChecked != null) shelfChecked.get() else checkedState) != 0) {
                uncheckedInShelf = false
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                dirtyFlags = if (uncheckedInShelf) {
                    dirtyFlags or 0x20L
                } else {
                    dirtyFlags or 0x10L
                }
            }
            showPlayIcon = uncheckedInShelf
        }

        // Together with the shelf block, this shows the play icon only for a shelf item in state
        // 0. For example, shelf 1 with state 2 gives GONE, and shelf 0 gives GONE for any state.
        val playFlags = dirtyFlags and 0xfL
        val playIconVisibility: Int
        if (playFlags != 0L) {
            if (!isShelf) {
                showPlayIcon = false
            }
            if (playFlags != 0L) {
                dirtyFlags = if (showPlayIcon) {
                    dirtyFlags or 0x200L
                } else {
                    dirtyFlags or 0x100L
                }
            }
            playIconVisibility = if (showPlayIcon) View.VISIBLE else View.GONE
        } else {
            playIconVisibility = 0
        }

        // The badge and its corner mark appear only in state 0, when no checkbox is shown.
        if ((dirtyFlags and 0xeL) != 0L) {
            checkBox.isChecked = isChecked
            checkBox.visibility = checkBoxVisibility
            layoutBadge!!.setVisible(isUnchecked)
            layoutBadge.setCornerMarkVisible(isUnchecked)
            isEmpty.visibility = maskVisibility
        }

        if ((dirtyFlags and 0xcL) != 0L) {
            val view = thumbnail
            // Loads the thumbnail with a placeholder drawable taken from the view's own context.
            ImageBindingAdapter.loadImageWithPlaceholder(
                view, videoImg,
                AppCompatResources.getDrawable(view.context, R.drawable.placeholder_home_activity),
                4,
                false
            )
            moreIcon.visibility = vipLockVisibility
            statusIcon.visibility = vipLockVisibility
            layoutBadge!!.setCornerMark(cornerMark)
            // progressBar takes viewProcess, durationText shows the bean's progress string and
            // subtitleText shows the formatted view time.
            progressBar.progress = viewProcess
            TextSetter.setText(titleText, videoName)
            TextSetter.setText(subtitleText, timeText)
            TextSetter.setText(durationText, viewProgressStr)
        }

        if ((dirtyFlags and 0xfL) != 0L) {
            playIcon.visibility = playIconVisibility
        }

        // These backgrounds depend on no data, so they are set only on invalidateAll.
        if ((dirtyFlags and 8L) != 0L) {
            ShapeBindingAdapter.setShapeBackground(statusIcon, -1728053248, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null)
            ShapeBindingAdapter.setShapeBackground(divider, -1728053248, 0, 0, 0, 0.0f, 5, 0, 0, 0, 0, 0, 0, null)
            ShapeBindingAdapter.setShapeBackground(isEmpty, -1291845632, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null)
        }

        // Runs the badge's pending bindings after the setVisible, setCornerMarkVisible and
        // setCornerMark calls above, so its views reflect this pass.
        executeBindingsOn(layoutBadge!!)
    }

    /**
     * Also invalidates the badge so that a full refresh covers the included layout.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        layoutBadge!!.invalidateAll()
        requestRebind()
    }

    /**
     * Slot 0 is the shelf observable and slot 1 the checked observable, matching the
     * updateRegistration calls in executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeShelf(obj as ObservableInt?, fieldId)
            }
            1 -> {
                return onChangeChecked(obj as ObservableInt?, fieldId)
            }
        }
        return false
    }

    private fun onChangeShelf(shelf: ObservableInt?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1
                }
                return true
            }
        }
        return false
    }

    private fun onChangeChecked(checked: ObservableInt?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x4, which falls inside the item, checked and play masks. The new bean's observables
     * are registered on the next executeBindings.
     */
    override fun setVideoHistory(videoHistory: VideoHistoryBean?) {
        this.videoHistory = videoHistory
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Only id 37 is accepted, and it goes through setVideoHistory so the dirty bit and the rebind
     * happen. Other ids return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (37 == variableId) {
            setVideoHistory(value as VideoHistoryBean?)
        } else {
            return false
        }
        return true
    }
}
