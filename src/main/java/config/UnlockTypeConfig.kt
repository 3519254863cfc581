package config

/**
 * Which unlock type ad unlocks report: on, the type worked out from the video (PlayerViewModel.getUnlockType);
 * off, the source the player screen set for the unlock.
 */
object UnlockTypeConfig {
    @JvmField
    var videoUnlockType: Boolean = false

    @JvmStatic
    fun useVideoUnlockType(): Boolean = videoUnlockType
}
