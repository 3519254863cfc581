package vip

/**
 * Whether VIP episodes are marked and gated as VIP in the episode lists (the VIP icon, frame and
 * the subscribe popup); off, they show as plain unlockable episodes.
 */
object VipConfig {
    @JvmField
    var isVipEnable: Boolean = true

    /** Other name of isVipEnable. */
    val vipEnabled: Boolean
        get() = isVipEnable
}
