package app.dialog

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import analytics.EventLogger
import app.clickable.BaseDialogFragment
import app.databinding.FreeBonusBinding
import com.alrera.kalostv.R
import welfare.BonusViewModel

class FreeBonusDialog : BaseDialogFragment<FreeBonusBinding>() {

    private lateinit var vm: BonusViewModel

    inner class Stub

    object Factory {
        fun create() : FreeBonusDialog {
            return FreeBonusDialog()
        }
    }

    override val layoutId: Int
        get() = R.layout.dialog_free_bonus

    override fun processLogic() {

    }

    /**
     * Scoped to the activity so the bonus data is shared with it. If there is no activity, vm is
     * never set and reading it below throws.
     */
    override fun initViews() {
        activity?.let { activity ->
            vm = ViewModelProvider(activity).get(BonusViewModel::class.java)
        }

        binding.apply {
            listener = Stub()

            // Read once: later bonusLiveData updates don't reach this dialog.
            bonus = vm.bonusLiveData.value
        }

        EventLogger.trackers.logEvent("free_bonus", 0, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
