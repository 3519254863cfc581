/*
 * Shows a dialog that waits for UnlockAdManager's unlock-success event and reports the outcome
 * through dismissCallback. newInstance packs the settings into fragment arguments, and initViews
 * reads them back, hands the binding a Marker and registers the success observer. onDismiss sends
 * the closing codes, and the rewarded flag keeps the two paths from both sending 0.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import app.ads.UnlockAdManager
import app.clickable.BaseDialogFragment
import app.databinding.RechargeGearItemBinding
import com.alrera.kalostv.R

class AdSecondDialog : BaseDialogFragment<RechargeGearItemBinding>() {

    lateinit var adUnitId: String
    private var countDownSeconds: Int = 5
    var welfareId: Int? = null
    /** Gets 0 (no second reward), 1 (second reward, from ObserverCallback) and 3 on dismiss. */
    var dismissCallback: ((Int) -> Unit)? = null
    /**
     * Set only by the unlock observer. It keeps onDismiss from sending a second 0.
     */
    var rewarded = false
    var existsTwoAds = false

    /**
     * The argument keys here must match the ones initViews reads, including the spelling of
     * exsit_2_ads. Values kept in fragment arguments are restored when the fragment is recreated.
     */
    companion object {
        fun newInstance(
            countDownSeconds: Int,
            welfareId: Int,
            adUnitId: String,
            existsTwoAds: Boolean,
        ): AdSecondDialog {
            val dialog = AdSecondDialog()
            val args = Bundle()
            args.putString("ad_retention_unit_id", adUnitId)
            args.putInt("ad_retention_count_down", countDownSeconds)
            args.putInt("welfare_id", welfareId)
            args.putBoolean("exsit_2_ads", existsTwoAds)
            dialog.arguments = args
            return dialog
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ad_second
    }

    inner class Marker {
        val dialog get() = this@AdSecondDialog
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        dialog?.setCanceledOnTouchOutside(false)
        adUnitId = requireArguments().getString("ad_retention_unit_id", "")
        countDownSeconds = requireArguments().getInt("ad_retention_count_down", 5)
        welfareId = requireArguments().getInt("welfare_id", 0)
        existsTwoAds = requireArguments().getBoolean("exsit_2_ads", false)
        binding?.setVariable(55, Marker())
        // On success, rewarded is set before dismiss() so that onDismiss skips its own 0. A
        // successful unlock therefore delivers 0 and then 3.
        UnlockAdManager.unlockSuccessEvent.observe(this) {
            rewarded = true
            dismissCallback?.invoke(0)
            dismiss()
        }
        // The subtitle shows the countdown argument, so 5 becomes "+5". The price text is fixed at
        // "+15".
        binding?.subtitleView?.text = "+$countDownSeconds"
        binding?.priceView?.text = "+15"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!rewarded) {
            dismissCallback?.invoke(0)
        }
        dismissCallback?.invoke(3)
    }
}
