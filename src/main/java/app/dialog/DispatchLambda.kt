/*
 * Packs several unrelated one-argument callbacks into one Function1 class. The kind chosen at
 * construction picks the branch in invoke, and inv1 and inv2 carry the objects that branch casts
 * back to concrete types. Depending on the branch, invoke closes dialogs after a true result,
 * shows or hides an episode sheet's discount banner, or forwards a call to a tracker.
 */
package app.dialog

import analytics.EventTracker2
import android.view.View
import androidx.fragment.app.DialogFragment
import app.databinding.SwitchItemBinding
import app.video.player.PlayerViewModel
import app.video.ui.EpisodeBottomSheet
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.BatchUnlockBean
import com.alrera.kalostv.pojo.BatchUnlockDataBean
import com.alrera.kalostv.pojo.video.VideoInfoBean
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment

class DispatchLambda : Function1<Any?, Any?> {
    /**
     * Values 0, 2 and 3 have their own branches; any other value, 1 included, takes the tracker
     * branch.
     */
    private val kind: Int
    private val inv1: Any?
    private val inv2: Any?

    constructor(kind: Int, inv1: Any?, inv2: Any?) {
        this.kind = kind
        this.inv1 = inv1
        this.inv2 = inv2
    }

    /**
     * Stores the dialog in inv1 and the fragment in inv2, the slots that branch 2 reads them from.
     */
    constructor(fragment: WelfareCenterFragment, dialog: PaymentConfirmDialog) {
        kind = 2
        inv2 = fragment
        inv1 = dialog
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                if (p1 as Boolean) {
                    (inv1 as DialogFragment).dismissAllowingStateLoss()
                    val actionDialog = inv2 as AdSecondDialog
                    val callback = actionDialog.dismissCallback
                    // The callback receives 1 before rewarded is set and the ad dialog is
                    // dismissed.
                    callback?.invoke(1)
                    actionDialog.rewarded = true
                    actionDialog.dismissAllowingStateLoss()
                }
                Unit
            }
            2 -> {
                val result = p1 as Boolean
                val fragment = inv2 as WelfareCenterFragment
                if (result) {
                    (inv1 as PaymentConfirmDialog).dismissAllowingStateLoss()
                    WelfareCenterFragment.refreshPage(fragment)
                }
                null
            }
            3 -> {
                val bean: VideoInfoBean? = p1 as VideoInfoBean?
                val sheet = inv1 as EpisodeBottomSheet
                if (bean != null && bean.isBulkUnlock == 1) {
                    val binding = sheet.binding as SwitchItemBinding
                    binding.container.visibility = View.VISIBLE
                    val btn = binding.titleText
                    val discountData: BatchUnlockDataBean? = (inv2 as PlayerViewModel).batchUnlockData.value
                    // Fallback discount: with no batch data, an empty list or a null first rate,
                    // the label shows 20; a first rate of 30 shows 30.
                    var percent = 20
                    if (discountData != null) {
                        val gears: List<BatchUnlockBean>? = discountData.list
                        val firstGear: BatchUnlockBean? = gears?.getOrNull(0)
                        percent = firstGear?.rate ?: 20
                    }
                    btn.text = sheet.getString(R.string._20_off, percent)
                } else {
                    (sheet.binding as SwitchItemBinding).container.visibility = View.GONE
                }
                Unit
            }
            else -> {
                // Returns whatever logForClass returns, spreading the stored array as its varargs.
                val result = p1 as EventTracker2
                val args = inv2 as Array<*>
                val vm = inv1 as Class<*>
                result.logForClass(vm, *args)
            }
        }
    }
}
