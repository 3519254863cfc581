package gallery

/** State of the home banner's auto-scroll. */
object AppLocale {
    /** Stops counted since the banner last moved on by itself; the auto-scroll resets it. */
    @JvmField
    var stopCount = 0
}
