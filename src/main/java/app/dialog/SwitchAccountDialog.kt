/*
 * Account switch dialog: initViews reads an optional SwitchAccountBean from the arguments and
 * binds it with a Listener pointing back at the dialog. EventObserver adapts a plain function into
 * a lifecycle Observer.
 */
package app.dialog

import app.clickable.BaseDialogFragment
import app.databinding.SwitchAccountDialogBindingBase
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.SwitchAccountBean

class SwitchAccountDialog : BaseDialogFragment<SwitchAccountDialogBindingBase?>() {

    inner class Listener {
        @JvmField val dialog: SwitchAccountDialog = this@SwitchAccountDialog

    }

    var switchAccountBean: SwitchAccountBean? = null

    override fun getLayoutId(): Int {
        return R.layout.switch_account_dialog
    }

    override fun initViews() {
        // Missing arguments or a missing key leave switchAccountBean null, and the binding
        // receives null too.
        val account: SwitchAccountBean? = arguments?.getParcelable("switch_account_bean")
        switchAccountBean = account
        binding?.setAccount(account)
        binding!!.setClickHandler(
            Listener()
        )
    }


    override fun processLogic() {

    }

    /** Observer that hands each value to [function]; the account switch watches the user info with it. */
    class EventObserver(private val function: (Any?) -> Any?) : androidx.lifecycle.Observer<Any?> {
        /**
         * Whatever function returns is discarded.
         */
        override fun onChanged(value: Any?) {
            function(value)
        }
    }
}
