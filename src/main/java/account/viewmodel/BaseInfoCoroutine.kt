/*
 * Gathers device details off the main thread and stores them in the activity's view model. The
 * outer suspend function runs the nested collector on the IO dispatcher through withContext. Back
 * in the caller's context, it casts the activity's view model to DiscoverViewModel and passes it
 * the result. The collector reads time zone, carrier, screen size and density, memory, CPU count
 * and storage, and returns them all as strings in one MobileInfo.
 */
package account.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Environment
import android.telephony.TelephonyManager
import android.util.Log
import android.view.WindowManager
import app.util2.ScreenUtils
import com.alrera.kalostv.pojo.MobileInfo
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.utils.AppUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logutil.TrackerHubLog

/**
 * Collects device information and passes it to the view model.
 */
class BaseInfoCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection reads files and system services, so it runs on the IO dispatcher, and
        // setMobileInfo only runs after it returns.
        val mobileInfo = withContext(Dispatchers.IO) {
            BaseInfoCollector(activity).collect()
        }
        (MainActivity.getViewModel(activity) as DiscoverViewModel).setMobileInfo(mobileInfo)
    }

    /**
     * Collector for device info.
     */
    class BaseInfoCollector(
        val activity: MainActivity
    ) {
        fun collect(): MobileInfo {
            val timeZone = TimeZone.getDefault()
            val displayName = timeZone.id
            // getDisplayName(false, 0) asks for the short, standard-time name (TimeZone.SHORT is
            // 0), unlike the id kept above.
            val timeZoneShort = timeZone.getDisplayName(false, 0)
            val carrierName = (activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
            val screenWidth = ScreenUtils.width.toString()

            // Real screen height, or -1 without a window manager
            val windowManager = AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val screenHeight = (if (windowManager == null) {
                -1
            } else {
                val point = Point()
                // getRealSize includes system decorations such as the navigation bar, so this can
                // be taller than the usable area.
                windowManager.defaultDisplay.getRealSize(point)
                point.y
            }).toString()
            val density = Resources.getSystem().displayMetrics.density.toString()

            // Get memory info
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)

            // Count CPUs
            var cpuCount = 1
            try {
                val cpuFreqFile = File("/sys/devices/system/cpu/present")
                if (cpuFreqFile.exists()) {
                    val bufferedReader = BufferedReader(FileReader(cpuFreqFile))
                    // use closes the reader after the first line; an empty file gives null, and
                    // the split then throws and is caught below, leaving the count at 1.
                    val line = bufferedReader.use { it.readLine() }
                    val range = line.split("-")
                    val first = range[0].toInt()
                    // A range such as "0-7" gives 1 + (7 - 0) = 8; a single value like "0" has no
                    // second part, so range[1] throws and the count stays 1.
                    cpuCount = 1 + (range[1].toInt() - first)
                }
            } catch (th: Exception) {
                th.printStackTrace()
            }

            // Get storage
            val absolutePath = Environment.getExternalStorageDirectory().absolutePath
            // totalSpace is the whole volume's size, not the free part.
            val availableStorage = File(absolutePath).totalSpace
            // Decimal gigabytes, rounded up: 31,500,000,000 bytes gives 31.5, then 32.
            val totalStorageGb = kotlin.math.ceil((availableStorage / 1000000000.0f).toDouble()).toFloat().toInt()
            TrackerHubLog.scaleAndOffset(totalStorageGb, "Total Space: ", "hmTAG")

            // Get memory in GB
            val totalMemory = memoryInfo.totalMem
            // RAM uses the same rounding: 3,800,000,000 bytes gives 3.8, then 4.
            val memoryGb = kotlin.math.ceil((totalMemory / 1000000000.0f).toDouble()).toFloat().toInt()
            Log.d("hmTAG", "neicun Space: $memoryGb")

            // The arguments are positional strings, so their order must match MobileInfo's
            // constructor; swapping two would still compile.
            return MobileInfo(
                displayName,
                timeZoneShort,
                carrierName,
                screenWidth,
                screenHeight,
                density,
                cpuCount.toString(),
                memoryGb.toString(),
                totalStorageGb.toString()
            )
        }
    }
}
