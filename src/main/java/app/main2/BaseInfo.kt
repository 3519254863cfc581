/*
 * Gathers device facts on the IO dispatcher: time zone, network operator, screen size and density,
 * CPU core count, total memory and external storage size. It packs them into a MobileInfo, with
 * every value turned into a string, and then passes it to the activity's AccountViewModel for
 * upload.
 */
package app.main2

import account.viewmodel.AccountViewModel
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Environment
import android.telephony.TelephonyManager
import android.util.Log
import android.view.WindowManager
import app.util2.ScreenUtils
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.pojo.MobileInfo
import com.alrera.kalostv.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.TimeZone
import kotlin.math.ceil

suspend fun getBaseInfo(activity: LiteMainActivity) {
    // All system-service calls and file reads run inside withContext(Dispatchers.IO), off the
    // caller's thread; the lambda's last expression, the MobileInfo, becomes baseInfo.
    val baseInfo = withContext(Dispatchers.IO) {
        val timeZone = TimeZone.getDefault()
        val timezone = timeZone.id
        // Passing false asks for the standard-time short name, even while daylight time is in
        // effect.
        val timezoneName = timeZone.getDisplayName(false, TimeZone.SHORT)
        val operatorName = (activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .networkOperatorName
        val realWidth = ScreenUtils.getRealWidth().toString()
        val wm = AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        var realHeight = "-1"
        if (wm != null) {
            val display = wm.defaultDisplay
            val size = Point()
            display.getRealSize(size)
            realHeight = size.y.toString()
        }
        val density = Resources.getSystem().displayMetrics.density.toString()
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        // This default of 1 is kept when the file is missing or reading or parsing it throws.
        var cpuCoreNum = 1
        try {
            val file = File("/sys/devices/system/cpu/present")
            if (file.exists()) {
                val fileReader = FileReader(file)
                val r = BufferedReader(fileReader)
                val text = r.use { it.readLine() }
                // A range such as "0-7" gives 7 - 0 + 1 = 8 cores; a lone value such as "0" has no
                // second part, so cpuCount[1] throws, the catch below handles it, and the count
                // stays 1.
                val cpuCount = text!!.split("-")
                val starts = cpuCount[0].toInt()
                val ends = cpuCount[1].toInt()
                cpuCoreNum = ends - starts + 1
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        val externalStorageDirectory: String = Environment.getExternalStorageDirectory().absolutePath
        // Bytes divided by 1E9 and rounded up give whole decimal gigabytes; for example 63.2e9
        // bytes gives 63.2, then 64.
        val newapi = ceil(File(externalStorageDirectory).totalSpace / 1E9f).toInt()
        Log.d("hmTAG", "Total Space: $newapi")

        // Uses totalMem, the device's total memory, not the available amount, rounded up to whole
        // gigabytes in the same way.
        val availmen = ceil(memoryInfo.totalMem / 1E9f).toInt()
        Log.d("hmTAG", "neicun Space: $availmen")

        MobileInfo(
            timezone,
            timezoneName,
            operatorName,
            realWidth,
            realHeight,
            density,
            cpuCoreNum.toString(),
            availmen.toString(),
            newapi.toString()
        )
    }
    (LiteMainActivity.getBaseViewModel(activity) as AccountViewModel).uploadMobileInfo(baseInfo)
}
