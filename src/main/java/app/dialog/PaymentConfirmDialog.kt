/*
 * Shows a payment-success dialog whose layout receives a Holder through data binding and calls its
 * methods. Both methods close the dialog, and only onConfirm then reports true to
 * onConfirmListener.
 */
package app.dialog

import app.clickable.BaseDialogFragment
import app.databinding.CornerMarkBaseBinding
import com.alrera.kalostv.R

class PaymentConfirmDialog : BaseDialogFragment<CornerMarkBaseBinding>() {
    @JvmField
    var onConfirmListener: ((Boolean) -> Unit)? = null
    fun setOnConfirmListener(listener: (Boolean) -> Unit) {
        onConfirmListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_payment_confirm_success
    }
    inner class Holder{
        @JvmField val dialog: PaymentConfirmDialog = this@PaymentConfirmDialog

        fun onDismiss(){
            dismissAllowingStateLoss()
        }
        fun onConfirm(){
            dismissAllowingStateLoss()
            // With no listener set, confirming only closes the dialog.
            onConfirmListener?.invoke(true)
        }
    }
    override fun processLogic() {
        binding.setCornerData(Holder())
    }
}
