/*
 * Shows a bottom-anchored dialog with a wheel for choosing a job. initViews binds the callbacks
 * and the view model and gives the wheel an empty adapter. It then observes the view model's jobs,
 * using this dialog as the lifecycle owner, so that each emission is handed to ClickCallback case
 * 3. viewModel must be assigned before initViews runs, or nothing is observed.
 */
package app.ui.common

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import app.clickable.BaseDialogFragment
import app.databinding.WheelPickerBinding
import app.dialog.ClickCallback
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.JobBean
import com.alrera.kalostv.widget.pickerview.contrarywind.adapter.WheelAdapter
import com.alrera.kalostv.BR

class JobSelectDialog : BaseDialogFragment<WheelPickerBinding>() {

    inner class MixedCallbacks {
        /**
         * Exposed as a plain Java field rather than through a getter.
         */
        @JvmField
        val dialog: JobSelectDialog = this@JobSelectDialog
    }

    var viewModel: ProfileViewModel? = null
    var job: JobBean? = null

    override fun getThemeStyle(): Int = R.style.DFStyle
    override fun getLayoutId(): Int = R.layout.dialog_select_job

    /**
     * The window is transparent, fills the screen and sits at the bottom with a slide animation.
     * Its padding is cleared so the layout reaches the edges.
     */
    override fun applyWindowStyle() {
        dialog?.window?.apply {
            val params: WindowManager.LayoutParams = getAttributes()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.BottomPopupAnimation)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            setAttributes(params)
        }
    }

    override fun initViews() {
        // data-binding variable ids of the callbacks and the view model
        binding?.setVariable(55, MixedCallbacks())
        binding?.setVariable(BR.viewModel, viewModel)
        binding?.wheelView?.setTypeface(Typeface.SANS_SERIF)

        // This placeholder has no items and returns null for any index. The wheel has an adapter
        // before any jobs arrive.
        val initAdapter = object : WheelAdapter<Any?> {
            override fun getItemsCount(): Int {
                return 0
            }

            override fun getItem(index: Int): Any? {
                return null
            }

        }
        binding?.wheelView?.setAdapter(initAdapter)
        // One callback instance is created here and reused for every emission.
        val action = ClickCallback(this@JobSelectDialog, 3)
        // Observed with this dialog as lifecycle owner; each jobs emission goes to ClickCallback
        // case 3.
        viewModel?.jobs?.observe(this@JobSelectDialog, action::invoke)
    }


    override fun processLogic() {
    }
}
