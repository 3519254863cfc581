/*
 * Vibrates once for 50 ms if the device has a vibrator. It uses VibrationEffect on API 26 and
 * above and the millisecond overload below that. Any exception, such as a SecurityException
 * without the vibrate permission, is printed and ignored.
 */
package app.util2

import android.content.Context
import android.os.Build
import android.os.Vibrator
import androidx.core.content.ContextCompat
import android.os.VibrationEffect

object VibrationHelper {
    fun vibrate(context: Context) {
        try {
            val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(50)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
