package databinding

import app.databinding.*
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.util.ViewStyles
import app.clickable.LiteExpiredDialog
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity

/**
 * Binds the expired-trial dialog: three click callbacks and the gradient background of the
 * subscribe button. The presenter is read only when a click arrives, never while binding.
 */
class LiteVipExpiredDialogBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: kotlin.Array<Any?>) : ItemHandlerBinding(bindingComponent, root, bindings[3] as ImageView, bindings[2] as TextView, bindings[1] as TextView),
    ClickCallback.ClickListener {
    /**
     * Starts with every bit set, but invalidateAll in init replaces it with the single bit that
     * executeBindings checks.
     */
    var mDirtyFlags = -0x1L

    /**
     * Callback ids must match the branches in onClick: 1 opens the link, 2 opens the
     * exchange screen and 3 closes the dialog.
     */
    val closeCallback = ClickCallback(this, 3)
    val openUrlCallback = ClickCallback(this, 1)
    val exchangeCallback = ClickCallback(this, 2)

    constructor(component : DataBindingComponent?, root : View) : this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds)) {
    }

    init {
        this.iconView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun onClick(callbackId : Int) {
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId == 3) {
                    val handler : LiteExpiredDialog.DialogPresenter? = this.presenter
                    if (handler != null) {
                        val dialog = handler.dialog
                        // Dismisses even after the host has saved its state, where a plain dismiss
                        // would throw.
                        dialog.dismissAllowingStateLoss()
                        // Closing the dialog also leaves the player screen
                        if (dialog.getActivity() is LiteVideoPlayerActivity) {
                            val activity : Activity? = dialog.getActivity()
                            activity?.finish()
                        }
                    }
                }
            } else {
                val handler : LiteExpiredDialog.DialogPresenter? = this.presenter
                if (handler != null) {
                    val dialog = handler.dialog
                    val activity : Activity? = dialog.hostActivity
                    dialog.startActivity(Intent(activity, ExchangeCodeActivity::class.java))
                }
            }
        } else {
            val handler : LiteExpiredDialog.DialogPresenter? = this.presenter
            if (handler != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                val data = Uri.parse("https://landing.example:88")
                intent.setData(data)
                // The target opens in a task of its own instead of on this app's back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                handler.dialog.startActivity(intent)
            }
        }
    }

    override fun hasPendingBindings() : Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    override fun executeBindings() {
        var jDirtyFlags : Long
        synchronized(this) {
            jDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // Only bit 0x2 changes views. Bit 0x1 from setItemHandler marks the binding dirty, but the
        // presenter is looked up at click time, so nothing here depends on it.
        if ((jDirtyFlags and 0x2L) != 0L) {
            this.iconView.setOnClickListener(this.closeCallback)
            this.titleView.setOnClickListener(this.exchangeCallback)
            this.subtitleView.setOnClickListener(this.openUrlCallback)
            ViewStyles.setPressableBackground(this.subtitleView, 0, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, -7757, -2708625, GradientDrawable.Orientation.LEFT_RIGHT)
        }
    }

    /**
     * Assigns rather than ORs, so a full invalidate drops a pending presenter bit, which
     * executeBindings ignores anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int) : Boolean {
        return false
    }

    override fun setItemHandler(handler : LiteExpiredDialog.DialogPresenter?) {
        this.presenter = handler
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(55)
        super.requestRebind()
    }

    override fun setVariable(variableId : Int, variable : Any?): Boolean {
        var variableSet : Boolean = true
        // Only variable 55 is accepted. Any other id returns false, so the caller knows it was not
        // applied.
        if (55 == variableId) {
            setItemHandler(variable as LiteExpiredDialog.DialogPresenter?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        @JvmField
        val sViewsWithIds : SparseIntArray?

        init {
            // Views that only need an id take the slots after the tagged ones. mapBindings is
            // asked for 7 slots, and indices 4 to 6 come from these ids.
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.lite_bg_expired, 4)
            sparseIntArray.put(R.id.tv_title, 5)
            sparseIntArray.put(R.id.tvSubscribe, 6)
        }
    }
}
