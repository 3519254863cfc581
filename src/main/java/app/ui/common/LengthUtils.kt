package app.ui.common

/** Span offsets: a length plus the separator count plus the unit text's length. */
object LengthUtils {
    @JvmStatic
    fun plusLength(length: Int, extra: Int, text: String?): Int = length + extra + (text?.length ?: 0)
}
