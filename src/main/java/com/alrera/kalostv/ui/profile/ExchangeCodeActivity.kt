/*
 * Runs a screen for entering a redemption code in six boxes. initListeners collects the six
 * PasteEditText fields from the binding and gives each one a character filter, a text watcher,
 * delete and key handlers, and the shared paste dispatcher. It then observes the exchange result
 * from the view model. areAllFieldsFilled reports whether every box holds text.
 */
package com.alrera.kalostv.ui.profile

import android.text.InputFilter
import androidx.lifecycle.Observer
import app.databinding.ActivityExchargeCodeBindingBase
import app.dialog.DispatchFunction
import app.dialog.UiCallbackDispatcher
import app.ui.common.DeferredAction
import app.ui.common.ExchangeCodeCharFilter
import app.ui.common.ExchangeCodeFocusBack
import app.ui.common.ExchangeCodeKeyListener
import app.ui.common.ExchangeCodeTextWatcher
import app.ui.common.ExchangeCodeViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.BaseClickProxy
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.widget.PasteEditText
import kotlin.jvm.internal.Ref
import com.alrera.kalostv.BR

class ExchangeCodeActivity : BaseActivity<ActivityExchargeCodeBindingBase, ExchangeCodeViewModel>()  {

    var validated = false
    var submitting = false
    /**
     * Holds six entries, each nullable because it comes through the nullable binding. The list is
     * set only in initListeners, so calling areAllFieldsFilled before that throws.
     */
    lateinit var editTexts: List<PasteEditText?>
    val codeAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    val pasteListener = DispatchFunction(this, 1)

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_excharge_code, BR.viewModel)
            .addBindingParam(BR.click, ExchangeCodeClickProxy(this))
    }

    override fun initListeners() {
        editTexts = listOf(
            binding?.codeInput1,
            binding?.codeInput2,
            binding?.codeInput3,
            binding?.codeInput4,
            binding?.codeInput5,
            binding?.codeInput6
        )

        // Runs a DeferredAction against the first box 100 ms later, and nothing is posted when the
        // binding is null.
        editTexts[0]?.postDelayed(DeferredAction(this, 0), 100)

        for (index in editTexts.indices) {
            val editText = editTexts[index]
            editText?.filters = arrayOf<InputFilter>(ExchangeCodeCharFilter(this))
            // Fresh Ref holders on each pass give every watcher its own flag and its own previous
            // text, which starts empty, instead of one shared across all boxes.
            val watcherState = Ref.BooleanRef()
            val previousText = Ref.ObjectRef<String>()
            previousText.element = ""
            editText?.addTextChangedListener(
                ExchangeCodeTextWatcher(this, index, watcherState, editText, previousText)
            )
            editText?.onDeletePressed = ExchangeCodeFocusBack(index, this)
            editText?.setOnKeyListener(ExchangeCodeKeyListener(index, this))
            // All six boxes forward pastes to the one pasteListener, so pasted text is handled in
            // one place whichever box receives it.
            editText?.onPasteListener = { pasteListener(it) }
        }

        binding?.subscriptionList?.text = getString(R.string.Each_redemption_code)

        vm?.exchangeCodeResult?.observe(this, UiCallbackDispatcher(this, 2))
    }

    override fun processLogic() {}

    fun areAllFieldsFilled(): Boolean {
        // Checks only that each box has some text, not its length or its characters.
        return editTexts.all { it?.text.toString().isNotEmpty() }
    }


    inner class ExchangeCodeClickProxy(activity: ExchangeCodeActivity) :
        BaseClickProxy<ExchangeCodeActivity>(activity){
    }
}
