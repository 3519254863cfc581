package analytics

/**
 * Switch for the sign-in task events; off until the sign-in task feature turns it on.
 */
object SignToggle {
    @JvmField
    var on = false

    @JvmStatic
    fun isOn(): Boolean = on
}
