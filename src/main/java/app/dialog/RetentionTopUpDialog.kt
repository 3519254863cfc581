/*
 * Shows the top-up retention dialog for a video. newInstance packs videoId and the page name into
 * the arguments, initViews copies them into fields, and show logs a popup event each time it is
 * called. The dismiss listener is only stored and returned here.
 */
package app.dialog

import analytics.EventLogger
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.clickable.BaseDialogFragment
import app.databinding.ButtonItemBinding
import com.alrera.kalostv.R

/**
 * 充值广告留存弹窗
 */
class RetentionTopUpDialog : BaseDialogFragment<ButtonItemBinding>() {

    companion object {
        fun newInstance(videoId: Int, popupType: String): RetentionTopUpDialog {
            val dialog = RetentionTopUpDialog()
            val args = Bundle()
            args.putInt("videoId", videoId)
            args.putString("current_page", popupType)

            dialog.arguments = args
            return dialog
        }
    }

    var videoId = 0
    var currentPage: String = ""
    private var dismissListener: ((Boolean) -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_topup_ad_retention

    override fun initViews() {
        binding.setVariable(55, EmptyListener())
        // Missing arguments leave videoId at 0 and currentPage empty.
        videoId = arguments?.getInt("videoId") ?: 0
        currentPage = arguments?.getString("current_page") ?: ""
    }

    fun setDismissListener(listener: ((Boolean) -> Unit)?) {
        this.dismissListener = listener
    }

    fun getDismissListener(): ((Boolean) -> Unit)? = dismissListener

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Reads the arguments first, so the event has the values even if initViews has not yet
        // copied them into the fields.
        EventLogger.trackers.trackPopupOnlyEvent(arguments?.getString("current_page") ?: currentPage, 0, arguments?.getInt("videoId") ?: videoId)
    }

    inner class EmptyListener {
        @JvmField val dialog: RetentionTopUpDialog = this@RetentionTopUpDialog
    }
}
