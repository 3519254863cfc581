/*
 * Shows a subscription offer built from a SubscribeRechargeGearBean. newInstance stores the bean,
 * repeat flag, ids, supply, pay type and optional image URLs in the arguments, and initViews reads
 * them back and hands them to the layout as data binding variables. The repeat flag chooses
 * between the two included layouts; the non-repeat path also shows the crown and a discount label
 * with a bold italic percentage. The back key and outside taps do not close the dialog, and the
 * layout reaches the dialog through the ClickListener it is given.
 */
package app.dialog

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.View
import app.clickable.BaseDialogFragment
import app.databinding.VipRepeatRetentionDialogBindingBase
import app.font.FontLoader
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.widget.CustomTypefaceSpan
import com.alrera.kalostv.BR

// dialog_vip_week_b binds VipRepeatRetentionDialogBinding. GearRechargeBinding, which this dialog declared, is
// the same binding under other names (the same views in the same order): includedTitle/includedGear are
// layoutForFree/layoutExpired, iconFourth ivCrown, textTitle tvSubscribe, textCoins tvDetail, supplyCount mode.
class VipWeekDialog : BaseDialogFragment<VipRepeatRetentionDialogBindingBase>() {

    override fun getLayoutId(): Int =
        R.layout.dialog_vip_week_b
    var gearBean: SubscribeRechargeGearBean? = null
    var repeat: Boolean = false
    var videoId: Int = 0
    var episodeId: Int = 0
    @JvmField var onPurchaseListener: ((Int) -> Unit)? = null
    var supply: Int = 0
    var payType =  1
    var imageUrls: Array<String>? = null


    override fun initViews() {
        gearBean = arguments?.getParcelable("bean")
        repeat = arguments?.getBoolean("repeat") ?: false
        videoId = arguments?.getInt("videoId") ?: 0
        episodeId = arguments?.getInt("episodeId") ?: 0
        supply = arguments?.getInt("supply") ?: 0
        // Without an arguments bundle, payType falls back to 1; with a bundle that lacks the key,
        // getInt yields 0 instead.
        payType = arguments?.getInt("payType") ?: 1
        imageUrls = arguments?.getStringArray("imageUrls")
        // data binding variable ids of the layout
        binding.setVariable(17, gearBean)
        binding.setVariable(BR.click, ClickListener())
        binding.setVariable(74, supply)
        binding.setVariable(50, payType)
        // At most three URLs are bound. getOrNull gives null for missing slots, and a null array
        // leaves all three variables unset.
        imageUrls?.let {
            binding.setVariable(31, it.getOrNull(0))
            binding.setVariable(32, it.getOrNull(1))
            binding.setVariable(33, it.getOrNull(2))
        }
        val includedTitle = binding.layoutForFree.root
        val includedGear = binding.layoutExpired.root
        // repeat shows the gear layout alone and later hides tvDetail; otherwise the title layout
        // and the crown are shown.
        if (repeat) {
            includedGear.visibility = View.VISIBLE
            includedTitle.visibility = View.GONE
        } else {
            includedGear.visibility = View.GONE
            includedTitle.visibility = View.VISIBLE
            binding.ivCrown.visibility = View.VISIBLE
            gearBean?.let { item->
                item.discountSupply(supply)?.let {
                    val string = "$it% ${getString(R.string.off)}"
                    val ssb = SpannableStringBuilder(string)
                    // The TypefaceSpan constructor that takes a Typeface needs API 28, so older
                    // devices use CustomTypefaceSpan instead.
                    val typefaceSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        TypefaceSpan(AppUtils.getApp().resources.getFont(R.font.montserrat_bold_italic))
                    } else {
                        CustomTypefaceSpan(
                            Typeface.create(FontLoader.load(
                                R.font.montserrat_bold_italic,
                                AppUtils.getApp()
                            ), Typeface.NORMAL)
                        )
                    }
                    // The span ends at it.length + 1 so that it covers the number and its % sign.
                    // For "30", the text is "30% " plus the off string, and the span covers
                    // indices 0 to 3, which is "30%".
                    ssb.setSpan(
                        typefaceSpan,
                        0,
                        it.length + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvSubscribe.text = ssb
                    val tv = binding.tvSubscribe
                    // The start drawable depends on binding.mode: 6 selects the card supply
                    // drawable, and any other value selects the Google one.
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(
                            if (binding.mode == 6) {
                                R.drawable.vc_vip_dialog_card_supply
                            } else {
                                R.drawable.vc_vip_dialog_google_supply
                            }
                        ),
                        null,
                        null,
                        null
                    )
                    tv.visibility = View.VISIBLE
                }
            }
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        if (repeat) {
            binding.tvDetail.visibility = View.GONE
        }
    }

    fun bindGearBean(vipDetainmentBean: SubscribeRechargeGearBean) {

        // Sets the layout's bean variable, so the binding must already exist when this is called.
        binding?.setBean(vipDetainmentBean)
    }

    inner class ClickListener {
        /**
         * Passed to the layout as BR.click, this exposes the dialog to the layout's expressions.
         */
        val dialog get() = this@VipWeekDialog
    }

    fun setOnPurchaseListener(l: (Int) -> Unit) {
        onPurchaseListener = l
    }

    companion object VipWeekFactory {
        @JvmStatic
        fun newInstance(
            detainmentBean: SubscribeRechargeGearBean,
            repeat: Boolean,
            videoId: Int,
            episodeId: Int,
            imageUrls: List<String>? = null,
            supply: Int = 0,
            payType: Int = 1
        ): VipWeekDialog {
            val args = Bundle()
            val fragment = VipWeekDialog()
            args.putParcelable("bean", detainmentBean)
            args.putBoolean("repeat", repeat)
            args.putInt("videoId", videoId)
            args.putInt("episodeId", episodeId)
            args.putInt("supply",supply)
            args.putInt("payType",payType)
            // A null list stores no key, so initViews reads a null array and binds no image URLs.
            if (imageUrls != null) {
                args.putStringArray("imageUrls", imageUrls.toTypedArray())
            }
            fragment.arguments = args
            return fragment
        }
    }
}
