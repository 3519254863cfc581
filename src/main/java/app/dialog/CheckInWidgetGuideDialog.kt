/*
 * Bottom sheet with one guide button. processLogic wires the button to a ClickDispatcher and logs
 * the popup as shown, and dismiss logs it again once the sheet is closed.
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import analytics.EventLogger
import app.clickable.BaseBottomSheetDialog
import app.databinding.CheckInGuideBinding
import app.dispatch2.ClickDispatcher
import com.alrera.kalostv.R

class CheckInWidgetGuideDialog() :
    BaseBottomSheetDialog<CheckInGuideBinding?>() {

    override fun getThemeStyle(): Int {
        return R.style.BottomSheetDFStyle_grey_light
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_check_in_widget_guide
    }

    override fun processLogic() {
        binding!!.guideButton.setOnClickListener(
            ClickDispatcher(
                this, 1
            )
        )

        EventLogger.trackers.trackPopupOnlyEvent(
            "widget_dialog",
            null,
            null,
        )

    }

    /**
     * The event fires only when this dismiss() is called, after the base dismissal has run.
     */
    override fun dismiss() {
        super.dismiss()

        EventLogger.trackers.trackPopupEvent(
            "widget_dialog",
            null,
            null,
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

}
