/*
 * A dialog that inflates dialog_off_expired and sets it up from its arguments. The boolean "from"
 * argument counts as false when absent. When it is false, labelView is made visible; when true,
 * labelView keeps its layout default. The binding also receives a RefreshAction, which gives
 * layout expressions a reference back to this dialog.
 */
package app.home

import android.content.DialogInterface
import android.view.View
import app.clickable.BaseDialogFragment
import app.databinding.DialogOffExpiredBindingBase
import app.callback.ResultCallback
import com.alrera.kalostv.R

class OffExpiredDialog :BaseDialogFragment<DialogOffExpiredBindingBase>(){
    var eventListener: ResultCallback? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_off_expired
    }

    override fun initViews() {
        val from: Boolean =arguments?.getBoolean("from",false) == true

        if (!from) {
            binding.labelView.visibility = View.VISIBLE
        }

        binding.setCornerMark(RefreshAction())
    }

    override fun processLogic() {

    }

    inner class RefreshAction {
        @JvmField
        val dialog: OffExpiredDialog = this@OffExpiredDialog
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
