/*
 * Binds a reward dialog layout onto RechargeGearItemBinding's view fields and wires three click
 * targets to an AdSecondDialog.Marker whose dialog is an AdSecondDialog. Construction maps a
 * 20-slot view array, clears view tags, creates ClickCallback objects numbered 1 to 3 and calls
 * invalidateAll to mark a full rebind. executeBindings then attaches those callbacks and loads
 * fixed drawables. The marker stored by setVariable is read only when onClick runs. Callbacks 2
 * and 3 log an event and dismiss the dialog, while callback 1 leads to a rewarded ad, a failure
 * toast or a follow-up FireflyTaskDialog.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import ad.strategy.AdStrategy2
import analytics.EventLogger
import analytics.PagePathTracker
import app.dialog.AdSecondDialog
import app.dialog.DispatchLambda
import app.dialog.FireflyTaskDialog
import app.dispatch2.MultiEventDispatcher
import app.ui.resource.DrawableUtils
import app.ui.util.ImageLoader2
import util.ClickUtils
import app.util2.CustomToast
import com.airbnb.lottie.LottieAnimationView
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment

/**
 * The superclass receives views picked from fixed slots of the mapped array, so its fields hold
 * this layout's views; for example, slot 4 becomes dividerView, used here as background.
 */
class WelfareRewardDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    RechargeGearItemBinding(
        bindingComponent,
        root,
        bindings[5] as TextView,
        bindings[4] as View,
        bindings[1] as ConstraintLayout,
        bindings[6] as ImageView,
        bindings[9] as TextView,
        bindings[14] as TextView,
        bindings[2] as ImageView
    ),
    ClickCallback.ClickListener {
    // bit 0: marker, bit 1: full rebind
    var dirtyFlags: Long = -1L

    /**
     * Slot 3 of the mapped array; executeBindings loads the second_watch drawable into it.
     */
    val contentLayout: ConstraintLayout

    // The views under the names this binding's code uses, on RechargeGearItemBinding's fields.
    private val close get() = arrowView
    private val background get() = dividerView
    private val dismissButton get() = titleView
    private val icon get() = iconView

    // listeners
    val callbackTwo: ClickCallback?

    val callbackThree: ClickCallback?

    val callbackOne: ClickCallback?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds)
    )

    /**
     * The tags are cleared after mapBindings has read them. setRootTag links the root view to this
     * binding. invalidateAll comes last, after the callbacks exist, because the rebind it requests
     * attaches them as click listeners.
     */
    init {
        val ad_top_gift: ImageView = bindings[16] as ImageView
        val guidelineLeft: Guideline = bindings[12] as Guideline
        val guidelineRight: Guideline = bindings[11] as Guideline
        val XLoading: TextView = bindings[8] as TextView
        val XEmpty: TextView = bindings[10] as TextView
        val loadingView: LottieAnimationView = bindings[19] as LottieAnimationView
        val XError: TextView = bindings[13] as TextView
        val XContent: TextView = bindings[15] as TextView
        val tv_congrats_on_free: ImageView = bindings[7] as ImageView
        val tvUnlock: TextView = bindings[17] as TextView
        val tvUnlock_icon: ImageView = bindings[18] as ImageView
        close.setTag(null)
        containerLayout.setTag(null)
        background.setTag(null)
        dismissButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.contentLayout = bindings[3] as ConstraintLayout
        this.contentLayout.setTag(null)
        icon.setTag(null)
        setRootTag(root)
        // The number given to each ClickCallback is the value onClick receives, so 1, 2 and 3 pick
        // the branches there.
        callbackTwo = ClickCallback(this, 2)
        callbackThree = ClickCallback(this, 3)
        callbackOne = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Reads and zeroes dirtyFlags inside the lock, so any bit set during this pass stays for the
     * next rebind instead of being lost.
     */
    public override fun executeBindings() {
        var dirty = 0L
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        // Only bit value 2 does view work. For example, a fresh binding goes from -1 to 2 in
        // invalidateAll, and 2 and 2 is nonzero, so listeners and drawables are set. A later
        // setVariable turns flags 0 into 1, and 1 and 2 is zero, so nothing here runs.
        if ((dirty and 2L) != 0L) {
            // close gets callback 2, containerLayout gets callback 1 and dismissButton gets
            // callback 3; onClick tells them apart by these numbers.
            close.setOnClickListener(callbackTwo)
            containerLayout.setOnClickListener(callbackOne)
            val backgroundView: View = background
            ImageLoader2.loadDrawableInto(
                DrawableUtils.getDrawable(backgroundView.context, R.drawable.bg_guide_login),
                backgroundView,
                false
            )
            dismissButton.setOnClickListener(callbackThree)
            val contentView: View = this.contentLayout
            ImageLoader2.loadDrawableInto(
                DrawableUtils.getDrawable(contentView.context, R.drawable.second_watch),
                contentView,
                false
            )
            val iconView: ImageView = icon
            // Passes the icon view both as the first and third argument, together with the
            // ad_retention_top_decorate drawable and true.
            MultiEventDispatcher.applyBlurredIcon(
                iconView,
                R.drawable.ad_retention_top_decorate,
                iconView,
                true
            )
        }
    }

    /**
     * Any set bit counts as pending, including the marker bit 1 that executeBindings does no view
     * work for.
     */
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
            dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Always returns false, so no field change ever asks for a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Accepts only variable id 55, stores it as marker, sets dirty bit 1 and notifies. Any other
     * id returns false so the caller knows it was not handled.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (55 == variableId) {
            marker = value as AdSecondDialog.Marker?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(55)
            requestRebind()
            return true
        }
        return false
    }

    /**
     * A null marker makes every branch do nothing. Callbacks 2 and 3 behave the same way: they log
     * ad_task_double and dismiss with dismissAllowingStateLoss, which does not throw if the
     * dialog's state is already saved.
     */
    override fun onClick(sourceView: Int) {
        if (sourceView != 1) {
            if (sourceView != 2) {
                if (sourceView == 3) {
                    val marker = this.marker
                    if (marker != null) {
                        EventLogger.logEvent("ad_task_double")
                        marker.dialog.dismissAllowingStateLoss()
                        return
                    }
                }
            } else {
                val marker = this.marker
                if (marker != null) {
                    EventLogger.logEvent("ad_task_double")
                    marker.dialog.dismissAllowingStateLoss()
                    return
                }
            }
        } else {
            val marker = this.marker
            // A tap that ClickUtils.isFastClick reports as fast for the key second_reward_dialog
            // with 1000 is ignored.
            if (marker != null && !ClickUtils.isFastClick(1000, "second_reward_dialog")) {
                val secondDialog: AdSecondDialog = marker.dialog
                val dismissCallback = secondDialog.dismissCallback
                if (dismissCallback != null) {
                    // The dismiss callback is invoked with 2 before any ad logic, and the dialog
                    // itself is not dismissed in this branch.
                    dismissCallback.invoke(2)
                }
                if (secondDialog.activity != null) {
                    val adUnitId: String? = secondDialog.adUnitId
                    if (adUnitId != null) {
                        // Without an activity or an ad unit id, nothing more happens after the
                        // callback.
                        if (AdStrategy2.isReady(adUnitId, "welfare_reward")) {
                            val bean = UnlockEpisodesAdBean()
                            bean.currentPage = PagePathTracker.pageNameOf(WelfareCenterFragment::class.java)
                            bean.adModId = adUnitId
                            bean.placement = "task_double"
                            bean.scene = RewardAdScene.WelfareSecondTask
                            val welfareId: Int? = secondDialog.welfareId
                            // A null welfareId is sent as 0.
                            bean.welfareId = if (welfareId != null) welfareId else 0
                            val activity = secondDialog.requireActivity()
                            AdStrategy2.showUnlockAd(activity, adUnitId, "welfare_reward", bean)
                            return
                        }
                        // When the ad is not ready and existsTwoAds is false, the user sees the
                        // ad_failed_to_load toast. When existsTwoAds is true, the
                        // FireflyTaskDialog is shown instead.
                        if (!secondDialog.existsTwoAds) {
                            val toast = CustomToast(0)
                            val message: String = secondDialog.getString(R.string.ad_failed_to_load)
                            toast.setMessage(message)
                            toast.show()
                            return
                        }
                        val retentionDialog = FireflyTaskDialog()
                        val bundle = Bundle()
                        bundle.putBoolean("unlock_episodes", true)
                        bundle.putInt("video_id", 0)
                        bundle.putInt("episode_id", 0)
                        retentionDialog.arguments = bundle
                        // The retention dialog is shown on secondDialog's childFragmentManager.
                        // Its dismiss value is passed to a DispatchLambda built with 0 and both
                        // dialogs.
                        retentionDialog.onDismissListener = { DispatchLambda(0, retentionDialog, secondDialog).invoke(it) }
                        retentionDialog.show(secondDialog.childFragmentManager, "fireflyTaskDialog")
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_congrats_on_free, 7)
            sViewsWithIds.put(R.id.left_tv, 8)
            sViewsWithIds.put(R.id.left_tv_1, 9)
            sViewsWithIds.put(R.id.left_tv_2, 10)
            sViewsWithIds.put(R.id.guidelinePercent_right, 11)
            sViewsWithIds.put(R.id.guidelinePercent_left, 12)
            sViewsWithIds.put(R.id.right_tv, 13)
            sViewsWithIds.put(R.id.right_tv_1, 14)
            sViewsWithIds.put(R.id.right_tv_2, 15)
            sViewsWithIds.put(R.id.ad_top_gift, 16)
            sViewsWithIds.put(R.id.tvUnlock, 17)
            sViewsWithIds.put(R.id.tvUnlock_icon, 18)
            sViewsWithIds.put(R.id.loadingView, 19)
        }
    }
}
