/*
 * Shows a dialog about an expired subscription. Its data comes from a SubscribeRechargeGearBean
 * and a VideoHistoryBean that Factory.newInstance puts into the arguments. initViews reads those
 * arguments and binds them, with a DetailClickHandler, to the layout. It also blocks every way of
 * cancelling the dialog and logs a popup event for week-off beans. setSavedCountText highlights a
 * saved episode count and price, records in savedFlag whether it did so, and logs an event.
 * savedFlag and getSourceTag are then sent with the tracking call made when the detail link is
 * clicked, and that click hands result code 3 to the callback set through setCallback.
 */
package app.dialog

import analytics.EventLogger.trackers
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.fragment.app.FragmentManager
import app.clickable.BaseDialogFragment
import app.databinding.HistoryRechargeBinding
import app.font.FontLoader
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.widget.CustomTypefaceSpan
import java.util.Locale
import com.alrera.kalostv.BR

/**
 * VIP 订阅过期提醒弹窗
 */
class SubscriptionExpiredDialog : BaseDialogFragment<HistoryRechargeBinding>() {

    private var subscribeBean: SubscribeRechargeGearBean? = null
    var videoHistory: VideoHistoryBean? = null
    /**
     * Stays null when the dialog has no arguments; getSourceTag treats null like false.
     */
    var fromReadLog: Boolean? = false

    /**
     * Set to 1 when setSavedCountText shows the saved text and to 0 when it gets no count.
     * Tracking calls send it as their last argument.
     */
    var savedFlag: Int = 0

    /**
     * DetailClickHandler invokes this with 3.
     */
    private var callback: ((Int) -> Unit)? = null
    /** Read by the dialog's binding (VipRenewDialogBinding) for its pay, watch and close clicks. */
    val gearBean: SubscribeRechargeGearBean? get() = subscribeBean
    val resultCallback: ((Int) -> Unit)? get() = callback

    fun setCallback(function: ((Int) -> Unit)?) {
        this.callback = function
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_vip_subscription_expired
    }

    override fun initViews() {
        // The keys "bean", "content" and "from" must match the ones Factory.newInstance writes.
        subscribeBean = arguments?.getParcelable("bean")
        videoHistory=arguments?.getParcelable("content")
        fromReadLog = arguments?.getBoolean("from")
        // 数据绑定变量 id
        binding.setVariable(17, subscribeBean)
        binding.setVariable(83, videoHistory)
        binding.setVariable(BR.click, DetailClickHandler())
        // With both flags off, neither an outside tap nor Back closes the dialog, so it closes
        // only through its own controls.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        subscribeBean?.let {
            // Null offerId or good_id are logged as empty strings.
            if (it.isWeekOff()) {
                trackers.trackPopupEvent(
                    "weekvip_renew_remain", null, null,
                    it.offerId ?: "",
                    it.good_id ?: ""
                )
            }
        }

    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        super.show(manager, tag)
    }

    object Factory {
        fun newInstance(
            detainmentBean: SubscribeRechargeGearBean,
            episodesContent: VideoHistoryBean
        ): SubscriptionExpiredDialog {
            val dialog = SubscriptionExpiredDialog()
            val bundle = Bundle()
            bundle.putParcelable("bean", detainmentBean)
            bundle.putParcelable("content", episodesContent)
            // Because of this flag, getSourceTag returns "read_log" for every dialog built here.
            bundle.putBoolean("from", true)
            dialog.arguments = bundle
            return dialog
        }
    }

    // 高亮显示已节省的集数与金额
    fun setSavedCountText(integer: Int?, value: String) {
        // Needs the fragment to be attached, since getString throws otherwise. A null count leaves
        // thirdText untouched but still logs the event, with savedFlag 0.
        if (integer != null) {
            binding?.thirdText?.visibility = View.VISIBLE
            val rawText=String.format(Locale.US,  getString(R.string.watch_episodes_saved_value), integer,value)
            // indexOf takes the first match, so if the same digits appear earlier in the formatted
            // text, that earlier spot is the one highlighted.
            val integerStart = rawText.indexOf(integer.toString())
            // The price is found as "$" + value, and the span is one character longer to include
            // the dollar sign. For example, value "4.99" highlights the 5 characters of "$4.99".
            val priceStart = rawText.indexOf("$"+value)
            val spannable = SpannableStringBuilder(rawText)
            if (integerStart != -1) {
                // Each range gets new span objects, because calling setSpan with a span already on
                // the Spannable moves it rather than adding a second range.
                spannable.setSpan(
                    createMontserratBoldSpan(),
                    integerStart,
                    integerStart + integer.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#AE4900")),
                    integerStart,
                    integerStart + integer.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            priceStart.takeIf { it != -1 }?.let {
                spannable.setSpan(
                    createMontserratBoldSpan(),
                    priceStart,
                    priceStart + value.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#AE4900")),
                    priceStart,
                    priceStart + value.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding?.thirdText?.text = spannable
            savedFlag = 1
        } else {
            savedFlag = 0
        }
        
        // This is sent whether or not a count was given.
        trackers.trackPopupOnlyEvent(
            "weekvip_renew_remain",
            null,
            videoHistory?.videoId?: 0,
            getSourceTag(),
            savedFlag
        )
    }

    fun getSourceTag(): String {
        return if (fromReadLog == true) {
            "read_log"
        } else {
            "me"
        }
    }

    companion object {
        fun createMontserratBoldSpan(): android.text.style.MetricAffectingSpan {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val typeface = AppUtils.getApp().resources.getFont(R.font.montserrat_bold)
                // On API 28 and up the font comes straight from resources; below that, FontLoader
                // and CustomTypefaceSpan stand in for the platform TypefaceSpan constructor.
                TypefaceSpan(typeface)
            } else {
                val typeface = Typeface.create(
                    FontLoader.loadFont(R.font.montserrat_bold, AppUtils.getApp()),
                    Typeface.NORMAL
                )
                CustomTypefaceSpan(typeface)
            }
        }
    }
    inner class DetailClickHandler {
        @JvmField val dialog: SubscriptionExpiredDialog = this@SubscriptionExpiredDialog

        fun onDetailClick() {
            // Logs the "detail" click with the current savedFlag before handing 3 to the callback.
            trackers.trackPopupTypedEvent(
                "weekvip_renew_remain",
                null,
                "detail",
                videoHistory?.videoId?:0,
                getSourceTag(),
                savedFlag
            )
            callback?.invoke(3)
        }
    }

}
