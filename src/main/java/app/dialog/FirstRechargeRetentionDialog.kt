/*
 * Shows a time-limited offer for a RetentionGood and reports a decline through onResultCallback
 * when dismissed. newInstance packs the good and the video, episode and payment ints into
 * arguments. initViews unpacks them, binds the good and flags, writes the bonus title, saves the
 * offer's absolute expiry and starts DetainCountdownTimer, then logs an analytics event with
 * params. onDismiss logs a cancel and calls back with false, and onDestroyView stops the timer, so
 * the timer lives only as long as the view.
 */
package app.dialog

import analytics.EventLogger
import analytics2.AppConfig
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import app.clickable.BaseDialogFragment
import app.databinding.DialogFirstRechargeRetentionBinding
import app.util2.DimenUtils
import app.util2.LocaleUtils
import app.util2.SpUtils2
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.utils.SpanUtils
import app.font.FontLoader

class FirstRechargeRetentionDialog : BaseDialogFragment<DialogFirstRechargeRetentionBinding>() {


    lateinit var detainmentBean: RetentionGood
    var onResultCallback: ((Boolean, RetentionGood) -> Unit)? = null
    private var countDownTimer: DetainCountdownTimer? = null
    lateinit var params: HashMap<String, Any?>
    private var remainSeconds = 0L

    private var type = 0
    private var videoId = 0
    private var initPosition = 0
    private var thirdSupply = 0
    private var thirdPayType = 1

    inner class Marker {
        val dialog get() = this@FirstRechargeRetentionDialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_first_recharge_retention
    }

    /**
     * The fragment must be built by newInstance, because the !! on detain_all_data throws if the
     * good is absent. Absent int keys read as 0, so thirdPayType becomes 0 rather than its initial
     * 1 when third_paytype is missing.
     */
    override fun initViews() {

        detainmentBean =
            requireArguments().getParcelable("detain_all_data")!!
        videoId = requireArguments().getInt("video_id")
        initPosition = requireArguments().getInt("episode_id")
        type = requireArguments().getInt("type")
        thirdSupply = requireArguments().getInt("third_supply")
        thirdPayType = requireArguments().getInt("third_paytype")
        // retention_type is 4 when type is 1 and 3 otherwise. The same test picks the activity
        // class passed to EventLogger below.
        params = hashMapOf(
            "video_id" to videoId,
            "episode_id" to initPosition,
            "good_id" to (detainmentBean.goodId ?: 0),
            "retention_type" to (if (type == 1) 4 else 3),
            "time_limit_free" to AppConfig.timeoutSeconds
        )

        binding.setVariable(17, detainmentBean)
        binding.setVariable(74, thirdSupply)
        binding.setVariable(50, thirdPayType)
        binding.setVariable(55, Marker())

        // Extra bonus: the binding's discount percentage applied to the good's coins
        val discount = detainmentBean.goodCoins ?: 0
        val discountGood = discount.toDouble()
        // For example, binding.discount 20 and goodCoins 500 give 20 × 0.01 × 500 = 100.0, and
        // with goodBonus 50 the title reads "+150". Nulls count as 0, and toInt() drops any
        // fraction.
        val before = ((binding.discount ?: 0) * 0.01 * discountGood)

        // Without beforeBonus only the total is shown. Otherwise a second line shows the original
        // bonus in smaller, bold, coloured Montserrat Medium text.
        if (detainmentBean.beforeBonus == null) {
            SpanUtils.with(binding.titleView)
                .append(("+" + (((detainmentBean.goodBonus) ?: 0) + before.toInt())))
                .create()
        } else {
            SpanUtils.with(binding.titleView)
                .append(("+" + (((detainmentBean.goodBonus) ?: 0) + before.toInt())) + "\n")
                .append(getString(R.string.orig) + ("+" + "${detainmentBean.beforeBonus}"))
                .setFontSize(DimenUtils.dipToPx(11f))
                .setTypeface(
                    Typeface.create(
                        FontLoader.load(
                            R.font.montserrat_medium,
                            requireContext()
                        ), Typeface.NORMAL
                    )
                )
                .setColor(resources.getColor(R.color.color_D12FC3))
                .setBold()
                .create()

        }
        // Falls back to 1800 seconds when expireSecond is null. For example, 600 stores the
        // current epoch seconds + 600 as the expiry and runs the timer for 600000 ms.
        remainSeconds = (detainmentBean.expireSecond)?.toLong() ?: (30 * 60).toLong()
        SpUtils2.getInstance()
            .putLong2(
                "remain_first_recharge_time1",
                System.currentTimeMillis() / 1000 + remainSeconds
            )
        // The tilt is mirrored for language code "ar", which gets -32 degrees; every other
        // language gets 32.
        binding.rootLayout.setRotation(if (LocaleUtils.getLanguageCode() == "ar") -32f else 32f)

        countDownTimer = DetainCountdownTimer(
            binding.countView, binding.timeView,
            this, remainSeconds * 1000
        ).also { it.start() }

        EventLogger.logEvent(
            "first_retention",
            if (type == 1) VideoPlayerActivity::class.java else TopupActivity::class.java,
            params
        )

    }

    fun setOnResultListener(callback: ((Boolean, RetentionGood) -> Unit)?) {
        this.onResultCallback = callback
    }

    /**
     * The try also catches the UninitializedPropertyAccessException thrown if the dialog is
     * dismissed before initViews has set detainmentBean.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            EventLogger.logCancelClick("first_retention")
            onResultCallback?.invoke(false, detainmentBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces only the binding's retentionGood. detainmentBean, the title and the timer keep the
     * values set in initViews.
     */
    fun setGood(retentionGood: RetentionGood?) {
        binding?.retentionGood = retentionGood
    }

    /**
     * The timer holds the count and time views and this dialog, so it is cancelled and dropped
     * together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object Factory {
        fun newInstance(

            detainmentBean: RetentionGood,
            videoId: Int,
            initPosition: Int,
            type: Int,
            thirdSupply: Int,
            thirdPayType: Int
        ): FirstRechargeRetentionDialog {
            val dialog = FirstRechargeRetentionDialog()
            val args = Bundle()
            args.putParcelable("detain_all_data", detainmentBean)
            args.putInt("video_id", videoId)
            args.putInt("episode_id", initPosition)
            args.putInt("type", type)
            args.putInt("third_supply", thirdSupply)
            args.putInt("third_paytype", thirdPayType)
            dialog.arguments = args
            return dialog
        }
    }

}
