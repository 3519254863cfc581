/*
 * Shows a retention offer dialog for a RetentionGood passed through the fragment arguments.
 * newInstance puts the two repeat-source values in shared companion fields and the rest in a
 * Bundle. initViews reads the arguments back, fills the data binding and computes the bonus and
 * percentage texts in one of two branches chosen by isRecharge. It then starts a
 * RetentionCountdownTimer and logs a popup event. Destroying the view cancels the timer, and every
 * dismissal reports false with the bean to dismissCallback.
 */
package app.dialog

import analytics.EventLogger
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import app.clickable.BaseDialogFragment
import app.databinding.DialogRechargeDetainment2BindingBase
import app.font.FontLoader
import app.util2.normalizeDigits
import app.util2.DimenUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.utils.SpanUtils
import java.text.DecimalFormat

class RetentionDialog : BaseDialogFragment<DialogRechargeDetainment2BindingBase?>() {
    companion object Factory {
        /**
         * repeat_paid_retention 事件上报用的参数，在newInstance里赋值
         */
        @JvmField
        var repeatSource: Int = 0
        @JvmField
        var repeatSubSource: Int = 0

        @JvmStatic
        fun newInstance(
            detainmentBean: RetentionGood,
            repeat_source: Int,
            repeat_subsource: Int,
            from: Int,
            thirdSupply: Int,
            thirdPayType: Int
        ): RetentionDialog {
            // These are companion fields, so all instances share them; the latest newInstance call
            // sets the repeatSource that initViews logs.
            repeatSource = repeat_source
            repeatSubSource = repeat_subsource
            val rechargeDetainmentDialog = RetentionDialog()
            val args = Bundle()
            args.putInt("from", from)
            args.putInt("third_supply", thirdSupply)
            args.putInt("third_paytype", thirdPayType)
            args.putParcelable("detain_all_data", detainmentBean)
            rechargeDetainmentDialog.arguments = args
            return rechargeDetainmentDialog
        }
    }

    lateinit var detainmentBean: RetentionGood
    var timer: RetentionCountdownTimer? = null
    /**
     * onDismiss calls this with false and the bean, and no shown code passes true.
     */
    var dismissCallback : ((result: Boolean, bean: RetentionGood)-> Unit)? = null
    var fromSource: Int = 0
    var thirdSupply: Int = 0
    var thirdPayType: Int = 0
    override fun getLayoutId(): Int =
        R.layout.dialog_recharge_detainment2

    override fun initViews() {
        // The !! makes a missing parcel fail here, at view setup.
        detainmentBean = requireArguments().getParcelable("detain_all_data")!!
        fromSource = requireArguments().getInt("from")
        thirdSupply = requireArguments().getInt("third_supply")
        thirdPayType = requireArguments().getInt("third_paytype")
        binding!!.setVariable(17, detainmentBean)
        binding!!.setVariable(74, thirdSupply)
        binding!!.setVariable(50, thirdPayType)
        // Empty gives the layout a handle back to this dialog.
        binding!!.setVariable(55, Empty())
        val textRank = binding!!.textRank
        val btnPrice = binding!!.textPrice
        val tvSecond = binding!!.root.findViewById<android.widget.TextView>(R.id.tvCountDown)
        // When isRecharge is 1, the bonus is goodBonus plus positionValue percent of goodCoins,
        // truncated. For example, goodBonus 20, positionValue 50 and goodCoins 200 give
        // 50*0.01*200 = 100 and show "+120".
        if (detainmentBean.isRecharge == 1) {
            textRank.text =
                "+" + ((detainmentBean.goodBonus ?: 0) + ((binding!!.positionValue ?: 0) * 0.01 * (detainmentBean.goodCoins
                    ?: 0).toDouble()
                    ).toInt())
            val sb = SpanUtils.with(btnPrice)
            // Shows supply plus positionValue as a percent, with the bonus label on the next line;
            // for example, 10 and 50 give "+60%".
            sb.append("+" + ((detainmentBean.supply ?: 0) + (binding!!.positionValue
                ?: 0)) + "%" + "\n")
            sb.append(getString(R.string.str_bonus))
            sb.fontSize = DimenUtils.dipToPx(8f)
            sb.create()
            binding!!.textTag.text =
                ((detainmentBean.supply ?: 0) + (binding!!.positionValue ?: 0)).toString() + "%"
        } else {
            // In this branch the old bonus is kept as a string. The new bonus adds ceil(givingRate
            // × base) plus positionValue percent of goodCoins, where base is goodCoins when
            // goodBonus is 0 and goodBonus otherwise. For example, goodBonus 40, givingRate 0.5
            // and positionValue 0 give 40 + 20 = "60".
            detainmentBean.oldBonus = detainmentBean.goodBonus.toString()
            detainmentBean.newBonus = ((detainmentBean.goodBonus ?: 0) + (
                    if (detainmentBean.goodBonus == 0)
                        Math.ceil(detainmentBean.givingRate * (detainmentBean.goodCoins ?: 1).toDouble()).toInt() + ((binding!!.positionValue
                            ?: 0) * 0.01 * (detainmentBean.goodCoins ?: 0)).toInt()
                    else
                        Math.ceil(detainmentBean.givingRate * (detainmentBean.goodBonus ?: 1).toDouble()).toInt() + ((binding!!.positionValue
                            ?: 0) * 0.01 * (detainmentBean.goodCoins ?: 0)).toInt()
                    )).toString()
            // The new bonus goes on the first line and the original bonus below it, struck through
            // in grey.
            val sb = SpanUtils.with(textRank)
            sb.append("+" + detainmentBean.newBonus + "\n")
            val set = resources.getString(R.string.orig)
            sb.append(set + "+" + detainmentBean.oldBonus)
            sb.fontSize = DimenUtils.dipToPx(11f)
            sb.typeface = Typeface.create(
                FontLoader.load(R.font.montserrat_medium, requireContext()),
                Typeface.NORMAL
            )
            sb.foregroundColor = resources.getColor(R.color.color_A39FA3)
            sb.isStrikethrough = true
            sb.create()
            val percentSB = SpanUtils.with(btnPrice)
            // The pattern "#" prints givingRate*100 with no decimals, so 0.5 becomes "50".
            val df = DecimalFormat("#")
            percentSB.append(
                "+" + (
                    df.format(
                        detainmentBean.givingRate * 100
                    )
                ).normalizeDigits() + "%" + "\n"
            )
            percentSB.append(getString(R.string.str_bonus))
            percentSB.fontSize = DimenUtils.dipToPx(8f)
            percentSB.create()
            // The tag, unlike the label above, converts with toInt and also adds positionValue.
            binding!!.textTag.text =
                ((detainmentBean.givingRate * 100).toInt() + (binding!!.positionValue ?: 0)).toString() + "%"
        }
        btnPrice.visibility = View.VISIBLE
        // The timer holds this dialog and dismisses it after 60 seconds; onDestroyView cancels it
        // so it cannot tick on a destroyed view.
        timer = RetentionCountdownTimer(tvSecond, this)
        timer!!.start()
        // Reads the shared repeatSource set by the latest newInstance call.
        EventLogger.trackers.trackPopupOnlyEvent(
            "repeat_paid_retention",
            null,
            repeatSource,
            detainmentBean.isRecharge,
            fromSource
        )
    }

    fun bindGood(bean: RetentionGood?) {
        binding?.setGood(bean)
    }

    inner class Empty {
        val dialog get() = this@RetentionDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (timer != null) {
            timer!!.cancel()
        }
        // Clearing the field lets a later initViews start a fresh timer.
        timer = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            EventLogger.logCancelClick(" retain")
            // This runs on every dismissal, whether it comes from the timer or the user, so the
            // callback always gets false. Exceptions from the logger or the callback are only
            // printed.
            if (dismissCallback != null) {
                dismissCallback!!.invoke(false, detainmentBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
