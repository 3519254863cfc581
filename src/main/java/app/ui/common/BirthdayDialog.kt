/*
 * Shows a bottom-anchored dialog with a date wheel picker for choosing a birthday. initViews binds
 * the callbacks and the ProfileViewModel, then builds a TimePickerView. The picker's range runs
 * from 1900 up to the current moment. It then selects the stored birthday, which is parsed as
 * day/month/year. viewModel must be assigned before initViews runs; otherwise the binding gets
 * null and the picker opens on today.
 */
package app.ui.common

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import app.clickable.BaseDialogFragment
import analytics2.AppConfig
import app.databinding.DialogTitleBinding
import app.picker.TimePickerOptions
import app.util2.DateUtils2
import app.util2.DisplayTextUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView
import com.alrera.kalostv.widget.pickerview.view.TimePickerView
import java.text.DateFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class BirthdayDialog : BaseDialogFragment<DialogTitleBinding>() {

    /**
     * This is bound into the layout so that its expressions can reach the dialog through dialog.
     */
    inner class MixedCallbacks { val dialog get() = this@BirthdayDialog }

    /**
     * The caller sets this before the views are initialized. initViews reads it for the binding
     * and for the stored birthday.
     */
    var viewModel: ProfileViewModel? = null

    override fun getThemeStyle(): Int = R.style.DFStyle
    override fun getLayoutId(): Int = R.layout.dialog_select_birthday

    /**
     * The window is transparent, fills the screen and is anchored to the bottom. Its padding is
     * cleared so the layout reaches the edges.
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

    /**
     * Built in initViews and then added into frameContainer.
     */
    var timePicker: TimePickerView? = null
    override fun initViews() {
        // data-binding variable ids of the callbacks and the view model
        binding?.setVariable(55, MixedCallbacks())
        binding?.setVariable(87, viewModel)
        val start: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so 1 means February and the earliest selectable date is
        // 1 February 1900.
        start.set(1900, 1, 1)
        val context: Activity? = activity
        val tpo = TimePickerOptions()
        // Enables the first three of the six wheels (the date part) and turns off the time part.
        tpo.type = booleanArrayOf(true, true, true, false, false, false)
        tpo.bgColor = -1
        tpo.dividerType = WheelView.DividerType.FILL
        tpo.itemsVisibleCount = 9
        tpo.isCenterLabel = true
        tpo.context = context
        getString(R.string.done)
        // This replaces the value set above: dark mode uses another packed colour, and otherwise
        // -1 (opaque white) is kept.
        tpo.bgColor = if (AppConfig.isDarkMode) -15329770 else -1
        tpo.startDate = start
        // The end date is the current moment, so a future birthday can't be picked.
        tpo.endDate = Calendar.getInstance()
        tpo.textXOffsetStart = -30
        tpo.textXOffsetEnd = 30
        tpo.dividerType = WheelView.DividerType.FILL

        // build the picker view from the options and inflate its wheels
        val picker = TimePickerView(tpo.context)
        picker.pickerOptions = tpo
        // Errors while inflating or setting up the wheels are swallowed. The picker is still
        // stored and added, possibly without its wheels.
        try {
            LayoutInflater.from(tpo.context).inflate(R.layout.pickerview_time, picker)
            val layout = picker.findViewById(R.id.timepicker) as LinearLayout
            layout.setBackgroundColor(tpo.bgColor)
            picker.initWheelTime(layout)
        } catch (e: Exception) {
        }
        timePicker = picker

        // A missing view model, profile set or profile value gives null here.
        val dateStr: String? = viewModel?.profileSet?.value?.birthday
        val startDate: Date
        val selected = GregorianCalendar()
        // parse the stored birthday
        if (DisplayTextUtils.isEmpty(dateStr)) {
            // current time
            startDate = Date()
        } else {
            // For example, "05/03/1990" parses to 5 March 1990.
            val dateFormat: DateFormat = DateUtils2.createDateFormat("dd/MM/yyyy")
            startDate = try {
                dateFormat.parse(dateStr)
            } catch (e: ParseException) {
                // If the stored text can't be parsed, the error is logged and the picker falls
                // back to today.
                e.printStackTrace()
                Date()
            }
        }
        selected.time = startDate

        timePicker?.setDate(selected)
        // The date is set before the picker is attached to the container.
        binding?.frameContainer?.addView(timePicker)

    }


    override fun processLogic() {
    }
}
