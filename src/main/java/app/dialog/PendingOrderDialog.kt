/*
 * Shows a dialog that neither the back key nor outside taps can close. The sku and the video and
 * episode ids arrive as arguments and are copied into public fields in processLogic.
 */
package app.dialog

import android.os.Bundle
import app.clickable.BaseDialogFragment
import app.databinding.SingleTextBinding
import com.alrera.kalostv.R

class PendingOrderDialog : BaseDialogFragment<SingleTextBinding>() {

    @JvmField var callback: ((Boolean) -> Unit)? = null
    var goodId = ""
    var videoId = 0
    var episodesId = 0

    companion object Factory {
        fun newInstance(videoId: Int, episodesId: Int, sku: String): PendingOrderDialog {
            val dialog = PendingOrderDialog()
            val args = Bundle()
            args.putString("goodId", sku)
            args.putInt("video_id", videoId)
            args.putInt("episodes_id", episodesId)
            dialog.arguments = args
            return dialog
        }
    }

    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_vip_order_pending
    }

    override fun processLogic() {
        arguments?.let {
            // Missing arguments leave goodId empty and both ids at 0.
            goodId = it.getString("goodId") ?: ""
            videoId = it.getInt("video_id", 0)
            episodesId = it.getInt("episodes_id", 0)
        }
        binding.setVariable(15, Marker())
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Gives the layout binding a handle to this dialog instance, exposed as a direct Java field.
     */
    inner class Marker {
        @JvmField val dialog: PendingOrderDialog = this@PendingOrderDialog
    }

}
