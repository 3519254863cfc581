package state

import analytics2.AppConfig

/**
 * Player-wide values the player page and its view model share: the VIP flag (kept in AppConfig,
 * which the lite player reads), the subscribe popup mode, the data sent with enter-player, the
 * number of videos played and whether the current video is an IAA (ad-unlocked) one.
 */
object PlayerState {
    var isVip: Boolean
        get() = AppConfig.isVip
        set(value) {
            AppConfig.isVip = value
        }
    var subscribeMode = 0
    var enterPlayerData: String? = null
    var videoPlayCount = 0
    var iaaVideo = 0
}
