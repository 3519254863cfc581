/*
 * Mirrors an input field's focus state into the InputDialog view model's inputFocused value.
 */
package app.dialog

import android.view.View

class FocusChangeListener(val fragment: InputDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        fragment.viewModel.inputFocused.value = hasFocus
    }
}
