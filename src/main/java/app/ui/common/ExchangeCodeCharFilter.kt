/*
 * Removes from typed or pasted text each character whose uppercase form is not in the activity's
 * codeAlphabet, and keeps the case of the characters that pass.
 */
package app.ui.common

import android.text.InputFilter
import android.text.Spanned

import com.alrera.kalostv.ui.profile.ExchangeCodeActivity

class ExchangeCodeCharFilter(
    private val activity: ExchangeCodeActivity
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val filtered = StringBuilder()
        source.forEach { char ->
            if (activity.codeAlphabet.contains(Character.toUpperCase(char))) {
                filtered.append(char)
            }
        }

        // Returning null tells Android to accept the source unchanged. For example, if the
        // alphabet holds A and B, the source "a-b" becomes "ab".
        return if (filtered.length == source.length) null else filtered
    }
}
