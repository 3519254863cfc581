/*
 * Drives one code field. It records the field's last non-empty text in textRef. After typed input,
 * it cuts the field to its first character in uppercase, moves focus to the next field and puts a
 * second typed character there. Finally it publishes whether all fields are filled to
 * ExchangeCodeViewModel.redeemSuccess, and hides the keyboard once they are.
 */
package app.ui.common

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager

import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import com.alrera.kalostv.widget.PasteEditText

import java.util.Locale

import kotlin.jvm.internal.Ref

class ExchangeCodeTextWatcher(
    private val activity: ExchangeCodeActivity,
    private val index: Int,
    private val state: Ref.BooleanRef,
    private val editText: PasteEditText,
    private val textRef: Ref.ObjectRef<String>
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        if (sequence != null && sequence.isNotEmpty()) {
            // Empty text is skipped, so textRef keeps the previous content after the field is
            // cleared.
            textRef.element = sequence.toString()
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        try {
            // Auto-advance only for typed input; `state` guards against re-entry from our own setText calls
            if (!activity.submitting && !activity.validated && editable != null && editable.isNotEmpty() &&
                index < activity.editTexts.size && !state.element
            ) {
                state.element = true
                if (editable.isNotEmpty()) {
                    val first = editable[0].toString().uppercase(Locale.ROOT)
                    // This setText re-enters afterTextChanged. Because state is true, the nested
                    // call skips this block but still runs the completion check below.
                    editText.setText(first)
                    if (index < activity.editTexts.size - 1) {
                        val next = activity.editTexts[index + 1]
                        next?.requestFocus()
                        // For example, typing "b" after "a" gives "ab": this field shows "A" and
                        // the next field gets "B". Any further characters are dropped. The last
                        // field only keeps its first character.
                        if (editable.length > 1 && next != null) {
                            val second = editable[1].toString().uppercase(Locale.ROOT)
                            next.setText(second)
                        }
                    }
                }
                state.element = false
            }

            // This runs on every change, including clears, so redeemSuccess falls back to false
            // whenever areAllFieldsFilled does.
            val complete = activity.areAllFieldsFilled()
            androidx.lifecycle.ViewModelProvider(activity).get(ExchangeCodeViewModel::class.java).redeemSuccess.value = complete
            if (complete) {
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
