package events

import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity

/** The lite player screen on show; the screen clears it when it is destroyed. */
object PlayerHolder {
    @JvmField
    var current: LiteVideoPlayerActivity? = null
}
