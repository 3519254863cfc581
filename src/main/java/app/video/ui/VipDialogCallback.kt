/*
 * Callback for VideoHistorySubFragment whose callbackType selects the action: 0 dismisses
 * baseDialog only when it is both showing and added, using dismissAllowingStateLoss so no
 * exception is thrown after state is saved. Any other type expects a SubscribeRechargeGearBean,
 * throwing on another type, and hands it to vipDetainmentDialog only when its isGoogleInit flag is
 * present and true.
 */
package app.video.ui

import androidx.databinding.ObservableBoolean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.ui.video.VideoHistorySubFragment
import kotlin.Unit

class VipDialogCallback(
    val parentFragment: VideoHistorySubFragment,
    val callbackType: Int
) : Function1<Any?, Unit> {

    override fun invoke(params: Any?) {
        when (callbackType) {
            0 -> {
                if (parentFragment.baseDialog?.isShowing() == true) {
                    if (parentFragment.baseDialog?.isAdded == true) {
                        parentFragment.baseDialog?.dismissAllowingStateLoss()
                    }
                }
            }
            else -> {
                val bean = params as SubscribeRechargeGearBean?
                if (bean != null) {
                    val googleInit: ObservableBoolean? = bean.isGoogleInit()
                    if (googleInit != null && googleInit.get()) {
                        val dialog = parentFragment.vipDetainmentDialog
                        if (dialog != null) {
                            dialog.vipDetainmentBean = bean
                        }
                    }
                }
            }
        }
    }
}
