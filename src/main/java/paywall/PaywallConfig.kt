package paywall

/**
 * Paywall display flags sent with each order (is_show_free_max).
 */
object PaywallConfig {
    @JvmStatic
    var showFreeMax: Int = 0
}
