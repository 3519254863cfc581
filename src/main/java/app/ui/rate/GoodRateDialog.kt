/*
 * Dialog fragment that callers schedule with showDelayed: two seconds later, on the main thread,
 * it is shown on the top activity if that is an AppCompatActivity, and skipped if the top activity
 * is of another type or absent. On setup it obtains a RateViewModel and binds a RateCallback,
 * which gives the layout access to the dialog.
 */
package app.ui.rate

import androidx.appcompat.app.AppCompatActivity
import app.web.layout.ActivityUtils
import app.databinding.RatingPopupBinding
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.clickable.BaseDialogFragment
import com.alrera.kalostv.R

class GoodRateDialog : BaseDialogFragment<RatingPopupBinding>() {

    companion object {
        @JvmStatic
        fun showDelayed() {
            // The try only covers posting; exceptions thrown later inside the delayed block are
            // not caught here.
            try {
                Handler(Looper.getMainLooper()).postDelayed({
                    (ActivityUtils.findTopActivity() as? AppCompatActivity)?.let {
                        GoodRateDialog().show(it.supportFragmentManager, "GoodRateDialog")
                    }
                }, 2000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    lateinit var viewModel: RateViewModel
    override fun getLayoutId(): Int =
        R.layout.dialog_good_rate

    override fun initViews() {
        // Reuses a provider already set on the inherited field, otherwise scopes the view model to
        // this dialog.
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        viewModel = viewModelProvider!!.get(RateViewModel::class.java)
        binding.cornerMark = RateCallback()
    }

    override fun processLogic() {
    }

    inner class RateCallback{
        val dialog get() = this@GoodRateDialog
    }
}
