package app.dialog

import ad.strategy.RewardCallbacks
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import app.clickable.BaseBottomSheetDialog
import app.databinding.InputPanelBinding
import app.font.FontLoader
import com.alrera.kalostv.R
import welfare.WelfareViewModel

class BindEmailDialog : BaseBottomSheetDialog<InputPanelBinding>() {

    private lateinit var viewModel: WelfareViewModel
    var callback: RewardCallbacks? = null

    override val themeStyle: Int = R.style.BindEmailStyle
    override val layoutId: Int = R.layout.dialog_bind_email

    override fun initViews() {
        // Scoped to the activity, so this dialog shares one WelfareViewModel instance with its
        // host and with the layout through binding.viewModel.
        viewModel = ViewModelProvider(requireActivity())[WelfareViewModel::class.java]
        binding.viewModel = viewModel
        binding.userInfo = Callback2()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the loading animation when the sheet is dismissed, so it does not keep running
        // after the dialog is gone.
        binding.loadingAnimation.cancelAnimation()
    }

    override fun processLogic() {
        binding.etEmail.onFocusChangeListener = FocusListener(this)
        binding.etCode.onFocusChangeListener = FocusChangeListener(this)

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // line breaks are stripped from the e-mail input
                if (s.toString().contains("\n")) {
                    // setText fires this watcher again. The second pass finds no newline, so the
                    // recursion ends after one extra call.
                    val replaceS = s.toString().replace("\n", "")
                    binding.etEmail.setText(replaceS)
                    // setText moves the cursor, so it is put back at the end of the cleaned text.
                    binding.etEmail.setSelection(replaceS.length)
                }

                // Medium weight while the field is empty and semibold once it holds text. The code
                // field below follows the same rule.
                if (TextUtils.isEmpty(s)) {
                    binding.etEmail.setTypeface(
                        FontLoader.load(
                            R.font.montserrat_medium,
                            requireContext()
                        ), Typeface.NORMAL
                    )
                } else {
                    binding.etEmail.setTypeface(
                        FontLoader.load(
                            R.font.montserrat_semibold,
                            requireContext()
                        ), Typeface.NORMAL
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Every edit clears isLoggedIn, including the setText from stripping line breaks.
                viewModel.isLoggedIn.value = false
            }
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    binding.etCode.setTypeface(
                        FontLoader.load(
                            R.font.montserrat_medium,
                            requireContext()
                        ), Typeface.NORMAL
                    )
                } else {
                    binding.etCode.setTypeface(
                        FontLoader.load(
                            R.font.montserrat_semibold,
                            requireContext()
                        ), Typeface.NORMAL
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit to the code marks it unverified until it is checked again.
                viewModel.codeValid.value = false
            }
        })

        viewModel.clickEvent.observe(this) {
        }
        viewModel.errorEvent.observe(this) {
        }
    }

    inner class Callback2 {

    }
}
