/*
 * Walks the user through a two-step guide over the video player. processLogic blocks cancelling,
 * shows the player's guideBg when hosted by LiteVideoPlayerActivity, and opens step 1. The action
 * button moves to the next step, while the label text dismisses the dialog at any point. guideStep
 * counts calls to showNowLayout: 1 shows the middle layout, 2 the bottom layout, and 3 dismisses.
 */
package app.dialog

import android.view.View
import app.clickable.BaseDialogFragment
import app.databinding.CardLayoutBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity

class VideoTipsDialog : BaseDialogFragment<CardLayoutBinding>() {

    override fun getThemeStyle(): Int {
        return R.style.BottomSheetDFStyle_nav
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_video_tips
    }

    override fun processLogic() {
        // The dialog exists once the view is created (not yet in init): Back leaves the guide up.
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener(BackKeyListener())
        if (requireActivity() is LiteVideoPlayerActivity) {
            (requireActivity() as LiteVideoPlayerActivity).binding.guideBg.visibility = View.VISIBLE
        }

        // This first call moves guideStep from 0 to 1.
        showNowLayout()
        binding.labelText.setOnClickListener(this::negativeHint)
        binding.actionButton.setOnClickListener(this::positiveHint)
    }

    private fun positiveHint(v:View){
        showNowLayout()
    }

    private fun negativeHint(v:View){
        dismissAllowingStateLoss()
    }

    /**
     * Only values 1 to 3 have an effect, so calls after the dismissal change nothing.
     */
    private var guideStep = 0

    // 按引导步骤切换显示的布局，第三步时关闭弹窗
    fun showNowLayout() {
        guideStep++
        if (1 == guideStep) {
            binding.bottomLayout.visibility = View.INVISIBLE
            binding.middleLayout.visibility = View.VISIBLE
        } else if (2 == guideStep) {
            binding.middleLayout.visibility = View.INVISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
            // The guide background is shown again on the second step.
            if (requireActivity() is LiteVideoPlayerActivity) {
                (requireActivity() as LiteVideoPlayerActivity).binding.guideBg.visibility =
                    View.VISIBLE
            }
        } else if (3 == guideStep) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Adapts a no-argument callback to the base class's dismiss listener.
     */
    fun setOnDismissCallback(callback: () -> Unit) = setDismissListener { callback() }

    fun isShowing(): Boolean = isDialogShowing()
}
