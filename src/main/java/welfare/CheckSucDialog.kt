/*
 * Shows a check-in success dialog with the bonus total. A caller invokes showBonusDialog, which
 * stores the base and extra bonus in fields and then shows the fragment on the top activity's
 * fragment manager. initViews later reads those fields to fill the texts, so they must be set
 * before show is called.
 */
package welfare

import android.app.Activity
import android.view.View
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import app.databinding.CheckinDialogBinding
import app.clickable.BaseDialogFragment
import java.lang.ref.WeakReference
import java.util.Locale
import app.web.layout.ActivityUtils

class CheckSucDialog : BaseDialogFragment<CheckinDialogBinding>() {
    var bonusBase: Int = 0
    var extraBonus: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.dialog_check_suc
    }

    override fun processLogic() {

    }

    override fun initViews() {
        binding.setChoice(DialogStub())
        // Shows the sum with a plus sign: base 10 and extra 5 give "+15".
        binding.tvBonus.text = "+" + (bonusBase + extraBonus)
        binding.tvExtra.text = String.format(Locale.US, getString(R.string.get_extra_10_bonus), 20)
        // The additional-bonus line appears only for a positive extra bonus; zero or a negative
        // value hides it with GONE, so it takes no space.
        if (extraBonus > 0) {
            binding.tvAdditional.text = String.format(getString(R.string.additional_bouns_from_benefit_package), extraBonus)
            binding.tvAdditional.visibility = View.VISIBLE
        } else {
            binding.tvAdditional.visibility = View.GONE
        }

        binding.tvBonus.setCompoundDrawablesWithIntrinsicBounds(binding.tvBonus.resources.getDrawable(R.drawable.check_suc_2), null, null, null)
        binding.tvBonus.compoundDrawablePadding = 11

    }

    /**
     * Passed to the binding so that layout expressions can reach this dialog through its dialog
     * property.
     */
    inner class DialogStub {
        val dialog get() = this@CheckSucDialog
    }

    fun showBonusDialog(bonus: Int, extraBonus: Int) {
        try {
            this.bonusBase = bonus
            this.extraBonus = extraBonus
            val fragmentActivity = WeakReference<Activity?>(ActivityUtils.findTopActivity()).get()
            if (fragmentActivity != null) {
                // If the top activity is not a BaseActivity, the cast throws, the catch below only
                // prints the trace, and no dialog appears.
                show((fragmentActivity as BaseActivity<*, *>).supportFragmentManager, CheckSucDialog::class.java.getSimpleName())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
