package app.clickable

import android.app.Activity
import com.alrera.kalostv.R
import databinding.LiteVipExpiredDialogBinding

/**
 * The lite player's "VIP expired" popup. Its binding handles the buttons through [DialogPresenter]:
 * subscribe opens the landing page, exchange opens the redeem-code page, close leaves the player.
 */
class LiteExpiredDialog : BaseDialogFragment<LiteVipExpiredDialogBinding>() {
    var hostActivity: Activity? = null

    override fun getLayoutId(): Int = R.layout.lite_vip_expired_dialog

    override fun initViews() {
        hostActivity = requireActivity()
        binding.setVariable(55, DialogPresenter(this))
    }

    fun setOnDismissCallback(callback: () -> Unit) = setDismissListener { callback() }

    fun isShowing(): Boolean = isDialogShowing()

    class DialogPresenter(@JvmField val dialog: LiteExpiredDialog)
}
