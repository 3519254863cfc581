/*
 * Shows the free-bonus popup. initViews gets the activity-scoped BonusViewModel and binds a Stub,
 * which gives the layout a reference back to this dialog. It also binds the current bonus value
 * and then logs a popup view event.
 */
package app.dialog

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import analytics.EventLogger
import app.clickable.BaseDialogFragment
import app.databinding.FreeBonusBinding
import com.alrera.kalostv.R
import welfare.BonusViewModel

class FreeBonusDialog : BaseDialogFragment<FreeBonusBinding>() {

    lateinit var vm: BonusViewModel

    inner class Stub { val dialog get() = this@FreeBonusDialog }

    object Factory {
        fun create() : FreeBonusDialog {
            return FreeBonusDialog()
        }
    }

    override fun getLayoutId(): Int =
        R.layout.dialog_free_bonus

    override fun processLogic() {

    }

    override fun initViews() {
        activity?.let { activity ->
            vm = ViewModelProvider(requireActivity()).get(BonusViewModel::class.java)
        }

        binding.apply {
            setRewardBinding(Stub())

            // Reads the LiveData value once, so a bonus posted after initViews does not refresh
            // the binding.
            setBonus(vm.bonusLiveData.value)
        }

        EventLogger.trackers.trackPopupEvent("free_bonus", 0, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
