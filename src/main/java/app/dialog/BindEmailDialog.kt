/*
 * Bottom-sheet dialog that binds an e-mail address to the account: the user requests a code,
 * enters it and confirms. Both requests go through ApiServices and report back through
 * ResponseObserver into the activity-scoped LoginViewModel. Its LiveData fields drive the layout,
 * and its clickEvent closes the dialog once binding succeeds. initViews must run before
 * processLogic, because processLogic reads the lateinit viewModel and wires the text watchers and
 * observers that update it.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.clickable.BaseBottomSheetDialog
import app.databinding.InputPanelBinding
import app.font.FontLoader
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import welfare.LoginViewModel
import welfare.ResponseObserver

class BindEmailDialog : BaseBottomSheetDialog<InputPanelBinding>() {

    lateinit var viewModel: LoginViewModel
    /** Called once the e-mail is bound (check_code succeeded). */
    @JvmField var onBoundListener: (() -> Unit)? = null

    override fun getThemeStyle(): Int = R.style.BindEmailStyle
    override fun getLayoutId(): Int = R.layout.dialog_bind_email

    fun setOnBoundListener(listener: () -> Unit) {
        onBoundListener = listener
    }

    override fun initViews() {
        // Scoped to the activity, so this dialog shares one LoginViewModel instance with its
        // host and with the layout through binding.loginState.
        viewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
        binding.setLoginState(viewModel)
        // One Callback2 serves both the layout, as userInfo, and the two button listeners.
        val callback = Callback2()
        binding.setUserInfo(callback)
        binding.sendCodeButton.setOnClickListener { callback.sendCode() }
        binding.loginButton.setOnClickListener { callback.bind() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The loading animation is stopped on dismissal so it does not keep running after the
        // dialog has gone.
        binding.loadingAnimation.cancelAnimation()
    }

    override fun processLogic() {
        binding.phoneInput.onFocusChangeListener = FocusListener(this)
        // hasPhone follows the focus of the code field and is true while that field has focus.
        binding.codeInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> viewModel.hasPhone.value = hasFocus }

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // line breaks are stripped from the e-mail input
                if (s.toString().contains("\n")) {
                    val replaceS = s.toString().replace("\n", "")
                    // setText fires onTextChanged again, but the new text has no line break, so
                    // the second pass does not loop. setSelection moves the cursor back to the
                    // end, because setText would otherwise reset it.
                    binding.phoneInput.setText(replaceS)
                    binding.phoneInput.setSelection(replaceS.length)
                }

                // Medium weight is used while the field is empty and semibold once text is typed;
                // the code field follows the same rule.
                if (TextUtils.isEmpty(s)) {
                    binding.phoneInput.setTypeface(
                        FontLoader.load(
                            R.font.montserrat_medium,
                            requireContext()
                        ), Typeface.NORMAL
                    )
                } else {
                    binding.phoneInput.setTypeface(
                        FontLoader.load(
                            R.font.montserrat_semibold,
                            requireContext()
                        ), Typeface.NORMAL
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit to the e-mail resets isLoggedIn to false.
                viewModel.isLoggedIn.value = false
            }
        })

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    binding.codeInput.setTypeface(
                        FontLoader.load(
                            R.font.montserrat_medium,
                            requireContext()
                        ), Typeface.NORMAL
                    )
                } else {
                    binding.codeInput.setTypeface(
                        FontLoader.load(
                            R.font.montserrat_semibold,
                            requireContext()
                        ), Typeface.NORMAL
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit to the code clears its error until it is checked again.
                viewModel.isVerified.value = false
            }
        })

        viewModel.clickEvent.observe(this) {
            onBoundListener?.invoke()
            // dismissAllowingStateLoss avoids an exception if the result arrives after the host
            // has saved its state.
            dismissAllowingStateLoss()
        }
        viewModel.signalEvent.observe(this) {
        }
    }

    inner class Callback2 {
        /** send_code; success starts the 60 s resend countdown (ResponseObserver mode 1). */
        fun sendCode() {
            // No new code request is sent while the resend countdown is still running.
            if (viewModel.isCounting) return
            ApiServices.getInstance().sendEmailCode(binding.phoneInput.text.toString().trim())
                .subscribe(ResponseObserver(viewModel, 1))
        }

        /** check_code; success fires clickEvent (ResponseObserver mode 0). */
        fun bind() {
            // Both inputs are trimmed, so surrounding spaces never reach the request.
            ApiServices.getInstance().bindEmail(binding.phoneInput.text.toString().trim(), binding.codeInput.text.toString().trim())
                .subscribe(ResponseObserver(viewModel, 0))
        }
    }
}
