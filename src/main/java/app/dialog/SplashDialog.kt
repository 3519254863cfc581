/*
 * Shows a popup dialog for a Popup passed in the fragment arguments. newInstance stores the Popup
 * under "message_splash", and initViews reads it back and binds it, together with a ClickHandler,
 * to the layout.
 */
package app.dialog

import android.os.Bundle
import app.clickable.BaseDialogFragment
import app.databinding.PopupBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.Popup

class SplashDialog : BaseDialogFragment<PopupBinding?>() {
    /**
     * No shown code in this class invokes it.
     */
    @JvmField var dismissCallback : ((result: Boolean)-> Unit)? = null
    var popup: Popup? = null
    companion object Factory {

        @JvmStatic
        fun newInstance(popup : Popup): SplashDialog {
            val splashDialog = SplashDialog()
            val four = Bundle()
            four.putParcelable("message_splash",popup)
            splashDialog.arguments = four
            return splashDialog
        }
    }


    override fun processLogic() {

    }

    override fun initViews() {
        popup = requireArguments().getParcelable("message_splash")!!
        binding!!.setHandler(ClickHandler())
        binding!!.setPopup(popup)
    }

    override fun getLayoutId(): Int =
        R.layout.dialog_recommend_splash

    /**
     * Gives layout bindings access to this dialog.
     */
    inner class ClickHandler {
        @JvmField val dialog: SplashDialog = this@SplashDialog
    }
}
