/*
 * Binds the grace-period dialog's layout views and routes their clicks back to the dialog that
 * owns them. The constructor resolves 19 view slots, hands five to the superclass and creates four
 * ClickCallback objects whose ids pick a branch in onClick. Setting variable 15 stores the
 * listener whose dialog every click branch acts on, while executeBindings, driven by
 * invalidateAll, applies backgrounds and attaches the click listeners. Every branch logs to
 * EventLogger with the dialog's goodId, videoId and episodeId, and three branches also pass a
 * result code to the dialog's resultCallback.
 */
package app.databinding

import analytics.EventLogger
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.dialog.GracePeriodDialog
import app.ui.util.ViewStyles
import com.alrera.kalostv.R
import com.alrera.kalostv.utils.ToastUtils
import analytics2.AppConfig

/**
 * Slots 6 to 18 of the bindings array come from the ids in viewIndexMap, and slot 18 (iv_triangle)
 * is passed to the superclass as its second ImageView; the other slots used here, 0 to 5, are not
 * listed in that map.
 */
class GracePeriodDialogBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BonusItemBinding(
    component,
    root,
    bindings[5] as ConstraintLayout,
    bindings[4] as ImageView,
    bindings[18] as ImageView,
    bindings[2] as TextView,
    bindings[3] as TextView
), ClickCallback.ClickListener {
    @JvmField
    val dismissListener: ClickCallback?
    @JvmField
    val closeImage: ImageView
    @JvmField
    val rulesListener: ClickCallback?
    @JvmField
    val restoreListener: ClickCallback?
    @JvmField
    val purchaseListener: ClickCallback?
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * The slot count of 19 covers the highest index, 18, placed in viewIndexMap.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 19, null, viewIndexMap))

    init {
        // Tags on the bound views are cleared before setRootTag marks the root view as belonging
        // to this binding.
        rootLayout.tag = null
        iconImage.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        closeImage = bindings[1] as ImageView
        closeImage.tag = null
        titleText.tag = null
        subtitleText.tag = null
        setRootTag(root)
        // Callback ids must match the cases in onClick: 1 rules, 2 restore, 3 purchase, 4
        // dismiss.
        dismissListener = ClickCallback(this, 4)
        restoreListener = ClickCallback(this, 2)
        rulesListener = ClickCallback(this, 1)
        purchaseListener = ClickCallback(this, 3)
        // Forces the first executeBindings to take the bit-2 path, the only place the click
        // listeners are attached.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including bit 1 left by setVariable.
            return if (mDirtyFlags != 0.toLong()) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable 15 supplies the listener that every onClick branch reads; until it is set,
        // clicks do nothing.
        if (15 == variableId) {
            // Only bit 1 is set here, and executeBindings acts on bit 2 alone, so a new listener
            // rewires nothing; onClick reads mItem at click time instead.
            this.mItem = variable as GracePeriodDialog.NoOpListener?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
            }
            notifyPropertyChanged(15)
            requestRebind()
            return true
        }
        // Any other id returns false so the caller knows this binding does not use that variable.
        return false
    }

    public override fun executeBindings() {
        var btmBackgroundColor = 0
        var mDirtyFlags: Long
        // The flags are copied and cleared under the lock, so a setVariable arriving during this
        // pass leaves its bit for the next one.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val isEnabled = (mDirtyFlags and 2) != 0.toLong()
        if (isEnabled) {
            val appConfigDialogBg = AppConfig.isDarkMode
            if ((mDirtyFlags and 2) != 0.toLong()) {
                if (appConfigDialogBg) {
                    mDirtyFlags = mDirtyFlags or 8
                } else {
                    mDirtyFlags = mDirtyFlags or 4
                }
            }
            // The root background color is the same constant whichever branch was taken above.
            btmBackgroundColor = -436207616
        }
        if ((mDirtyFlags and 2) != 0.toLong()) {
            ViewStyles.setPressableBackground(rootLayout, btmBackgroundColor, 0, 0, 0, 0.0f, 16, 0, 0, 0, 0, 0, 0, null)
            // Wiring: icon to dismiss (4), close image to rules (1), title to restore (2),
            // subtitle to purchase (3); for example, tapping titleText runs onClick(2).
            iconImage.setOnClickListener(dismissListener)
            closeImage.setOnClickListener(rulesListener)
            titleText.setOnClickListener(restoreListener)
            ViewStyles.setPressableBackground(titleText, -7901443, 0, 0, 0, 0.0f, 24, 0, 0, 0, 0, 0, 0, null)
            subtitleText.setOnClickListener(purchaseListener)
            ViewStyles.setPressableBackground(subtitleText, 0, 0, 0, -7901443, 1.0f, 24, 0, 0, 0, 0, 0, 0, null)
        }
    }

    // 1: toggle the rules section, 2: open Play subscriptions, 3: unlock, 4: close
    override fun onClick(sourceCallback: Int) {
        var pendingPurchases: GracePeriodDialog? = null
        var listener: GracePeriodDialog.NoOpListener?
        when (sourceCallback) {
            // Each tap flips hasPendingAction, so two taps return the rules section and arrow to
            // their first state; rootLayout and arrowImage here belong to the dialog's own
            // binding, not to this one.
            1 -> {
                listener = this.mItem
                if (listener != null) {
                    pendingPurchases = listener.dialog
                    pendingPurchases.hasPendingAction = !pendingPurchases.hasPendingAction
                    if (pendingPurchases.hasPendingAction) {
                        pendingPurchases.binding.rootLayout.visibility = View.VISIBLE
                        pendingPurchases.binding.arrowImage.visibility = View.VISIBLE
                    } else {
                        pendingPurchases.binding.rootLayout.visibility = View.GONE
                        pendingPurchases.binding.arrowImage.visibility = View.GONE
                    }
                    EventLogger.logPopupActionClick(
                        "grace_period_dialog", null, mapOf(
                            "good_id" to pendingPurchases.goodId,
                            "video_id" to pendingPurchases.videoId,
                            "episode_id" to pendingPurchases.episodeId,
                            "action_type" to "rule"
                        )
                    )
                }
            }
            2 -> {
                listener = this.mItem
                if (listener != null) {
                    pendingPurchases = listener.dialog
                    // startActivity throws if no activity can handle the intent; the callback and
                    // both log calls are then skipped, a toast is shown and the dialog is
                    // dismissed.
                    try {
                        val intent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                "https://play.google.com/store/account/subscriptions?sku=${pendingPurchases.goodId}&package=com.example.app"
                            )
                        ).apply {
                            // Limiting the intent to the store package makes it fail, rather than
                            // open another handler, when the store app is missing.
                            `package` = "com.android.vending"
                        }
                        // On success the dialog stays open, and resultCallback receives 2 before
                        // the action and close events are logged.
                        pendingPurchases.startActivity(intent)
                        pendingPurchases.resultCallback?.invoke(2)
                        EventLogger.logPopupActionClick(
                            "grace_period_dialog", null, mapOf(
                                "good_id" to pendingPurchases.goodId,
                                "video_id" to pendingPurchases.videoId,
                                "episode_id" to pendingPurchases.episodeId,
                                "action_type" to "restore"
                            )
                        )

                        EventLogger.logPopupClose(
                            "grace_period_dialog", null, mapOf(
                                "good_id" to pendingPurchases.goodId,
                                "video_id" to pendingPurchases.videoId,
                                "episode_id" to pendingPurchases.episodeId
                            )
                        )
                    } catch (e: Exception) {
                        ToastUtils.showToast(pendingPurchases.getString(R.string.update_error))
                        pendingPurchases.dismissAllowingStateLoss()
                    }
                }
            }
            3 -> {
                listener = this.mItem
                if (listener != null) {
                    pendingPurchases = listener.dialog
                    // Dismisses before reporting code 1, then logs both an unlock action and a
                    // close.
                    pendingPurchases.dismissAllowingStateLoss()
                    pendingPurchases.resultCallback?.invoke(1)
                    EventLogger.logPopupActionClick("grace_period_dialog", null, mapOf("good_id" to pendingPurchases.goodId, "video_id" to pendingPurchases.videoId, "episode_id" to pendingPurchases.episodeId, "action_type" to "unlock"))
                    EventLogger.logPopupClose("grace_period_dialog", null, mapOf("good_id" to pendingPurchases.goodId, "video_id" to pendingPurchases.videoId, "episode_id" to pendingPurchases.episodeId))
                }
            }
            4 -> {
                listener = this.mItem
                if (listener != null) {
                    pendingPurchases = listener.dialog
                    pendingPurchases.dismissAllowingStateLoss()
                    // Close reports code 3 and logs only a close event, with no action event.
                    pendingPurchases.resultCallback?.invoke(3)
                    EventLogger.logPopupClose("grace_period_dialog", null, mapOf("good_id" to pendingPurchases.goodId, "video_id" to pendingPurchases.videoId, "episode_id" to pendingPurchases.episodeId))
                }
            }
        }
    }

    companion object {
        @JvmField
        val viewIndexMap: SparseIntArray? = SparseIntArray().apply {
            // Each layout id is given a fixed slot from 6 to 18, and those indexes are where the
            // constructor and superclass read views from the bindings array.
            put(R.id.clContent, 6)
            put(R.id.tvTitle, 7)
            put(R.id.tvContent, 8)
            put(R.id.ruleTitle, 9)
            put(R.id.rulesTitle1, 10)
            put(R.id.rulesContentTv, 11)
            put(R.id.rulesTitle2, 12)
            put(R.id.rulesContentTv2, 13)
            put(R.id.rulesTitle3, 14)
            put(R.id.rulesContentTv3, 15)
            put(R.id.rulesTitle4, 16)
            put(R.id.rulesContentTv4, 17)
            put(R.id.iv_triangle, 18)
        }
    }
}
