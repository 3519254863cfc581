/*
 * Copies A/B experiment values from AppLog into shared preferences, then reports all loaded
 * experiments to Analytics2 once AppLog has an ssid. fetchAbBaseInfo polls on the IO dispatcher
 * and calls saveAbConfigs before sending. AbLogObserver also calls saveAbConfigs.
 */
package ab.test

import analytics2.Analytics2

import android.util.Log

import app.util2.SpUtils

import com.bytedance.applog.AppLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AbTestUtils {
    /**
     * Shared by every poll and not reset in this object, so a later fetchAbBaseInfo call gets only
     * the retries that remain.
     */
    @JvmField
    var baseInfoRetry = 0

    // Retries every 5 seconds, at most three times, until the ssid is available
    @JvmStatic
    fun fetchAbBaseInfo() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val ssid = AppLog.getSsid()
                Log.d("AppLog", "getAbBaseInfo baseInfoRetry:$baseInfoRetry")
                if (ssid.isNotEmpty()) {
                    Log.d("AppLog", "ssid: $ssid")
                    saveAbConfigs()
                    val allAbTestConfigs = AppLog.getAllAbTestConfigs()
                    Log.d("AppLog", "allAb: $allAbTestConfigs")
                    Analytics2.instance.send(hashMapOf("action" to "ab_log", "ss_id" to ssid, "extras" to allAbTestConfigs.toString()))
                } else {
                    if (baseInfoRetry > 2) {
                        return@launch
                    }
                    // Each retry runs in a fresh coroutine started by the recursive call. With the
                    // counter starting at 0, the checks at 0, 1 and 2 wait and retry, and the
                    // check at 3 returns.
                    delay(5000L)
                    baseInfoRetry++
                    fetchAbBaseInfo()
                }
            }catch (e:Exception){}
        }
    }

    @JvmStatic
    fun saveAbConfigs() {
        // Each key defaults to 0 and is written in its own apply edit. An exception stops the
        // remaining keys, so earlier values may be saved while later ones are not.
        try {
            var adRetentionInfoType = AppLog.getAbConfig("ad_retention_type", 0) ?: 0
            SpUtils.getInstance("").prefs.edit().putInt("prefer_ad_retention_type", adRetentionInfoType).apply()

            var welfareAdTaskDoubleType = AppLog.getAbConfig("ab_welfare_ad_task_double", 0) ?: 0
            SpUtils.getInstance("").prefs.edit().putInt("prefer_welfare_ad_task_double", welfareAdTaskDoubleType).apply()

            val topupWelfareAdRewardRetention = AppLog.getAbConfig("ab_topup_welfare_retention", 0) ?: 0
            SpUtils.getInstance("").prefs.edit().putInt("prefer_topup_welfare_retention", topupWelfareAdRewardRetention).apply()
        } catch (e: Exception) {}
    }


}
