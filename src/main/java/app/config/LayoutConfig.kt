package app.config

/**
 * Which layout the ranking lists use: the compact one (covers with rank icons and tag chips that open the tag's list,
 * HotVideoAdapter type 1) or the regular one (type 0, whose layout and tab backgrounds the code names *_old).
 */
object LayoutConfig {
    @JvmField
    var compactMode: Boolean = true

    @JvmStatic
    fun isCompactMode(): Boolean = compactMode
}
