/*
 * Maps Arabic-Indic digits U+0660 to U+0669 to '0' to '9' by offset, keeps other characters, and
 * turns null into an empty string.
 */
package app.util2

fun String?.normalizeDigits(): String {
    return this?.map { c ->
        when (val code = c.code) {
            // Arabic-Indic digits
            in 0x0660..0x0669 -> ('0' + (code - 0x0660))
            else -> c
        }
    }?.joinToString("") ?: ""
}
