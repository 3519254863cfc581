/*
 * Binds the check-in success dialog's layout. The secondary constructor maps twelve view slots and
 * passes five of them to ChoiceBinding. This class keeps the root, a background image and the sign
 * layout. Three ClickCallback objects send clicks back into onClick with source ids 1, 2 and 3.
 * The dialog stub is read from choice only when a click arrives, so setChoice only marks bit 1.
 * executeBindings acts only on bit 2, which invalidateAll sets, so listeners, images and the sign
 * button's gradient are applied once per full invalidation.
 */
package app.databinding

import app.dispatch2.MultiEventDispatcher
import ad.strategy.AdStrategy2
import analytics.PagePathTracker
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.util.ViewStyles
import app.util2.CustomToast
import app.util2.DisplayTextUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import welfare.CheckSucDialog

class CheckinDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ChoiceBinding(
    root,
    bindings[2] as ImageView,
    bindings[4] as ImageView,
    bindings[7] as TextView,
    bindings[8] as TextView,
    bindings[11] as TextView,
    bindingComponent
), ClickCallback.ClickListener {
    /**
     * Bit 1 records a new choice and bit 2 a full invalidation. The starting -1 is replaced by 2
     * when the init block calls invalidateAll.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    @JvmField
    val rootLayout: ConstraintLayout
    @JvmField
    val imageView: ImageView
    @JvmField
    val signLayout: RelativeLayout
    // the names CheckSucDialog reads: slots 7 (amount), 8 (additional tip) and 11 (sign text)
    val tvBonus: TextView get() = firstText
    val tvAdditional: TextView get() = secondText
    val tvExtra: TextView get() = thirdText
    @JvmField
    val closeClickCallback: ClickCallback?
    @JvmField
    val rootClickCallback: ClickCallback?
    @JvmField
    val signClickCallback: ClickCallback?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds)
    )

    /**
     * Source ids come from the callbacks built in the init block: 1 is the root layout, 2 the sign
     * layout and 3 secondImage. Every case reads choice and does nothing while it is null.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val choice =
                    this.choice
                choice?.dialog?.dismissAllowingStateLoss()
            }
            2 -> {
                val choice2 =
                    this.choice
                if (choice2 != null) {
                    // The rewarded ad is shown only when AdStrategy2 reports it ready for the same
                    // unit and key that showUnlockAd receives. Otherwise the user gets a toast
                    // that the ad failed to load.
                    if (AdStrategy2.isReady(
                            "ca-app-pub-0000000000000000/0000000000",
                            "welfare_reward"
                        )
                    ) {
                        // The bean labels the ad with the welfare center page name, the
                        // sign_reward placement and the SignSuccess scene. requireActivity throws
                        // if the dialog fragment is not attached to an activity.
                        val unlockEpisodesAdBean = UnlockEpisodesAdBean()
                        unlockEpisodesAdBean.currentPage =
                            PagePathTracker.pageNameOf(WelfareCenterFragment::class.java)
                        unlockEpisodesAdBean.adModId =
                            "ca-app-pub-0000000000000000/0000000000"
                        unlockEpisodesAdBean.placement = "sign_reward"
                        unlockEpisodesAdBean.scene = RewardAdScene.SignSuccess
                        AdStrategy2.showUnlockAd(
                            choice2.dialog.requireActivity(),
                            "ca-app-pub-0000000000000000/0000000000",
                            "welfare_reward",
                            unlockEpisodesAdBean
                        )
                    } else {
                        val customToast = CustomToast(0)
                        customToast.showMessage(DisplayTextUtils.getString(R.string.ad_failed_to_load))
                        customToast.show()
                    }
                }
            }
            3 -> {
                val choice3 =
                    this.choice
                choice3?.dialog?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Pending means some dirty bit is still set. The flags are read under the same lock that
     * setChoice and invalidateAll write them under.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives during binding sets
     * fresh bits for the next pass. For example, after setChoice alone flags is 1 and bit 2 is
     * clear, so nothing is applied again.
     */
    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        if (flags and 2 != 0L) {
            MultiEventDispatcher.applyBlurredIcon(this.firstImage, R.drawable.check_suc_1, this.firstImage, true)
            this.secondImage.setOnClickListener(this.closeClickCallback)
            this.rootLayout.setOnClickListener(this.rootClickCallback)
            MultiEventDispatcher.applyBlurredIcon(this.imageView, R.drawable.bg_video_info, this.imageView, false)
            this.signLayout.setOnClickListener(this.signClickCallback)
            // Gives signLayout a left-to-right gradient background from the two color ints, with
            // the other styling values passed as literals.
            ViewStyles.setPressableBackground(
                signLayout,
                0,
                0,
                0,
                0,
                0.0f,
                100,
                0,
                0,
                0,
                0,
                -3305985,
                -11175169,
                GradientDrawable.Orientation.LEFT_RIGHT
            )
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Stores the dialog stub that onClick reads and marks bit 1. executeBindings ignores that bit,
     * so a new stub takes effect only through later clicks.
     */
    override fun setChoice(choice: CheckSucDialog.DialogStub?) {
        this.choice = choice
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    /**
     * Only variable id 55, the id setChoice notifies, is handled. Any other id returns false to
     * tell the caller it was not consumed.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (55 != variableId) {
            return false
        }
        setChoice(variable as CheckSucDialog.DialogStub?)
        return true
    }

    companion object {
        /**
         * Maps the layout's untagged view ids to slots 5 to 11 of the 12-slot bindings array.
         * Slots 0 to 4 are the tagged views whose tags the init block clears.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray = SparseIntArray().also {
                it.put(R.id.llCheckin, 5)
                it.put(R.id.good_rate_title, 6)
                it.put(R.id.good_rate_text, 7)
                it.put(R.id.subAdditionalTip, 8)
                it.put(R.id.sign_layout, 9)
                it.put(R.id.tvSignImg, 10)
                it.put(R.id.tvSign, 11)
            }
            sViewsWithIds = sparseIntArray
        }
    }

    /**
     * Tags are cleared and the callbacks created before invalidateAll, because executeBindings
     * installs these callbacks as the listeners.
     */
    init {
        this.firstImage.tag = null
        this.secondImage.tag = null
        val constraintLayout = bindings[0] as ConstraintLayout
        this.rootLayout = constraintLayout
        constraintLayout.tag = null
        val imageView2 = bindings[1] as ImageView
        this.imageView = imageView2
        imageView2.tag = null
        val relativeLayout = bindings[3] as RelativeLayout
        this.signLayout = relativeLayout
        relativeLayout.tag = null
        setRootTag(root)
        this.closeClickCallback = ClickCallback(this, 3)
        this.rootClickCallback = ClickCallback(this, 1)
        this.signClickCallback = ClickCallback(this, 2)
        invalidateAll()
    }
}
