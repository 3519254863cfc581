/*
 * Shows a full-screen, bottom-anchored dialog with a wheel picker for countries supplied by a
 * ProfileViewModel. viewModel has to be set before initViews runs, because the binding and the
 * countries observer read it there. The wheel starts empty and is refilled by the observer.
 */
package app.ui.common

import com.alrera.kalostv.widget.pickerview.contrarywind.adapter.WheelAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import app.clickable.BaseDialogFragment
import app.databinding.PickerBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.CountrySetBean
import com.alrera.kalostv.BR

class CountryPickerDialog : BaseDialogFragment<PickerBinding>() {

    /**
     * Read only in initViews; a null value binds null and registers no observer.
     */
    var viewModel: ProfileViewModel? = null
    var selectedCountry: CountrySetBean? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_select_country
    }

    override fun getThemeStyle(): Int {
        return R.style.DFStyle
    }


    override fun applyWindowStyle() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Zero decor padding combined with MATCH_PARENT size lets the transparent window reach
        // every screen edge.
        window?.decorView?.run {
            setPadding(0, 0, 0, 0)
        }
        window?.setWindowAnimations(R.style.BottomPopupAnimation)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
    }

    /**
     * No extra work runs here; all setup happens in initViews.
     */
    override fun processLogic() {
    }

    override fun initViews() {
        binding?.setVariable(BR.click, CountryClickHandler())
        binding?.setVariable(BR.viewModel, viewModel)
        binding?.wheel?.setTypeface(Typeface.SANS_SERIF)
        // This adapter has zero items. LambdaDispatcher kind 2 sets the country adapter once
        // countries arrive.
        binding?.wheel?.setAdapter(object : WheelAdapter<Any> {
            override fun getItem(index: Int): Any? = null

            /**
             * 获取列表项数量
             */
            override fun getItemsCount(): Int = 0
        })
        // Bound to this dialog's lifecycle, so updates stop once the dialog is destroyed; a null
        // viewModel or countries registers nothing.
        viewModel?.countries?.observe(this, LambdaDispatcher(this, 2))
    }

    inner class CountryClickHandler {
        /**
         * A plain JVM field so the layout's click bindings can reach the dialog through BR.click.
         */
        @JvmField val dialog: CountryPickerDialog = this@CountryPickerDialog
    }
}
