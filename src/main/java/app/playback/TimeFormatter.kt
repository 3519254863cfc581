package app.playback

import java.util.Locale

/** Player progress text: a position or duration in milliseconds as m:ss, or h:mm:ss from an hour. */
object TimeFormatter {

    @JvmStatic
    fun formatTime(millis: Int): String = formatDuration(millis)

    @JvmStatic
    fun formatDuration(millis: Int): String {
        val totalSeconds = (if (millis < 0) 0 else millis) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
