/*
 * Shows a dialog for an expired VIP plan. Its inputs are a gear bean, an optional expired result
 * and a video id, all packed into arguments by Factory.newInstance. initViews binds the gear bean
 * and a Placeholder to data-binding variables. Only when an expired result exists does it style
 * the total-saved text and lay out one or two watched-video entries. createValueSpan and the
 * companion's highlight and createTypefaceSpan share the semibold-font styling. The dialog cannot
 * be dismissed by back press or outside touch.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.View
import analytics.EventLogger
import app.clickable.BaseDialogFragment
import app.databinding.SubscribeRechargeBinding
import app.font.FontLoader
import app.util2.DimenUtils
import app.util2.LanguageUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.VipExpiredResult
import com.alrera.kalostv.pojo.VipExpiredVideo
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.widget.CustomTypefaceSpan
import java.util.Locale

class SubscribeRechargeDialog : BaseDialogFragment<SubscribeRechargeBinding>() {

    /**
     * Filled from arguments in initViews and sent with the popup event. It is 0 when the key is
     * absent.
     */
    @JvmField var videoId = 0
    /**
     * Set from arguments in initViews, and replaced later by bindGearBean.
     */
    private var bean: SubscribeRechargeGearBean? = null
    private var expiredResult: VipExpiredResult? = null

    /**
     * Bound as a data-binding variable so the layout can reach this dialog instance.
     */
    inner class Placeholder {
        @JvmField val dialog: SubscribeRechargeDialog = this@SubscribeRechargeDialog
    }

    @JvmField var selectListener: ((Int) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // These keys must match the ones Factory.newInstance writes. expiredBean is only present
        // when a result was passed, so otherwise expiredResult stays null and the whole expired
        // section below is skipped.
        arguments?.apply {
            bean = getParcelable("bean")
            expiredResult = getParcelable("expiredBean")
            videoId = getInt("videoId")
            getInt("episodeId")
        }

        binding.apply {
            //数据绑定变量
            setVariable(73, bean)
            setVariable(55, Placeholder())

            expiredResult?.let { result ->
                Locale.US.let { locale ->
                    val totalSavedValue = getString(R.string.total_saved_value)
                    val formattedText = totalSavedValue.format(locale, expiredResult?.totalValue)

                    // Looks for "$" followed by totalValue; for a totalValue of 25 it searches for
                    // "$25". If the formatted resource text has no such run, startIndex is -1 and
                    // the text is shown without styling.
                    val startIndex = formattedText.indexOf("$" + (expiredResult?.totalValue ?: ""))
                    val spannableString = SpannableStringBuilder(formattedText)
                    if (startIndex != -1) {
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF5E0A")),
                            startIndex,
                            startIndex + "$${expiredResult?.totalValue ?: ""}".length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // This size span covers the same range as the colour span, with 18dp
                        // converted to pixels.
                        spannableString.setSpan(
                            AbsoluteSizeSpan(DimenUtils.dipToPx(18f)),
                            startIndex,
                            startIndex + "$${expiredResult?.totalValue ?: ""}".length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    totalSavedText.text = spannableString
                }

                // A null or empty list matches neither branch, so both groups keep the visibility
                // set by the layout.
                result.list?.toMutableList()?.apply {
                    when {
                        // With one entry, the single price group shows that entry's cover, watch
                        // count and value, and the total-saved text is left-aligned.
                        size == 1 -> {
                            priceGroup.visibility = View.VISIBLE
                            discountGroup.visibility = View.GONE
                            cover = this[0].cover

                            totalSavedText.gravity = Gravity.START or Gravity.CENTER_VERTICAL

                            // Joins the vip_unlock text, " : " and the episodes string built from
                            // watchNum. highlight then styles the first occurrence of the watch
                            // count anywhere in that joined string.
                            episodeText.text =
                                getString(R.string.vip_unlock).plus(" : ")
                                    .plus(getString(R.string.space_episodes_2).format(
                                        Locale.US,
                                        this[0].watchNum.toString()
                                    )).highlight(this[0].watchNum.toString())

                            // The single-entry layout shows the value at 16dp, while the two-entry
                            // layout below uses 13dp.
                            valueText.text =
                                createValueSpan(16f, "$${this[0].watchValue ?: ""}")

                        }

                        // With two or more entries, only the first two are shown, in the discount
                        // group, and the total-saved text is centred.
                        size > 1 -> {
                            totalSavedText.gravity = Gravity.CENTER

                            priceGroup.visibility = View.GONE
                            discountGroup.visibility = View.VISIBLE

                            // In RTL the first two items are swapped so the on-screen order
                            // mirrors. The swap is made on a copy of result.list, so the order kept
                            // in expiredResult stays as it is.
                            if (LanguageUtils.isRtl()) {
                                val first = this[0]
                                (this as MutableList<VipExpiredVideo>)[0] = this[1]
                                (this as MutableList<VipExpiredVideo>)[1] = first
                            }

                            // Both covers are read after the swap, so in RTL firstCover holds the
                            // original second item and title holds the original first item's
                            // cover.
                            firstCover = this[0].cover
                            title = this[1].cover

                            priceText.text =
                                getString(R.string.space_episodes_2).format(
                                    Locale.US,
                                    this[0].watchNum.toString()
                                )
                                    .highlight(this[0].watchNum.toString())
                            // Shows the first item's value, styled by createValueSpan at 13dp.
                            logoutEvent.text = createValueSpan(
                                13f,
                                "$${this[0].watchValue ?: ""}"
                            )

                            secondEpisodeText.text =
                                getString(R.string.space_episodes_2).format(
                                    Locale.US,
                                    this[1].watchNum.toString()
                                )
                                    .highlight(this[1].watchNum.toString())

                            secondValueText.text = createValueSpan(13f, "$${this[1].watchValue ?: ""}")

                        }
                    }
                }
                // Logged whenever an expired result exists, even when its list is null or empty.
                EventLogger.trackers.trackPopupOnlyEvent("vip_expired_value", null, videoId)
            }
        }

        // Together these two calls block dismissal by outside touch and by back press, so the
        // dialog must be closed from its own controls.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    /**
     * Puts value into the value_usd string and styles the first occurrence of value with the
     * semibold font, the given size in dp and a fixed colour. For value "$12" at 13f, only the
     * "$12" run is styled. If the formatted text does not contain value, it is returned without
     * styling.
     */
    fun createValueSpan(fontSize: Float, value: String): SpannableStringBuilder {
        Locale.US.let { locale ->
            val totalSavedValue = getString(R.string.value_usd)
            val formattedText = totalSavedValue.format(locale, value)
            val startIndex = formattedText.indexOf(value)
            val spannableString = SpannableStringBuilder(formattedText)
            if (startIndex != -1) {
                spannableString.setSpan(createTypefaceSpan(), startIndex, startIndex + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                    AbsoluteSizeSpan(DimenUtils.dipToPx(fontSize)),
                    startIndex,
                    startIndex + value.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#F09618")), startIndex, startIndex + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannableString
        }

    }


    override fun getLayoutId(): Int =
        R.layout.dialog_vip_expired_value

    /**
     * Replaces the gear bean and pushes it to the same binding variable initViews uses, so the
     * layout updates without recreating the dialog.
     */
    fun bindGearBean(gearBean: SubscribeRechargeGearBean) {
        bean = gearBean
        binding?.setVariable(73, gearBean)
    }

    fun setSelectListener(listener: (Int) -> Unit) {
        selectListener = listener
    }

    object Factory {
        /**
         * Packs every input into arguments so the values survive fragment recreation; initViews
         * reads them back with the same keys. expiredBean is written only for a non-null result.
         */
        fun newInstance(detainmentBean: SubscribeRechargeGearBean, expiredResult:VipExpiredResult?, videoId: Int, episodeId: Int) = SubscribeRechargeDialog().apply {
            arguments = Bundle().apply {
                putParcelable("bean", detainmentBean)
                putInt("videoId", videoId)
                putInt("episodeId", episodeId)
                expiredResult?.let { result ->
                    putParcelable("expiredBean", result)
                }
            }
        }
    }

    companion object {
        /**
         * On API 28 and later, a TypefaceSpan is built directly from the font resource; older
         * versions wrap the font loaded by FontLoader in a CustomTypefaceSpan. Each call returns a
         * new span, because one span object can occupy only one range in a Spannable.
         */
        fun createTypefaceSpan(): android.text.style.MetricAffectingSpan {
            val typefaceSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TypefaceSpan(AppUtils.app.resources.getFont(R.font.montserrat_semibold))
            } else {
                CustomTypefaceSpan(
                    Typeface.create(
                        FontLoader.load(R.font.montserrat_semibold, AppUtils.app),
                        Typeface.NORMAL
                    )
                )
            }
            return typefaceSpan
        }

        //为指定文本设置半粗字体和字号
        fun String.highlight(part: String): SpannableStringBuilder {
            val startIndex = indexOf(part)
            val spannableString = SpannableStringBuilder(this)
            if (startIndex != -1) {
                spannableString.setSpan(
                    createTypefaceSpan(),
                    startIndex,
                    startIndex + part.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AbsoluteSizeSpan(DimenUtils.dipToPx(12f)),
                    startIndex,
                    startIndex + part.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }
    }

}
