package app.config

/** Which layout the ranking lists use: the compact one (covers with rank icons) or the regular one. */
object LayoutConfig {
    @JvmField
    var compactMode: Boolean = false

    @JvmStatic
    fun isCompactMode(): Boolean = compactMode
}
