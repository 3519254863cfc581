/*
 * Binds a free-bonus dialog layout to a FreeBonusBean and a dialog Stub: it shows the bonus amount
 * and the valid-days text, and it wires three click callbacks. The setters record dirty bits and
 * request a rebind. executeBindings then reads and clears those bits under a lock, recomputes the
 * texts when the bonus or full-rebind bit is set, and sets backgrounds and listeners only on a
 * full rebind. Each click goes through onClick by callback index, and every handled index ends by
 * dismissing the dialog.
 */
package app.databinding

import app.ui.util.ImageLoader2
import app.dispatch2.MultiEventDispatcher
import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import analytics.EventTracker2
import analytics.EventLogger
import app.dialog.FreeBonusDialog.Stub
import app.subscribe.TypedHttpObserver
import app.ui.resource.ResourceDrawables
import app.ui.util.ViewStyles
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.pojo.FreeBonusBean
import com.alrera.kalostv.widget.GradientTextView
import welfare.BonusViewModel

/**
 * The superclass receives the views held in slots 2, 6, 0, 3 and 4 of the mapped bindings array.
 */
class FreeBonusDialogBinding private constructor(
    component: DataBindingComponent?, view: View, bindings: Array<Any?>
) : FreeBonusBinding(
    component, view,
    bindings[2] as ConstraintLayout,
    bindings[6] as ImageView,
    bindings[0] as ConstraintLayout,
    bindings[3] as TextView,
    bindings[4] as TextView
), ClickCallback.ClickListener {

    /**
     * mapBindings fills a 10-slot array, and viewsWithIds supplies slots 7 to 9 for views that
     * only have ids.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 10, null, viewsWithIds)
    )

    @JvmField
    val lightImage: ImageView

    // Dirty bits: 1 = dialogStub, 2 = bonus, 4 = full rebind
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val validDaysText: TextView
    @JvmField
    val mCallback2: ClickCallback?
    @JvmField
    val mCallback3: ClickCallback?

    @JvmField
    val mCallback1: ClickCallback?

    init {
        bindings[8] as GradientTextView
        bindings[7] as Guideline
        bindings[9] as TextView
        // Clearing these tags removes the markers the inflated layout used to locate bound views.
        rootLayout.setTag(null)
        iconImage.setTag(null)
        lightImage = bindings[1] as ImageView
        lightImage.setTag(null)
        validDaysText = bindings[5] as TextView
        validDaysText.setTag(null)
        contentLayout.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        setRootTag(view)
        // Each ClickCallback carries an index that comes back into onClick, so these numbers must
        // match the when branches there.
        mCallback2 = ClickCallback(this, 2)
        mCallback3 = ClickCallback(this, 3)
        mCallback1 = ClickCallback(this, 1)
        // The first executeBindings sees flag 4, so it runs both the listener setup and the text
        // setup.
        invalidateAll()
    }

    /**
     * Does nothing until setRewardBinding has supplied a non-null Stub. Index 1 is the content
     * layout, 2 is the subtitle and 3 is the icon.
     */
    override fun onClick(index: Int) {
        val dialog: Stub?
        when (index) {
            1 -> {
                dialog = this.mRewardBinding
                if (dialog != null) {
                    EventLogger.trackers.trackPopupEvent(
                        "free_bonus", 0, null
                    )
                    // dismissAllowingStateLoss does not throw if the fragment's state has already
                    // been saved.
                    dialog.dialog.dismissAllowingStateLoss()
                }
            }

            2 -> {
                dialog = this.mRewardBinding
                if (dialog != null) {
                    EventLogger.trackers.sendLabeled("free_bonus", 0, null, null)
                    val fragment = dialog.dialog
                    val vm: BonusViewModel = fragment.vm
                    // The request is started before the dismiss, so the view model receives the
                    // response.
                    ApiServices.getInstance().getLinkBonus().subscribe(TypedHttpObserver(vm, 2))
                    fragment.dismissAllowingStateLoss()
                }
            }

            3 -> {
                dialog = this.mRewardBinding
                if (dialog != null) {
                    EventLogger.trackers.trackPopupEvent(
                        "free_bonus", 0, null
                    )
                    dialog.dialog.dismissAllowingStateLoss()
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

    override fun invalidateAll() {
        synchronized(this) {
            // A plain assignment is used because bit 4 already triggers every block in
            // executeBindings.
            mDirtyFlags = 4
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun setRewardBinding(dialogStub: Stub?) {
        this.mRewardBinding = dialogStub
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        // 55 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(55)
        requestRebind()
    }

    public override fun setBonus(bonus: FreeBonusBean?) {
        this.mBonus = bonus
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(10)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (55 == variableId) {
            setRewardBinding(value as Stub?)
            return true
        } else if (10 == variableId) {
            setBonus(value as FreeBonusBean?)
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var titleStr: String? = null
        var validDaysStr: String? = null
        // The flags are copied and reset inside the lock, so setter calls made during the binding
        // pass mark a new rebind instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val bonus: FreeBonusBean? = this.mBonus
        // Mask 6 matches the bonus bit or the full bit. For example, after only setBonus the flags
        // are 2, and 2 and 6 is 2, so the texts are rebuilt but the listener block is skipped.
        if ((dirtyFlags and 6) != 0L) {
            run {
                // A null bonus falls back to 0 days and a title of "+0".
                var expiredDay = 0
                if (bonus != null) {
                    expiredDay = bonus.expiredDay
                }
                validDaysStr = this.validDaysText.getResources()
                    .getString(R.string.valid_for_bean_after_claiming, expiredDay)
            }
            run {
                var bonusAmount = 0
                if (bonus != null) {
                    bonusAmount = bonus.bonusAmount
                }
                // For example, a bonusAmount of 50 gives "+50".
                titleStr = "+" + bonusAmount
            }
        }
        // Only full rebinds, from the constructor or invalidateAll, reach this block.
        // setRewardBinding's bit 1 never does, because the callbacks read mRewardBinding when a
        // click happens.
        if ((dirtyFlags and 4) != 0L) {
            val backgroundView: View = this.rootLayout
            ImageLoader2.loadDrawableInto(
                ResourceDrawables.resolveDrawable(
                    backgroundView.getContext(),
                    R.drawable.bg_free_boonus_mirrore
                ), backgroundView, false
            )
            iconImage.setOnClickListener(mCallback3)
            MultiEventDispatcher.applyBlurredIcon(
                lightImage, R.drawable.bg_free_bonus_light, lightImage, true
            )
            contentLayout.setOnClickListener(mCallback1)
            subtitleText.setOnClickListener(mCallback2)
            // Gives subtitleText a pressable background with a left-to-right gradient.
            ViewStyles.setPressableBackground(
                subtitleText, 0, 0, 0, 0, 0f, 50, 0, 0, 0,
                0, -3762945, -7707393, GradientDrawable.Orientation.LEFT_RIGHT
            )
        }
        // The texts are set here, after the full-rebind block, using the strings computed above
        // under the same mask.
        if ((dirtyFlags and 6) != 0L) {
            TextViewBindingAdapter.setText(
                validDaysText, validDaysStr
            )
            TextViewBindingAdapter.setText(
                titleText, titleStr
            )
        }
    }

    companion object {

        /**
         * Maps view ids that have no binding expression to their slots in the bindings array.
         */
        @JvmField
        val viewsWithIds: SparseIntArray

        init {
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.guideline, 7)
            viewsWithIds.put(R.id.good_rate_title, 8)
            viewsWithIds.put(R.id.send_coin_unit, 9)
        }
    }
}
