/*
 * Shows an offer built from a RetentionGood: initViews reads the bean from the arguments, binds
 * it, fills the bonus and optional supply texts, starts a close countdown and logs a popup event.
 * Factory.newInstance must create the dialog, because it writes both the arguments and the shared
 * companion video and episode ids that the popup event reads. Each dismissal logs a cancel and
 * reports false with the bean to onResult. onDestroyView stops the countdown.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import analytics.EventLogger
import app.clickable.BaseDialogFragment
import app.databinding.RetentionGoodBinding
import app.util2.normalizeDigits
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.utils.SpanUtils
import java.text.DecimalFormat

//套餐弹窗
class AdUsedUpDialog : BaseDialogFragment<RetentionGoodBinding?>() {
    lateinit var detainmentBean: RetentionGood
    /**
     * Called with false and the bound bean on every dismissal; it can be assigned directly or
     * through setOnResult.
     */
    @JvmField var onResult: ((Boolean, RetentionGood) -> Unit)? = null

    // 倒计时器实例
    var countdownTimer: CloseCountdownTimer? = null
    var timestamp: Long = 0
    override fun initViews() {
        // Throws if the arguments lack the bean, so the dialog must come from Factory.newInstance.
        detainmentBean = requireArguments().getParcelable("detain_all_data")!!
        requireArguments().getInt("from")

        binding!!.setVariable(17, detainmentBean)
        binding!!.setVariable(55, Callback2())
        SpanUtils(binding!!.bonusView).apply {
            append("" + detainmentBean.goodBonus)
            create()
        }
        detainmentBean.supply?.let { supply ->
            SpanUtils(binding!!.countView).apply {
                // DecimalFormat("#") keeps no decimals and rounds half-even, so a supply of 12.6
                // becomes "13". That result then goes through normalizeDigits, and the shown text
                // is "+", then the result, then "%".
                append(
                    "+" + (
                        DecimalFormat(
                            "#"
                        ).format(supply)
                    ).normalizeDigits() + "%"
                )
                create()
            }
            binding!!.countView.visibility = View.VISIBLE
        }  ?: run {
            binding!!.countView.visibility = View.GONE
        }

        countdownTimer = CloseCountdownTimer(this, binding!!.root.findViewById(R.id.tvCountDown)).apply {
            start() // 启动倒计时
        }


        // videoId and episodeId are the companion values from the latest newInstance call, not
        // per-dialog state.
        EventLogger.logEventWithOptions(
            "popup",
            null,
            hashMapOf(
                "video_id" to videoId,
                "episode_id" to episodeId,
                "good_id" to (detainmentBean.goodId ?: "")
            ),
            "free_unlock_outof_tips",
        )


    }

    fun setOnResult(function: (Boolean, RetentionGood) -> Unit) {
        onResult = function
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ad_used_up_reminder
    }


    inner class Callback2 {
        val dialog get() = this@AdUsedUpDialog
    }

    object Factory {
        fun newInstance(
            detainmentBean: RetentionGood,
            videoId: Int,
            episodeId: Int
        ): AdUsedUpDialog {
            Companion.videoId = videoId
            Companion.episodeId = episodeId
            val fragment = AdUsedUpDialog()
            val bundle = Bundle()
            bundle.putInt("from", 1)
            bundle.putParcelable("detain_all_data", detainmentBean)
            fragment.arguments = (bundle)
            return fragment
        }
    }

    companion object {
        var videoId = 0
        var episodeId = 0
    }

    /**
     * If initViews never ran, reading the lateinit bean throws, and the catch prints and swallows
     * that like any other error.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            EventLogger.logCancelClick("free_unlock_outof_tips")
            onResult?.invoke(false, detainmentBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancelling and clearing the timer here ties it to the view's lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.cancel()
        countdownTimer = null
    }

}
