/*
 * Shows a grace-period dialog that cannot be dismissed by back or outside touch. The Factory packs
 * video, episode, good and end time into arguments. processLogic unpacks them, starts a countdown
 * while the end time is still ahead and logs a popup event. onDestroy cancels that countdown.
 */
package app.dialog

import analytics.EventLogger
import analytics.PagePathTracker
import android.os.Bundle
import app.clickable.BaseDialogFragment
import app.databinding.BonusItemBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

class GracePeriodDialog : BaseDialogFragment<BonusItemBinding>() {

    var goodId = ""
    var videoId: Int = 0
    var episodeId: Int = 0
    /**
     * Holds epoch seconds. It is zero when the argument is absent, which puts the end time in the
     * past, so no timer starts.
     */
    private var timeoutSeconds: Long = 0
    var hasPendingAction = false

    @JvmField var resultCallback: ((Int) -> Unit)? = null
    fun setResultCallback(callback: (Int) -> Unit) {
        resultCallback = callback
    }

    var countDownTimer: GracePeriodTimer? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_grace_period
    }

    override fun onDestroy() {
        // The timer is cancelled and dropped before super.onDestroy so that it does not outlive
        // the dialog it was given.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    inner class NoOpListener {
        val dialog get() = this@GracePeriodDialog
    }
    override fun processLogic() {
        arguments?.let { args ->
            goodId = args.getString("goodId") ?: ""
            videoId = args.getInt("video_id", 0)
            episodeId = args.getInt("episodes_id", 0)
            timeoutSeconds = args.getLong("time", 0)
        }
        binding.setVariable(
            15,
            NoOpListener(),
        )
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // "time" holds the end of the grace period in seconds
        val endTime = timeoutSeconds * 1000
        // Example: a time of 1,000,000 gives endTime 1,000,000,000 ms; if now is 999,940,000 ms,
        // the timer gets 60,000 ms.
        if (System.currentTimeMillis() - endTime <= 0) {
            countDownTimer = GracePeriodTimer(this, endTime - System.currentTimeMillis())
            countDownTimer?.start()
        }
        EventLogger.logPopupWithStrings(
            PagePathTracker.pageNameOf(VideoPlayerActivity::class.java),
            "grace_period_dialog",
            mapOf(
                "good_id" to goodId,
                "video_id" to videoId,
                "episode_id" to episodeId,
            )
        )
    }

    companion object Factory {
        /**
         * Builds an instance whose argument keys match the ones processLogic reads back; time must
         * be given in epoch seconds.
         */
        fun newInstance(
            videoId: Int,
            episodeId: Int,
            sku: String,
            time: Long,
        ): GracePeriodDialog {
            val dialog = GracePeriodDialog()
            val bundle = Bundle()
            bundle.putString("goodId", sku)
            bundle.putInt("video_id", videoId)
            bundle.putInt("episodes_id", episodeId)
            bundle.putLong("time", time)
            dialog.arguments = bundle
            return dialog
        }
    }
    
}
