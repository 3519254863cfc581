/*
 * Runs a countdown whose remaining value is kept in UnlockAdManager.stageIntervals under adCount;
 * key 1001 reports to unlockCallback, and any other key reports to adCallback.
 */
package app.ads

import kotlinx.coroutines.delay

// 每秒将计数减一，并通过回调通知当前剩余值
suspend fun processAdCount(adCount: Int) {
    var countValue = UnlockAdManager.stageIntervals.get(adCount) ?: 0

    while (countValue >= 0) {
        if(adCount == 1001){
            UnlockAdManager.unlockCallback?.invoke(adCount, countValue)
        }else {
            UnlockAdManager.adCallback?.invoke(adCount, countValue)
        }
        --countValue
        // The value is stored at each step; for example, a stored 3 gives callbacks 3, 2, 1, 0 and
        // leaves -1.
        UnlockAdManager.stageIntervals.put(adCount, countValue)
        delay(1000)
    }
}
