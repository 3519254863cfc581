package flags

/**
 * Flags the main shells keep for the whole process, so a recreated main screen does not repeat
 * its once-per-start work.
 */
object MainFlags {
    /** Set once the start popups were requested. */
    @JvmField
    var popupRequested: Boolean = false

    /** Set when the language changed, so the main screen reloads its home tabs once. */
    @JvmField
    var languageChanged: Boolean = false
}
