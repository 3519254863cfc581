package stringhelper

/** Joins a value and its suffix (such as "%") into the text the bindings show. */
object PercentFormatter {
    @JvmStatic
    fun withSuffix(value: Any?, suffix: String): String = value.toString() + suffix

    @JvmStatic
    fun formatPercent(value: Any?, suffix: String): String = withSuffix(value, suffix)

    @JvmStatic
    fun appendPercent(value: Any?, suffix: String): String = withSuffix(value, suffix)

    @JvmStatic
    fun combine(first: Any?, second: Any?): String = first.toString() + second
}
