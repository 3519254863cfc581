package util

import java.util.Locale

/** Time texts of the watch-history rows. */
object TimeUtils {
    /** The watched time of an episode, given in seconds, as m:ss or h:mm:ss; 0 and less give 0:00. */
    @JvmStatic
    fun formatViewTime(seconds: Long): String {
        val total = if (seconds < 0) 0L else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%d:%02d", minutes, secs)
    }
}
