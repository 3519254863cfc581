/*
 * Shows the notification dialog layout and binds an EmptyListener as a data-binding variable; the
 * listener only holds a reference back to the dialog, and processLogic and onDismiss add no
 * behavior of their own.
 */
package app.dialog

import android.content.DialogInterface
import app.clickable.BaseDialogFragment
import app.databinding.NotifyDialogBinding
import com.alrera.kalostv.R

/**
  通知栏弹窗
 */
class NotificationDialog : BaseDialogFragment<NotifyDialogBinding>() {

    var resultCallback: ((Boolean) -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_notification

    override fun initViews() {
        binding.setVariable(55, EmptyListener())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun processLogic() {
    }

    inner class EmptyListener {
        @JvmField val dialog: NotificationDialog = this@NotificationDialog
    }
}
