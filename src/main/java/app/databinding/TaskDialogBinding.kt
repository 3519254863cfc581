/*
 * Binds a task dialog layout to a FireflyTaskDialog.TaskDialogStub item and a nullable adEnabled
 * flag, and turns clicks on two of its views into task actions. Setters record a bit in
 * mDirtyFlags and call requestRebind; executeBindings later reads and clears those bits and
 * updates only the views they cover. Clicks reach onClick through ClickCallback with source id 1
 * or 2. Id 1 starts the first unstarted task on the item's dialog view model with a signed POST
 * request. Id 2 logs a close event, reports whether the first two tasks are done and dismisses the
 * dialog.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dialog.FireflyTaskDialog
import app.util2.Throttle
import app.util2.JsonUtils
import app.ui.util.ViewStyles
import com.alrera.kalostv.R
import crypto.RequestSigner
import analytics.EventLogger
import welfare.FireflyViewModel
import welfare.RequestCallback

/**
 * The primary constructor takes the 16-slot array from mapBindings and passes views to
 * ChargePageBinding by fixed index. Slots 4 and 5 are neither passed on nor used here.
 */
class TaskDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ChargePageBinding(
    bindingComponent,
    root,
    bindings[3] as ImageView,
    bindings[2] as TextView,
    bindings[7] as View,
    bindings[6] as TextView,
    bindings[9] as TextView,
    bindings[8] as View,
    bindings[11] as TextView,
    bindings[12] as TextView,
    bindings[14] as TextView,
    bindings[15] as TextView,
    bindings[1] as TextView,
    bindings[10] as View,
    bindings[13] as View
), ClickCallback.ClickListener {

    /**
     * Bit 0x1 marks item, 0x2 adEnabled and 0x4 a full rebind. Starting at -1 sets every bit, so
     * hasPendingBindings is true until the first executeBindings.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    // The views and variables under the names this binding's code uses, on ChargePageBinding's
    // fields (same order as the constructor's arguments).
    private val adImg get() = thumbView
    private val taskAd get() = titleText
    private val adText get() = descriptionText
    /**
     * mItem and mAdEnabled read and write the item and adEnabled fields on ChargePageBinding.
     */
    private var mItem: FireflyTaskDialog.TaskDialogStub?
        get() = item
        set(value) { item = value }
    private var mAdEnabled: Boolean?
        get() = adEnabled
        set(value) { adEnabled = value }

    /**
     * Created with ids 1 and 2; those ids come back as sourceId in onClick.
     */
    @JvmField
    val mWatchAdClick: ClickCallback?

    @JvmField
    val mTaskFinishClick: ClickCallback?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds)
    )

    /**
     * The callbacks must exist before invalidateAll, because the full rebind it requests attaches
     * them as click listeners.
     */
    init {
        adImg.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        taskAd.tag = null
        adText.tag = null
        setRootTag(root)
        mWatchAdClick = ClickCallback(this, 1)
        mTaskFinishClick = ClickCallback(this, 2)
        invalidateAll()
    }

    /**
     * A click on taskAd arrives as 1 and a click on adImg as 2. Any other id, or a null mItem,
     * does nothing.
     */
    override fun onClick(sourceId: Int) {
        var bothTasksDone = false
        if (sourceId != 1) {
            if (sourceId == 2) {
                // Close: report whether the first two tasks are both done, then dismiss
                val item = mItem
                if (item != null) {
                    val dialog = item.dialog
                    val tasks = dialog.viewModel.taskListEvent.value
                    if (tasks != null) {
                        val firstTask = tasks.getOrNull(0)
                        // bothTasksDone becomes true only when the tasks at indexes 0 and 1 both
                        // exist with localTaskStatus 1. A list with a single task, or none at all,
                        // gives false.
                        if (firstTask != null && firstTask.localTaskStatus == 1) {
                            val currentTasks = dialog.viewModel.taskListEvent.value
                            if (currentTasks != null) {
                                val secondTask = currentTasks.getOrNull(1)
                                if (secondTask != null && secondTask.localTaskStatus == 1) {
                                    bothTasksDone = true
                                }
                            }
                        }
                    }
                    EventLogger.logPopupClose(" fallback_ad", null, emptyMap())
                    // The dismiss listener gets the flag before the dialog is dismissed.
                    dialog.onDismissListener?.invoke(bothTasksDone)
                    dialog.dismissAllowingStateLoss()
                    return
                }
            }
        } else {
            // Start the first task that has not been started yet
            val item = mItem
            // Goes on only when Throttle.throttleCheck with 1000 and the "finishTask" key returns
            // false.
            if (item != null && !Throttle.throttleCheck(1000, "finishTask")) {
                val dialog = item.dialog
                val tasks = dialog.viewModel.taskListEvent.value
                // Takes the first task whose localTaskStatus is below 1. With statuses [1, 0, 0]
                // it picks index 1. If every status is 1 or more, no request is sent.
                val task = tasks?.firstOrNull { it.localTaskStatus < 1 }
                if (task != null) {
                    val viewModel = dialog.viewModel
                    viewModel.task = task
                    val map = FireflyViewModel.buildRequestParams()
                    // The JSON body and the signature are both built from the same map after
                    // taskId is added. A null taskId is sent as an empty string.
                    map["taskId"] = viewModel.task?.taskId ?: ""
                    val jsonString = JsonUtils.toJson(map)
                    val sign = RequestSigner.sign(map)
                    val httpClient = viewModel.lazyValue.value
                    httpClient.sendPostRequest(
                        com.alrera.kalostv.api.ApiRoutes.fireflyUrl(com.alrera.kalostv.api.ApiRoutes.FIREFLY_TASK_START),
                        jsonString!!,
                        sign!!,
                        RequestCallback(viewModel, 0)
                    )
                    EventLogger.logPopupActionClick(
                        " fallback_ad",
                        null,
                        mapOf("video_id" to dialog.videoId, "episode_id" to dialog.episodeId)
                    )
                    return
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

    /**
     * The flags are copied and zeroed under the lock, so any setter that runs during the update
     * marks a new pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val adEnabled = mAdEnabled
        var adEnabledText: String? = null
        // Bit 0x2 or 0x4 rebuilds the text. safeUnbox turns a null adEnabled into false. For
        // example, true selects ad_unlock_episodes, while null or false selects ad_earn_rewards.
        if ((dirtyFlags and 0x6L) != 0L) {
            val adEnabledUnboxed = ViewDataBinding.safeUnbox(adEnabled)
            if ((dirtyFlags and 0x6L) != 0L) {
                dirtyFlags = if (adEnabledUnboxed) dirtyFlags or 0x10L else dirtyFlags or 0x8L
            }
            adEnabledText = if (adEnabledUnboxed) {
                adText.resources.getString(R.string.ad_unlock_episodes)
            } else {
                adText.resources.getString(R.string.ad_earn_rewards)
            }
        }
        // Listeners and the background style are set only on a full rebind (0x4), not when item or
        // adEnabled changes.
        if ((dirtyFlags and 0x4L) != 0L) {
            adImg.setOnClickListener(mTaskFinishClick)
            taskAd.setOnClickListener(mWatchAdClick)
            ViewStyles.setPressableBackground(taskAd, -7901443, 0, 0, 0, 0.0f, 24, 0, 0, 0, 0, 0, 0, null)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            TextViewBindingAdapter.setText(adText, adEnabledText)
        }
    }

    /**
     * Replaces every pending bit with 0x4. The text branch also tests 0x4, so it still runs on
     * this pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever marks the binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Sets bit 0x2 and notifies property 81, the same id that setVariable routes here.
     */
    override fun setAdEnabled(adEnabled: Boolean?) {
        mAdEnabled = adEnabled
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(81)
        requestRebind()
    }

    override fun setItem(item: FireflyTaskDialog.TaskDialogStub?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    /**
     * Routes id 55 to setItem and 81 to setAdEnabled. Any other id returns false and changes
     * nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (55 == variableId) {
            setItem(variable as FireflyTaskDialog.TaskDialogStub?)
            return true
        }
        if (81 == variableId) {
            setAdEnabled(variable as Boolean?)
            return true
        }
        return false
    }

    /**
     * sViewsWithIds maps layout ids to binding slots 4 through 15 for mapBindings. Slots 0 to 3
     * are not in this map.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cl_ad, 4)
            sViewsWithIds.put(R.id.tvTitle, 5)
            sViewsWithIds.put(R.id.tvProgress1, 6)
            sViewsWithIds.put(R.id.tvLine, 7)
            sViewsWithIds.put(R.id.tvProgressLine, 8)
            sViewsWithIds.put(R.id.tvProgress2, 9)
            sViewsWithIds.put(R.id.viewTask1, 10)
            sViewsWithIds.put(R.id.tvTask1, 11)
            sViewsWithIds.put(R.id.tvTask1Status, 12)
            sViewsWithIds.put(R.id.viewTask2, 13)
            sViewsWithIds.put(R.id.tvTask2, 14)
            sViewsWithIds.put(R.id.tvTask2Status, 15)
        }
    }
}
