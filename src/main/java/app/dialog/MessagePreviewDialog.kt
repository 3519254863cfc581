/*
 * Preview dialog created through Factory with a DiscoverBean in its arguments. initViews reads the
 * bean and binds a Listener that gives the layout a reference back to the dialog. optionCallback
 * holds an Int-taking callback that is set through setOnSelected.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Parcelable
import app.clickable.BaseDialogFragment
import app.databinding.DialogPreviewBindingBase
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import android.os.Bundle

class MessagePreviewDialog : BaseDialogFragment<DialogPreviewBindingBase?>() {


    @JvmField var optionCallback: ((Int) -> Unit)? = null;

    override fun getLayoutId(): Int {
        return R.layout.dialog_preview
    }

    override fun initViews() {
        // Throws when the arguments lack the bean or hold another Parcelable type, so the dialog
        // must come from Factory.
        val discoverBean = requireArguments().getParcelable<Parcelable>("message_preview")!! as DiscoverBean
        binding!!.setItem(
            Listener()
        )

    }

    fun setOnSelected(function: (Int) -> Unit) {
        optionCallback = function
    }

    override fun processLogic() {

    }

    inner class Listener {
        @JvmField val dialog: MessagePreviewDialog = this@MessagePreviewDialog
    }

    object Factory {
        public fun newInstance(discoverBean: DiscoverBean): MessagePreviewDialog {
            val fragment = MessagePreviewDialog();

            val bundle = Bundle();
            bundle.putParcelable("message_preview", discoverBean);
            fragment.arguments = bundle;
            return fragment;
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
