/*
 * Binds the first-recharge retention dialog layout to four variables: an Int in isBusy, a
 * RetentionGood, a dialog marker and a discount. Each setter sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, derives texts, group
 * visibility and a payment icon, and writes only to views whose inputs changed. Bit 0x10 means a
 * full rebind, which also attaches the two click callbacks; clicks come back through onClick,
 * which logs events and reports to the dialog's result callback.
 */
package app.databinding

import app.ui.util.ViewStyles

import app.ui.util.ImageLoader2

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.dialog.FirstRechargeRetentionDialog
import app.dispatch.BundleFactory
import app.dispatch.ServiceFactory
import androidx.appcompat.content.res.AppCompatResources
import stringhelper.PercentFormatter
import app.databinding.TextSetter
import analytics.EventLogger
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.widget.TextViewDrawable

/**
 * Each slot of the bindings array filled by mapBindings is cast to the view type the parent
 * binding expects, so the layout must keep those views at these indices.
 */
class DialogFirstRechargeRetentionBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : DialogFirstRechargeRetentionBinding(bindingComponent, root, bindings[7] as ConstraintLayout, bindings[1] as ImageView, bindings[11] as ImageView, bindings[20] as TextView, bindings[5] as TextView, bindings[8] as TextView, bindings[9] as TextView, bindings[2] as TextViewDrawable, bindings[6] as TextView, bindings[10] as TextView), ClickCallback.ClickListener {

    /**
     * mapBindings collects 24 views; views listed in sViewsWithIds go to the index stored for
     * their id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds))

    /**
     * Bits: 0x1 isBusy, 0x2 retentionGood, 0x4 marker, 0x8 discount, 0x10 full rebind. The
     * starting value of -1 means every bit is set until invalidateAll replaces it.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * Taken from bindings[3] and bindings[4]; the two groups always get opposite visibility.
     */
    @JvmField
    val mGroupBonus: Group
    @JvmField
    val mGroupNoBonus: Group
    /**
     * The ids 2 and 1 passed to these callbacks are the viewId values that onClick switches on.
     */
    @JvmField
    val mCancelListener: ClickCallback?
    @JvmField
    val mConfirmListener: ClickCallback?

    init {
        // The tag of each bound view is cleared before setRootTag marks the root with this
        // binding.
        rootLayout.tag = null
        iconView.tag = null
        arrowView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mGroupBonus = bindings[3] as Group
        mGroupBonus.tag = null
        mGroupNoBonus = bindings[4] as Group
        mGroupNoBonus.tag = null
        valueView.tag = null
        subtitleView.tag = null
        detailView.tag = null
        actionButton.tag = null
        countView.tag = null
        timeView.tag = null
        setRootTag(root)
        // These must exist before invalidateAll, because the full rebind it requests attaches them
        // to views.
        mCancelListener = ClickCallback(this, 2)
        mConfirmListener = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * The whole flag word is replaced with 0x10 rather than ORed, because a full rebind recomputes
     * everything the other bits cover.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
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
     * Returns false for unknown ids so the caller can tell the variable doesn't belong to this
     * layout. Id 17 goes through setRetentionGood so both paths set the same bit.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (50 == variableId) {
            isBusy = variable as Int?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(50)
            requestRebind()
        } else if (17 == variableId) {
            setRetentionGood(variable as RetentionGood?)
        } else if (55 == variableId) {
            // No view reads the marker; only onClick does. So bit 0x4 alone triggers a rebind that
            // matches none of the update masks and writes nothing.
            marker = variable as FirstRechargeRetentionDialog.Marker?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(55)
            requestRebind()
        } else if (74 == variableId) {
            discount = variable as Int?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(74)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setRetentionGood(retentionGood: RetentionGood?) {
        this.retentionGood = retentionGood
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(17)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The flags are copied and zeroed inside the lock, so a setter that runs during binding sets
     * fresh bits and schedules another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val selected = isBusy
        val good = retentionGood
        val position = discount
        // 0x11 is isBusy or a full rebind, the two cases that can change the payment icon.
        val paymentFlags = dirtyFlags and 0x11L
        var coinsStr: String? = null
        val drawableRes: Drawable?
        if (paymentFlags != 0L) {
            // Payment type 6 shows the card icon, any other the Google Pay icon
            val usePayCard = ViewDataBinding.safeUnbox(selected) == 6
            if (paymentFlags != 0L) {
                if (usePayCard) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            if (usePayCard) {
                drawableRes = AppCompatResources.getDrawable(this.actionButton.context, R.drawable.vc_payment_card_white)
            } else {
                drawableRes = AppCompatResources.getDrawable(this.actionButton.context, R.drawable.vc_payment_google_white)
            }
        } else {
            drawableRes = null
        }
        var discountStr: String? = null
        var bonusStr: String? = null
        var retentionPriceStr: String? = null
        // 0 is VISIBLE. These defaults are only written to views under mask 0x18, where they are
        // always recomputed first.
        var groupBonusVisibility = 0
        var groupNoBonusVisibility = 0
        // 0x1a covers retentionGood (0x2), discount (0x8) and a full rebind. The
        // discount text depends on both variables, so either change recomputes it.
        if (dirtyFlags and 0x1aL != 0L) {
            val goodFlags = dirtyFlags and 0x12L
            if (goodFlags != 0L) {
                retentionPriceStr = good?.getPriceStr()
                val retentionGoodCoins = good?.goodCoins
                // If good is null, the string concatenation gives the text "null".
                coinsStr = "" + retentionGoodCoins
            }
            val retentionGoodSupply = good?.supply
            // safeUnbox turns a null discount or supply into 0. For example, supply 20 and
            // discount 10 put the sum 30 into the discount text.
            val bonus = ViewDataBinding.safeUnbox(position)
            discountStr = PercentFormatter.formatPercent(BundleFactory.concatTwo("+", (ViewDataBinding.safeUnbox(retentionGoodSupply) + bonus).toString()), "%")
            if (goodFlags != 0L) {
                // The supply percentage ends in a newline, so the bonus string resource follows on
                // the next line.
                val supplyStr = PercentFormatter.formatPercent("+$retentionGoodSupply", "%\n")
                bonusStr = ServiceFactory.newBuilder(supplyStr).append(subtitleView.resources.getString(R.string.str_bonus)).toString()
            }
            val bonusFlags = dirtyFlags and 0x18L
            if (bonusFlags != 0L) {
                // Only the discount decides this, not the supply. A discount of null or 0 hides
                // the bonus group (8 is GONE) and shows the other group; a discount of 5 does the
                // opposite.
                val noBonus = bonus == 0
                if (bonusFlags != 0L) {
                    if (noBonus) {
                        dirtyFlags = dirtyFlags or 0x500L
                    } else {
                        dirtyFlags = dirtyFlags or 0x280L
                    }
                }
                // The bonus group is shown only when there is a bonus, the other group otherwise
                groupBonusVisibility = if (noBonus) 8 else 0
                groupNoBonusVisibility = if (noBonus) 0 else 8
            }
        }
        // Static drawables, both click listeners and the pressable backgrounds are set only on a
        // full rebind, since no variable affects them.
        if (dirtyFlags and 0x10L != 0L) {
            this.rootLayout.let { ImageLoader2.loadDrawableInto(AppCompatResources.getDrawable(it.context, R.drawable.icon_first_recharge_supply), it, false) }
            this.iconView.let { ImageLoader2.loadDrawableInto(AppCompatResources.getDrawable(it.context, R.drawable.bg_first_recharge), it, true) }
            this.arrowView.setOnClickListener(mCancelListener)
            ViewStyles.setPressableBackground(this.detailView, 0, 0, 0, 0, 0f, 4, 0, 0, 0, 0, -1559, -1559, null)
            this.countView.setOnClickListener(mConfirmListener)
            ViewStyles.setPressableBackground(this.timeView, 0, 0, 0, 0, 0f, 4, 0, 0, 0, 0, -1559, -1559, null)
        }
        // Group visibility depends only on the discount, so it is refreshed on a discount change
        // or a full rebind.
        if (dirtyFlags and 0x18L != 0L) {
            this.mGroupBonus.visibility = groupBonusVisibility
            this.mGroupNoBonus.visibility = groupNoBonusVisibility
        }
        // Coins, bonus text and price come only from retentionGood.
        if (dirtyFlags and 0x12L != 0L) {
            this.valueView.let { TextSetter.setText(it, coinsStr) }
            this.subtitleView.let { TextSetter.setText(it, bonusStr) }
            this.countView.let { TextSetter.setText(it, retentionPriceStr) }
        }
        // The discount text mixes supply and discount, so it is refreshed when either of them
        // changes.
        if (dirtyFlags and 0x1aL != 0L) {
            this.actionButton.let { TextSetter.setText(it, discountStr) }
        }
        // drawableRes is null outside mask 0x11, so this guard keeps the icon from being cleared
        // when only other variables change.
        if (dirtyFlags and 0x11L != 0L) {
            this.actionButton.let { TextSetter.setDrawable(it, drawableRes) }
        }
    }

    /**
     * Id 1 is countView (confirm): it logs and reports true without dismissing. Id 2 is arrowView
     * (cancel): it logs, dismisses, then reports false. A null marker makes a click do nothing,
     * and exceptions are printed, not rethrown.
     */
    override fun onClick(viewId: Int) {
        if (viewId == 1) {
            val marker1 = marker
            if (marker1 != null) {
                val dialog = marker1.dialog
                try {
                    val page = "first_retention"
                    EventLogger.logPopupActionClick(page, null, dialog.params)
                    val callback = dialog.onResultCallback
                    if (callback != null) {
                        callback.invoke(true, dialog.detainmentBean)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else if (viewId == 2) {
            val marker2 = marker
            if (marker2 != null) {
                val dialog = marker2.dialog
                try {
                    val page = "first_retention"
                    EventLogger.logCancelClick(page)
                    EventLogger.logPopupClose(page, null, dialog.params)
                    dialog.dismissAllowingStateLoss()
                    val callback = dialog.onResultCallback
                    if (callback != null) {
                        callback.invoke(false, dialog.detainmentBean)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // These ids have no binding expressions. They are only collected at indices 12–23, and
            // index 20 is passed to the parent constructor as a TextView.
            sViewsWithIds.put(R.id.tvLimitTime, 12)
            sViewsWithIds.put(R.id.tvOneTime, 13)
            sViewsWithIds.put(com.alrera.kalostv.R.id.image, 14)
            sViewsWithIds.put(R.id.image1, 15)
            sViewsWithIds.put(R.id.image2, 16)
            sViewsWithIds.put(R.id.ivNumberBg, 17)
            sViewsWithIds.put(R.id.tvCoinsStr, 18)
            sViewsWithIds.put(R.id.tvBonusStr, 19)
            sViewsWithIds.put(R.id.tvBonus, 20)
            sViewsWithIds.put(R.id.tvDiscount_1, 21)
            sViewsWithIds.put(R.id.iv_clock, 22)
            sViewsWithIds.put(R.id.tvPoint2, 23)
        }
    }
}
