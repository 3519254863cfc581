/*
 * Copies the watched view's focus state into the dialog view model's agreePolicy value.
 */
package app.dialog

import android.view.View

class FocusListener(val dialog: BindEmailDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val viewModel = dialog.viewModel
        viewModel.agreePolicy.setValue(hasFocus)
    }
}
